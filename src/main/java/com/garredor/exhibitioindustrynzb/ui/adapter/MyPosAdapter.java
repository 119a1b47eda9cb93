/*
 * Binds SelectPosBean.RECBean terminal records to item_my_pos rows. Each row shows the creation
 * timestamp as a date and a time, the terminal serial, the merchant name and a description. The
 * type string fixed at construction picks a brand label that stands in for an empty merchant name.
 * getView caches the cells in a TradeListViewHolder held in the row tag, and clear() empties the
 * caller's list in place.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.SelectPosBean;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPosAdapter extends BaseAdapter {

    List<SelectPosBean.RECBean> dataSource = new ArrayList<>();
    private Context context;
    private TradeListViewHolder vh = null;
    private String type;

    /**
     * type is only read for rows whose merchant name is empty. It then drives a String switch,
     * which throws NullPointerException if type is null.
     */
    public MyPosAdapter(Context context, List<SelectPosBean.RECBean> recBeans, String type) {
        this.context = context;
        this.dataSource = recBeans;
        this.type = type;
    }


    /**
     * Clears the shared list without notifying the list view; the caller must call
     * notifyDataSetChanged for the rows to disappear.
     */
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
            view = LayoutInflater.from(context).inflate(R.layout.item_my_pos, null);
            vh = new TradeListViewHolder();

            vh.date = (TextView) view.findViewById(R.id.date);
            vh.time = (TextView) view.findViewById(R.id.time);
            vh.sn = (TextView) view.findViewById(R.id.sn);
            vh.pinpai = (TextView) view.findViewById(R.id.pinpai);
            vh.buff = (TextView) view.findViewById(R.id.buff);
            view.setTag(vh);
        } else {
            vh = (TradeListViewHolder) view.getTag();
        }

        // The view may be recycled, so the cells are blanked first. If parsing below throws, the
        // row shows empty cells rather than the previous row's date and time.
        vh.date.setText("");
        vh.time.setText("");
        // CRE_DT is split as yyyyMMddHHmmss, and any exception is swallowed. For a 10-character
        // value, the date is set from chars 0-7, then substring(10, 12) throws, so the time cell
        // stays blank.
        try {
            vh.date.setText(dataSource.get(position).getCRE_DT().substring(0, 4) + "-"
                    + dataSource.get(position).getCRE_DT().substring(4, 6) + "-"
                    + dataSource.get(position).getCRE_DT().substring(6, 8));

            vh.time.setText(dataSource.get(position).getCRE_DT().substring(8, 10) + ":"
                    + dataSource.get(position).getCRE_DT().substring(10, 12) + ":"
                    + dataSource.get(position).getCRE_DT().substring(12, 14));
        }catch (Exception e){}
        vh.sn.setText(dataSource.get(position).getTRM_SN());
        vh.pinpai.setText(dataSource.get(position).getMERC_CNM());
        vh.buff.setText(dataSource.get(position).getTRM_DESC());

        // no merchant name: show the brand of the terminal type instead
        if(StringUtils.isEmpty(dataSource.get(position).getMERC_CNM())){
            switch (type){
                case "DPOS":
                    vh.pinpai.setText("传统大机器");
                    break;
                case "HK":
                    vh.pinpai.setText("海科");
                    break;
                case "ZGB":
                    vh.pinpai.setText("掌柜宝");
                    break;
                case "LKL":
                    vh.pinpai.setText("拉卡拉");
                    break;
            }
        }

        return view;
    }

    /**
     * Cached cells of one row, stored in the view tag.
     */
    class TradeListViewHolder {
        private TextView date;//日期
        private TextView time;//时间
        private TextView sn;//序列号
        private TextView pinpai;//品牌
        private TextView buff;
    }


}
