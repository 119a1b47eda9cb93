/*
 * Shows M134Entity.RECBean items as an icon with a label. The icon is loaded through Universal
 * Image Loader from APIConstant.API_IMAGE_URL joined with the item's MOD_ICON, and the label shows
 * MOD_ALS. Views are cached in a holder kept as the row tag.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.M134Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PosIconAdapter extends BaseAdapter {
    private Context context;

    List<M134Entity.RECBean> dataSource = new ArrayList<>();
    /**
     * Reassigned in every getView before it is used.
     */
    private TradeListViewHolder vh = null;

    public PosIconAdapter(Context context, List<M134Entity.RECBean> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null.
        if (position >= 0 && position < dataSource.size()) {
            return dataSource.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pos_icon, null);
            vh = new TradeListViewHolder();

            vh.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.tv_namee = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(vh);
        } else {
            vh = (TradeListViewHolder) convertView.getTag();
        }

        // ImageLoader must be initialised before the first bind. If getMOD_ICON returns null,
        // toString throws here and the label below is not set.
        ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + dataSource.get(position).getMOD_ICON().toString(), vh.iv_icon);

        vh.tv_namee.setText(dataSource.get(position).getMOD_ALS());

        return convertView;
    }

    class TradeListViewHolder {
        public ImageView iv_icon;
        public TextView tv_namee;

    }
}
