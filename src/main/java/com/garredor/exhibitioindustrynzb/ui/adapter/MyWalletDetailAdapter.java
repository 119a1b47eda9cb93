/*
 * Binds WalletDetail.RECBean bill records to rows of the item_my_pos layout. Each row shows the
 * bill time split into a date and a time, the amount, the description and the bill flag's
 * description text. getView caches the five TextViews in a TradeListViewHolder kept in the row
 * tag. clear() empties the caller's list in place without notifying the list view.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.WalletDetail;

import java.util.ArrayList;
import java.util.List;

public class MyWalletDetailAdapter extends BaseAdapter {

    List<WalletDetail.RECBean> dataSource = new ArrayList<>();
    private Context context;
    private TradeListViewHolder vh = null;

    /**
     * Keeps the caller's list by reference, so clear() also empties it for the caller.
     */
    public MyWalletDetailAdapter(Context context, List<WalletDetail.RECBean> recBeans) {
        this.context = context;
        this.dataSource = recBeans;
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
            // On first use, inflate the row and cache its cells in the tag; later calls with a
            // recycled view only read the tag back.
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


        // BILL_TM is cut as yyyyMMddHHmmss with no fallback: chars 0-3, 4-5 and 6-7 form the date,
        // and 8-9, 10-11 and 12-13 form the time. Any value under 14 characters, or null, throws,
        // and the row cannot be drawn.
        vh.date.setText(dataSource.get(position).getBILL_TM().substring(0, 4) + "-"
                + dataSource.get(position).getBILL_TM().substring(4, 6) + "-"
                + dataSource.get(position).getBILL_TM().substring(6, 8));

        vh.time.setText(dataSource.get(position).getBILL_TM().substring(8, 10) + ":"
                + dataSource.get(position).getBILL_TM().substring(10,12) + ":"
                + dataSource.get(position).getBILL_TM().substring(12,14));

        // The amount, description and status text are shown exactly as the record holds them, with
        // no prefix or formatting.
        vh.sn.setText(dataSource.get(position).getBILL_AMT());
        vh.pinpai.setText(dataSource.get(position).getBILL_DESC());
        vh.buff.setText(dataSource.get(position).getBILL_FLG_DES());


        return view;
    }

    class TradeListViewHolder {
        private TextView date;//日期
        private TextView time;//时间
        private TextView sn;
        private TextView pinpai;
        private TextView buff;
    }


}
