/*
 * Shows one image per detail record in a list view. Each image is loaded from the API image base
 * URL plus the record's IMG_URL_3 path. A row layout is inflated only when no recycled view is
 * offered. Otherwise the ImageView reference kept in the recycled view's tag is reused.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.M212Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodDetialAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound.
     */
    private TradeListViewHolder vh = null;

    List<M212Entity.RECDETAILBean> dataSource = new ArrayList<>();

    
    /**
     * The caller's list is kept as it is, not copied. A null list would make getCount throw.
     */
    public GoodDetialAdapter(Context context, List<M212Entity.RECDETAILBean> dataSource){
        this.context = context;         //这里设置数据源
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of an exception.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_detial, null);

            vh = new TradeListViewHolder();
            vh.mIvIcon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(vh);
        } else {
            vh = (TradeListViewHolder) convertView.getTag();
        }

        // The load is asynchronous, so the image appears after getView has returned the row.
        ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + dataSource.get(position).getIMG_URL_3(), vh.mIvIcon);

        return convertView;
    }
    
	class TradeListViewHolder  //对于每个convertView（也就是list每一行），带有TextView或ImageView等控件（也就是所谓每行布局），这个ViewHolder盛放这些控件的label
	    {
        ImageView mIvIcon;
        }

}
