package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.GoodPayEntity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 支付方式列表：图标、名称、说明，行号即 REC 下标
 */
public class GoodPayAdapter extends BaseAdapter {
    private Context context;
    private List<GoodPayEntity.RECBean> dataSource;

    public GoodPayAdapter(Context context, List<GoodPayEntity.RECBean> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_pay, parent, false);
            vh = new ViewHolder();
            vh.mIvIcon = convertView.findViewById(R.id.iv_pay_icon);
            vh.mTvName = convertView.findViewById(R.id.tv_pay_nm);
            vh.mTvRemark = convertView.findViewById(R.id.tv_pay_remark);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        GoodPayEntity.RECBean item = dataSource.get(position);
        ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + item.getIMG_ICON(), vh.mIvIcon);
        vh.mTvName.setText(item.getPAY_NM());
        vh.mTvRemark.setText(item.getREMARK());
        return convertView;
    }

    class ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        TextView mTvRemark;
    }
}
