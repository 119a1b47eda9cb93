/*
 * Lists M134Entity.RECBean items as single text labels showing getMOD_ALS. A label is drawn green
 * with a green frame when isOn is true, and black with a black frame otherwise. Rows are recycled
 * through a holder stored as the view's tag.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.M134Entity;

import java.util.ArrayList;
import java.util.List;

public class PopPosIconAdapter extends BaseAdapter {
    private Context context;

    List<M134Entity.RECBean> dataSource = new ArrayList<>();
    /**
     * Reassigned in every getView before use; it carries no state from one row to the next.
     */
    private TradeListViewHolder vh = null;

    public PopPosIconAdapter(Context context, List<M134Entity.RECBean> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null rather than an exception.
        if (position >= 0 && position < dataSource.size()) {
            return dataSource.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popwindow_fenrun_listview, null);
            vh = new TradeListViewHolder();
            vh.tv_namee = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(vh);
        } else {
            vh = (TradeListViewHolder) convertView.getTag();
        }

        vh.tv_namee.setText(dataSource.get(position).getMOD_ALS());

        // Both branches set the color and the background, because a recycled view keeps whatever
        // styling its previous item left.
        if (dataSource.get(position).isOn()){
            vh.tv_namee.setTextColor(context.getResources().getColor(R.color.green));
            vh.tv_namee.setBackgroundResource(R.drawable.green_kuang);
        }else {
            vh.tv_namee.setTextColor(context.getResources().getColor(R.color.black));
            vh.tv_namee.setBackgroundResource(R.drawable.black_kuang);
        }

        return convertView;
    }

    class TradeListViewHolder {
        public TextView tv_namee;
    }
}
