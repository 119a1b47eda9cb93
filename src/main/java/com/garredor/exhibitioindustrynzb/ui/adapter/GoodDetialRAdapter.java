/*
 * Binds a RecyclerView of detail images. Each image view's height is set so that the picture keeps
 * its aspect ratio at full screen width. Glide fetches the bitmap only to measure it and size the
 * view. ImageLoader displays the same URL into the view unscaled. A tap on an image reports its
 * position to the OnItemListener. That listener must be set with setOnItemListener before any tap,
 * because the click handler calls it directly.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.M212Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.untils.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class GoodDetialRAdapter extends RecyclerView.Adapter<GoodDetialRAdapter.ViewHolder> {


    private List<M212Entity.RECDETAILBean> mDataList;

    private Context context;

    private OnItemListener onItemListener;

    /**
     * The list is kept by reference. A null list counts as zero items.
     */
    public GoodDetialRAdapter(Context context,List<M212Entity.RECDETAILBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    public interface OnItemListener {

        void onItem(int i);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The Glide target's setResource only changes layout parameters and never puts the bitmap
        // on the view. This load exists to measure the picture.
        Glide.with(context)
                .asBitmap()
                .load(APIConstant.API_IMAGE_URL + mDataList.get(position).getIMG_URL_3())
                .into(new ImageViewTarget<Bitmap>(holder.mIvImg) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Glide 4 also calls this with null when the load starts, fails or is cleared
                        if (resource == null) return;
                        // 得到原图大小
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // Casting w to float avoids integer division. For an 800 by 600 picture,
                        // scale is 600 / 800.0 = 0.75, where int division would give 0.
                        float scale = h/(float)w;
                        ViewGroup.LayoutParams params = holder.mIvImg.getLayoutParams();
                        // On a 1080-pixel-wide screen with scale 0.75, the height becomes 810. The
                        // int cast drops any fraction.
                        params.height = (int) (scale * ScreenUtil.getScreenWidth(context)) ;//自适应宽高
                        holder.mIvImg.setLayoutParams(params);
                    }
                });

        // ImageScaleType.NONE keeps the decoded bitmap at its source size instead of downsampling
        // it to fit the view.
        DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.NONE).build();
        ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + mDataList.get(position).getIMG_URL_3(), holder.mIvImg,options);


        // position is captured at bind time, so the index reported is the one this holder was last
        // bound with.
        holder.mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onItem(position);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodDetialRAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_detial, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvImg;

        public ViewHolder(View view) {
            super(view);

            mIvImg = view.findViewById(R.id.iv_icon);

        }


    }



}
