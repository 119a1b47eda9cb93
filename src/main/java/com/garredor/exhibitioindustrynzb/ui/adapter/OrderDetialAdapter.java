/*
 * Feeds a RecyclerView with M209Entity.RECBean goods lines. Each row shows a remote image, the
 * goods name, a description and a summary of item count and pay total. onCreateViewHolder inflates
 * item_order_detial, and ViewHolder looks up the cells once. onBindViewHolder fills them and
 * routes taps on the ll_item row to the listener set through setSetOnClickListenter.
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
import com.garredor.exhibitioindustrynzb.data.M209Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.untils.TypeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单详情类的adapter
 */
public class OrderDetialAdapter extends RecyclerView.Adapter<OrderDetialAdapter.ViewHolder> {


    /**
     * Receives the position the tapped row had when it was bound.
     */
    public interface SetOnClickListenter{
        void onClick(int position);
    }

    public void setSetOnClickListenter(SetOnClickListenter setOnClickListenter) {
        this.setOnClickListenter = setOnClickListenter;
    }

    /**
     * This stays null until the setter runs. A row tap calls it directly, so it must be set before
     * rows can be tapped.
     */
    private SetOnClickListenter setOnClickListenter;



    private List<M209Entity.RECBean> mDataList;
    /**
     * The list is stored by reference and may be null; getItemCount then reports 0, so no rows are
     * bound.
     */
    public OrderDetialAdapter(List<M209Entity.RECBean> list) {
        mDataList = list;

    }
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {

        // The image address is APIConstant.API_IMAGE_URL with the record's IMG_URL appended, and
        // Universal Image Loader loads it into the icon asynchronously.
        ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL+mDataList.get(position).getIMG_URL(), holder.mIvIcon);
        holder.mTvName.setText(mDataList.get(position).getGOODS_NM());
        holder.mTvDesc.setText(mDataList.get(position).getDESCRIBE());
        // Builds the "N items, total ¥" line from GOODS_NUM and from PAY_MONEY as returned by
        // TypeUtil.formatString.
        holder.mTvDetial.setText("共" + mDataList.get(position).getGOODS_NUM() + "件商品 合计:￥ "
                + TypeUtil.formatString(mDataList.get(position).getPAY_MONEY()));

        // A new listener is attached on each bind, and it reports the position captured by that
        // bind.
        holder.mLlItem.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v){
                setOnClickListenter.onClick(position);

            }
        });

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passes the parent so its layout params apply, with attachToRoot false because
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detial, viewGroup,
                false));

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        TextView mTvDesc;
        TextView mTvDetial;
        LinearLayout mLlItem;
        public ViewHolder(View view) {
            super(view);
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
            mTvDetial = (TextView) view.findViewById(R.id.tv_detial);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }


}
