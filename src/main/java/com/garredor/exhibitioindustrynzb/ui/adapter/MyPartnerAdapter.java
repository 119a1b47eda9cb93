/*
 * Binds MyPartner records to item_my_partner rows: phone, a date, agent name and id, and a
 * representative name behind a label prefix. getView caches the five TextViews in a
 * TradeListViewHolder stored in the row tag, so recycled views skip findViewById. It then fills
 * each cell from the record at position.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.MyPartner;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerAdapter extends BaseAdapter {

    List<MyPartner> dataSource = new ArrayList<>();
    private Context context;
    private TradeListViewHolder vh = null;

    /**
     * The list is held by reference, so edits the caller makes to it appear once the adapter is
     * notified.
     */
    public MyPartnerAdapter(Context context, List<MyPartner> recBeans) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_my_partner, null);
            vh = new TradeListViewHolder();

            vh.phone = (TextView) view.findViewById(R.id.phone);
            vh.date = (TextView) view.findViewById(R.id.date);
            vh.agt_name =  (TextView) view.findViewById(R.id.agt_name);
            vh.agt_id = (TextView) view.findViewById(R.id.agt_id);
            vh.crp_name = (TextView) view.findViewById(R.id.crp_name);

            view.setTag(vh);
        } else {
            vh = (TradeListViewHolder) view.getTag();
        }

        vh.phone.setText(dataSource.get(position).getPhone());
        // yyyyMMdd shown as yyyy-MM-dd, raw value if it is too short
        try {
            // getDate() is read once per substring. For example, an 8-character "yyyyMMdd" becomes
            // "yyyy-MM-dd", while a 6-character value throws at substring(6, 8) and the catch
            // shows it as it is.
            vh.date.setText(dataSource.get(position).getDate().substring(0, 4)
                + '-' + dataSource.get(position).getDate().substring(4, 6)
                + '-' + dataSource.get(position).getDate().substring(6, 8));
        }catch (Exception e){
            vh.date.setText(dataSource.get(position).getDate());
        }

        vh.agt_name.setText(dataSource.get(position).getAgt_name());
        vh.agt_id.setText(dataSource.get(position).getAgt_id());
        // String concatenation turns a null getCrp_name() into the text "null" after the prefix.
        vh.crp_name.setText("---法人:"+dataSource.get(position).getCrp_name());

        return view;
    }

    /**
     * Cell references for one row view, created on first inflation and read back from the tag on
     * reuse.
     */
    class TradeListViewHolder {
        private TextView phone;
        private TextView date;
        private TextView agt_name;
        private TextView agt_id;
        private TextView crp_name;


    }

}
