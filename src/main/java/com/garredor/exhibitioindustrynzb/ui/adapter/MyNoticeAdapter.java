/*
 * Binds MyNotice records to item_notice rows, reading the record's public fields directly. getView
 * inflates a row once and caches its six TextViews in a TradeListViewHolder kept in the view tag.
 * On every call it refills them from the record at position. The time string also feeds a separate
 * year.month badge and a day badge.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.MyNotice;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeAdapter extends BaseAdapter {

    List<MyNotice> dataSource = new ArrayList<>();
    private Context context;
    private TradeListViewHolder vh = null;

    /**
     * The caller's list is kept by reference, so the caller's later edits show up once the adapter
     * is notified.
     */
    public MyNoticeAdapter(Context context, List<MyNotice> recBeans) {
        this.context = context;
        this.dataSource = recBeans;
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
            // Inflating with a null parent means the row root's own layout_* attributes are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_notice, null);
            vh = new TradeListViewHolder();

            vh.title = (TextView) view.findViewById(R.id.title);
            vh.time = (TextView) view.findViewById(R.id.time);
            vh.uri = (TextView) view.findViewById(R.id.uri);
            vh.noticeday = (TextView) view.findViewById(R.id.day);
            vh.noticeyear = (TextView) view.findViewById(R.id.year);
            vh.str = (TextView) view.findViewById(R.id.str);


            view.setTag(vh);
        } else {
            vh = (TradeListViewHolder) view.getTag();
        }

        vh.title.setText(dataSource.get(position).title);
        vh.time.setText(dataSource.get(position).time);
        vh.uri.setText(dataSource.get(position).uri);
        vh.str.setText(dataSource.get(position).str);

        // time is read as yyyy-MM-dd: chars 0-3 and 5-6 make "yyyy.MM" and chars 8-9 make the day,
        // skipping the separators at index 4 and 7. time needs at least 10 characters, or
        // substring throws and the row cannot be drawn.
        vh.noticeyear.setText(dataSource.get(position).time.substring(0,4) + "."+ dataSource.get(position).time.substring(5,7));
        vh.noticeday.setText(dataSource.get(position).time.substring(8,10));

        return view;
    }

    class TradeListViewHolder {
        private TextView title;
        private TextView time;
        private TextView uri;
        private TextView noticeday;
        private TextView noticeyear;
        private TextView str;

    }

}
