/*
 * Shows QposUpData.RECBean records as rows of six text fields: the journal number split across two
 * views, then ID, description, mobile number and rate. getView inflates item_qpos_updata only when
 * no recycled view is given. The ViewHolder constructor looks up all six views once, and the
 * holder travels as the row's tag.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.QposUpData;

import java.util.ArrayList;
import java.util.List;

public class QposUpDataAdapter extends BaseAdapter {
    private Context context;

    /**
     * Kept by reference from the constructor, so the adapter reads the caller's list directly.
     */
    List<QposUpData.RECBean> recBeanArrayList = new ArrayList<>();

    public QposUpDataAdapter(Context context, List<QposUpData.RECBean> recBeanArrayList) {
        this.context = context;
        this.recBeanArrayList = recBeanArrayList;
    }

    @Override
    public int getCount() {
        return recBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list return null instead of throwing.
        if (position >= 0 && position < recBeanArrayList.size()) {
            return recBeanArrayList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qpos_updata, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // JNL_NO is split by position, for example "20230115…" shows as "2023" and "01-15". A
            // value shorter than 8 characters throws, the exception is swallowed, and both text
            // views are cleared.
            holder.mTvJnlNo.setText(recBeanArrayList.get(position).getJNL_NO().substring(0, 4));
            holder.mTvJnlNo2.setText(recBeanArrayList.get(position).getJNL_NO().substring(4, 6) + "-" + recBeanArrayList.get(position).getJNL_NO().substring(6, 8));
        } catch (Exception e) {
            holder.mTvJnlNo.setText("");
            holder.mTvJnlNo2.setText("");
        }
        // These four fields are set on every bind so recycled rows drop the previous record's
        // values. They are shown unchanged, with no formatting.
        holder.mTvIdNo.setText(recBeanArrayList.get(position).getID_NO());
        holder.mTvDealDesc.setText(recBeanArrayList.get(position).getDEAL_DESC());
        holder.mTvMblNo.setText(recBeanArrayList.get(position).getMBL_NO());
        holder.mTvCRate.setText(recBeanArrayList.get(position).getC_RATE());

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; view keeps the row the holder was built
     * from.
     */
    static class ViewHolder {
        View view;
        TextView mTvJnlNo;
        TextView mTvJnlNo2;
        TextView mTvIdNo;
        TextView mTvDealDesc;
        TextView mTvMblNo;
        TextView mTvCRate;

        ViewHolder(View view) {
            this.view = view;
            mTvJnlNo = (TextView) view.findViewById(R.id.tv_jnl_no);
            mTvJnlNo2 = (TextView) view.findViewById(R.id.tv_jnl_no2);
            mTvIdNo = (TextView) view.findViewById(R.id.tv_id_no);
            mTvDealDesc = (TextView) view.findViewById(R.id.tv_deal_desc);
            mTvMblNo = (TextView) view.findViewById(R.id.tv_mbl_no);
            mTvCRate = (TextView) view.findViewById(R.id.tv_c_rate);
        }
    }

}
