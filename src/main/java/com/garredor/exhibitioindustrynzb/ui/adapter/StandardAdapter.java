/*
 * Binds a caller-supplied list of Brand records to rows of a list view, one row per element, using
 * the item_standard layout. getCount and getItem read that list directly, so changes made through
 * the caller's reference appear once the view refreshes. getView inflates a row only when no
 * recycled view is offered. It caches the row's six text views in a ViewHolder stored as the view
 * tag, then fills every field from the element at that position.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.Brand;
import com.garredor.exhibitioindustrynzb.untils.VeDate;

import java.util.ArrayList;
import java.util.List;

public class StandardAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this empty list with its argument, so the field ends up holding the
     * caller's list reference rather than a copy of it.
     */
    private List<Brand> mContentList = new ArrayList<>();

    public StandardAdapter(Context context, List<Brand> contentList) {
        this.mContentList = contentList;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_standard, null);
            viewHolder = new ViewHolder();
            viewHolder.dl = (TextView) convertView.findViewById(R.id.name);
            viewHolder.mercid = (TextView) convertView.findViewById(R.id.mercid);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.desc);
            viewHolder.money = (TextView) convertView.findViewById(R.id.money);
            viewHolder.rwd_nm = (TextView) convertView.findViewById(R.id.rwd_nm);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder as the tag, so the findViewById lookups
            // are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.dl.setText(mContentList.get(position).getMerc_name());
        viewHolder.mercid.setText(mContentList.get(position).getMerc_id());
        // The raw time string is parsed and then reformatted through VeDate, so what is shown
        // depends on those two helpers agreeing on one pattern.
        viewHolder.time.setText(VeDate.dateToStrLong(VeDate.strToDateLong(mContentList.get(position).getTime())));
        viewHolder.desc.setText(mContentList.get(position).getACCIN_DESC());
        // The yuan suffix is appended to the amount, e.g. a money value of 25.00 shows as 25.00元.
        viewHolder.money.setText(mContentList.get(position).getMoney() + "元");
        viewHolder.rwd_nm.setText(mContentList.get(position).getRWD_NM());
        return convertView;
    }

    /**
     * Holds a row's text views; they are assigned once when the row is inflated and reused on
     * every later bind.
     */
    public class ViewHolder {
        private TextView dl;
        private TextView desc;
        private TextView mercid;
        private TextView time;
        private TextView money;
        private TextView rwd_nm;
    }
}
