/*
 * Binds a caller-supplied list of Transaction records to rows of item_transaction_details, one row
 * per element. getView inflates a row when no recycled view is offered and caches its seven text
 * views in a holder stored as the tag. It then fills the date, time, merchant name, amount, card
 * number, fee and settlement style from the element at that position. The list is the caller's own
 * reference, so changes made through it appear after the list view refreshes.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.Transaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends BaseAdapter {
    private Context context;
    List<Transaction> dataSource = new ArrayList<>();
    /**
     * Scratch reference to the holder of the row currently being bound; each getView call
     * overwrites it.
     */
    private TradeListViewHolder vh = null;


    public TransactionAdapter(Context context,List<Transaction> list) {
        super();
        this.context = context;
        // The field now holds the caller's list itself, not a copy.
        dataSource=list;
    }



    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list give null instead of an exception.
        if (position < 0 || position >= dataSource.size()) {
            return null;
        }
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.item_transaction_details, null);
            vh = new TradeListViewHolder();
            vh.mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
            vh.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            vh.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            vh.mTvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            vh.mTvId = (TextView) convertView.findViewById(R.id.tv_id);
            vh.mTvFenrun = (TextView) convertView.findViewById(R.id.tv_fenrun);
            vh.style = (TextView) convertView.findViewById(R.id.style);
            convertView.setTag(vh);
        } else {
            vh = (TradeListViewHolder) convertView.getTag();
        }
        // Time is expected to start yyyyMMdd: "20240315" gives year "2024" and "03-15". If it is
        // too short, the whole raw string goes into the time field, and the date field is
        // cleared first so a recycled row shows no earlier year.
        vh.mTvDate.setText("");
        // The catch covers any exception from reading or slicing the time, not only a string that
        // is too short.
        try {
            vh.mTvDate.setText(dataSource.get(i).getTime().substring(0,4));
            vh.mTvTime.setText(dataSource.get(i).getTime().substring(4,6)+"-"+dataSource.get(i).getTime().substring(6,8));
        } catch (Exception e) {
            vh.mTvTime.setText(dataSource.get(i).getTime());
        }

        // Every field is set on every bind, so a recycled row shows nothing from the transaction
        // it held before.
        vh.mTvName.setText(dataSource.get(i).getMerc_name());
        vh.mTvMoney.setText(dataSource.get(i).getMoney());
        vh.mTvId.setText(dataSource.get(i).getCardnumber());
        // The fee is shown with a leading minus sign, e.g. a fee of 1.50 displays as -1.50.
        vh.mTvFenrun.setText("-"+dataSource.get(i).getSxf());



        // Only the exact style code "2013010" is labelled D0, and any other value, including an
        // empty one, gets T1. Each branch sets the text, so recycled rows are always overwritten.
        if (dataSource.get(i).getStyle().equals("2013010")){
            vh.style.setText("D0");
        }else {
            vh.style.setText("T1");
        }

        return convertView;
    }

    /**
     * Cached as the row tag so each bind reuses the looked-up views.
     */
    class TradeListViewHolder {
       TextView mTvDate;
        TextView mTvTime;
        TextView mTvName;
        TextView mTvMoney;
        TextView mTvId;
        TextView mTvFenrun;
        TextView style;

    }
}
