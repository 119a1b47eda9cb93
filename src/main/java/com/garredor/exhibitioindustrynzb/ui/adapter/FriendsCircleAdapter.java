/*
 * Binds a RecyclerView of posts. Each post shows the shared name, a formatted upload time, its
 * text content and an image loaded from the API image base URL plus the item's image path. Taps on
 * the whole row and on its copy, save and enjoy areas go to one SetOnClickListenter, together with
 * the row position. That listener is registered through setSetOnClickListenter. It must be set
 * before the user taps a row, because each click handler calls it directly.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.M600Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.view.FriendsCircleImageLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FriendsCircleAdapter extends RecyclerView.Adapter<FriendsCircleAdapter.ViewHolder> {


    private List<M600Entity.RECBean> mDataList;

    private SetOnClickListenter setOnClickListenter;

    /**
     * Display name written into every row; it is the same for all items.
     */
    private String name;

    /**
     * The list is kept by reference. A null list is allowed and counts as zero items in
     * getItemCount.
     */
    public FriendsCircleAdapter(String name,List<M600Entity.RECBean> mDataList) {
        this.name=name;
        this.mDataList = mDataList;
    }


    public void setSetOnClickListenter(SetOnClickListenter setOnClickListenter) {
        this.setOnClickListenter = setOnClickListenter;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // New click listeners are attached on every bind and replace those from the holder's
        // previous row. Each one captures the position of this bind.
        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListenter.onClick(position);
            }
        });
        holder.mTvName.setText(name);
        // The raw upload time is passed through DateUtil.dayFormay before display.
        holder.mTvTime.setText(DateUtil.dayFormay(mDataList.get(position).getUPLOAD_TM()));
        holder.mTvText.setText(mDataList.get(position).getCONTENT_DOCUMENT());
        // The URL is the API image base joined to the item's relative image path. ImageLoader
        // fills the row's ImageView asynchronously, so the picture appears after binding returns.
        ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + mDataList.get(position).getDOC_IMG(), holder.mIvImg);
        holder.mLlCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListenter.copy(position);
            }
        });
        holder.mLlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListenter.save(position);
            }
        });
        holder.mLlEnjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListenter.enjoy(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false lets the RecyclerView supply the
        // item's root layout parameters while leaving attachment to the RecyclerView.
        return new FriendsCircleAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friendscircle, parent, false));
    }

    /**
     * Caches the row's views once per inflated item, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FriendsCircleImageLayout mImageLayout;
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvText;
        private ImageView mIvImg;

        private LinearLayout mLlCopy;
        private LinearLayout mLlSave;
        private LinearLayout mLlEnjoy;

        private LinearLayout mLlItem;


        public ViewHolder(View view) {
            super(view);

            // ll_item is the whole-row tap target whose clicks are reported through onClick.
            mLlItem = view.findViewById(R.id.ll_item);
            mImageLayout = (FriendsCircleImageLayout) view.findViewById(R.id.friends_circle_item_image_layout);
            mTvName = view.findViewById(R.id.tv_name);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvText = view.findViewById(R.id.tv_text);
            mIvImg = view.findViewById(R.id.iv_img);
            mLlCopy = view.findViewById(R.id.ll_copy);
            mLlSave = view.findViewById(R.id.ll_save);
            mLlEnjoy = view.findViewById(R.id.ll_enjoy);


        }


    }



    /**
     * Callbacks keyed by adapter position. This adapter calls onClick, copy, save and enjoy from
     * the row's tap areas.
     */
    public interface SetOnClickListenter {

        void lookImg(int i);
        void onClick(int i);
        void copy(int i);
        void save(int i);
        void enjoy(int i);
    }


}
