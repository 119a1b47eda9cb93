/*
 * Binds M502Entity.RECBean records to item_order_new rows, which pair four caption cells with four
 * value cells. The style set through setStyle picks both the captions and the record fields behind
 * them. Styles 0 and 3 show an application view; every other style shows a reward view. Both views
 * show the customer name and the serial number. getView caches the cells in a ViewHolder kept in
 * the row tag, and clear() empties the caller's list in place.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.M502Entity;

import java.util.ArrayList;
import java.util.List;

public class OrderNewAdapter extends BaseAdapter {

    List<M502Entity.RECBean> dataSource = new ArrayList<>();
    private Context context;
    private ViewHolder vh = null;
    /**
     * An int field defaults to 0, so rows use the application captions until setStyle is called.
     */
    private int style;

    public OrderNewAdapter(Context context, List<M502Entity.RECBean> recBeans) {
        this.context = context;
        this.dataSource = recBeans;
    }

    /**
     * Only stores the value. Rows already on screen keep their captions until getView runs again,
     * for example after notifyDataSetChanged.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void clear() {
        dataSource.clear();
    }


    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < dataSource.size()) {
            return dataSource.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_new, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // Style 0 or 3: the captions read name, application time, service type and serial number.
        // The cell ids differ from their contents: tv_merc_id shows CST_NM, tv_style shows CRE_TM
        // and tv_time shows BIZ_NM.
        if (style == 0 || style == 3) {
            vh.mTt1.setText("姓名");
            vh.mTt2.setText("申请时间");
            vh.mTt3.setText("服务类型");
            vh.mTt4.setText("流水号");

            vh.mTvMercId.setText(dataSource.get(position).getCST_NM());
            vh.mTvStyle.setText(dataSource.get(position).getCRE_TM());
            vh.mTvTime.setText(dataSource.get(position).getBIZ_NM());
            vh.mTvBuff.setText(dataSource.get(position).getJNL_NO());

        } else {
            // Any other style: the captions read name, reward issue time, reward amount and serial
            // number. The time cell takes CHK_TM and the third value cell takes BONUS.
            vh.mTt1.setText("姓名");
            vh.mTt2.setText("奖励下发时间");
            vh.mTt3.setText("奖励金额");
            vh.mTt4.setText("流水号");

            vh.mTvMercId.setText(dataSource.get(position).getCST_NM());
            vh.mTvStyle.setText(dataSource.get(position).getCHK_TM());
            vh.mTvTime.setText(dataSource.get(position).getBONUS());
            vh.mTvBuff.setText(dataSource.get(position).getJNL_NO());
        }

        return view;
    }

    /**
     * A static holder built from a row view, so each cell is found once per inflated view rather
     * than on every bind.
     */
    static class ViewHolder {
        TextView mTt1;
        TextView mTvMercId;
        TextView mTt2;
        TextView mTvStyle;
        TextView mTt3;
        TextView mTt4;
        TextView mTvBuff;
        LinearLayout mLlItem;
        TextView mTvTime;
        View view;

        ViewHolder(View view) {
            this.view = view;
            mTt1 = (TextView) view.findViewById(R.id.tt_1);
            mTvMercId = (TextView) view.findViewById(R.id.tv_merc_id);
            mTt2 = (TextView) view.findViewById(R.id.tt_2);
            mTvStyle = (TextView) view.findViewById(R.id.tv_style);
            mTt3 = (TextView) view.findViewById(R.id.tt_3);
            mTt4 = (TextView) view.findViewById(R.id.tt_4);
            mTvBuff = (TextView) view.findViewById(R.id.tv_buff);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }

}
