/*
 * Feeds banner images to a RecyclerView, one image view per entry of the slideshow list given at
 * construction. onBindViewHolder loads each image through the shared ImageLoader from
 * APIConstant.API_IMAGE_URL plus the entry's image path. It also wires a click that reports the
 * entry's index to an optional listener. The listener can be set or replaced at any time, because
 * it is read when the click happens, not when the row is bound.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.M212Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.view.banner.BannerLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    /**
     * May be null; getItemCount and onBindViewHolder both check for that.
     */
    private List<M212Entity.RECSLIDERSHOWBean> urlList;

    public WebBannerAdapter(List<M212Entity.RECSLIDERSHOWBean> urlList) {
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Passing the parent with attachToRoot false lets the item take the parent's layout
        // params; the RecyclerView itself adds the view later.
        View itemView = layoutInflater.inflate(R.layout.item_good_detial, viewGroup, false);
        return new MzViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        if (urlList==null || urlList.isEmpty()) return;
        // The modulo maps any position back onto the list, e.g. position 7 with 3 entries gives
        // index 1. Since getItemCount equals the list size, position and index coincide here.
        final int index = position % urlList.size();
        ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL+urlList.get(index).getIMG_URL_1(),holder.imageView);
        // Each bind replaces the previous click listener, so a recycled view reports the index of
        // the entry it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(index);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is shown.
        if (urlList!=null){
            return urlList.size();}else {
            return 0;
        }

    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }
}
