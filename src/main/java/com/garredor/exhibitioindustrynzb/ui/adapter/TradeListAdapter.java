/*
 * Shows trade records in a list view. The list starts empty and grows only through addAll, which
 * appends and asks the list to redraw. getView inflates act_trade_list_item when needed and caches
 * its views in a TradeListViewHolder kept as the view tag. It then fills the title, formatted
 * date, balance, type and arrow visibility from the item at that position. The vh field is scratch
 * state that each getView call overwrites.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.TradeInfoListItem;
import com.garredor.exhibitioindustrynzb.untils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible list that addAll appends to; nothing removes items here, so repeated addAll
     * calls accumulate.
     */
    List<TradeInfoListItem> dataSource = new ArrayList<>();
    /**
     * Refers only to the holder of the most recently bound row.
     */
    private TradeListViewHolder vh = null;


    public TradeListAdapter(Context context) {
        super();
        this.context = context;

    }


    public void addAll(List<TradeInfoListItem> items) {
        dataSource.addAll(items);
        // Makes the attached list view query getCount again and rebind its rows after the append.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        if (position < 0 || position >= dataSource.size()) {
            return null;
        }
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // getView relies on the list view asking only for positions below getCount, so the item
        // here is non-null.
        TradeInfoListItem item = (TradeInfoListItem) this.getItem(i);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.act_trade_list_item, null);
            vh = new TradeListViewHolder();
            vh.tv_ItemTitle = (TextView) convertView.findViewById(R.id.trade_list_item_title);
            vh.tv_ItemDate = (TextView) convertView.findViewById(R.id.trade_list_item_date);
            vh.tv_ItemAmt = (TextView) convertView.findViewById(R.id.trade_list_item_amount);
            vh.tv_ItemType = (TextView) convertView.findViewById(R.id.trade_list_item_type);
            vh.iv_ItemArrow = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(vh);
        } else {
            vh = (TradeListViewHolder) convertView.getTag();
        }
        vh.tv_ItemTitle.setText(item.getCRDNO());
        //设置日期格式
        String dateStr = item.getPID();
        //yyyyMMddHHmmss
        String date = dateStr.substring(0, 4) + "-" + dateStr.substring(4, 6) + "-" + dateStr.substring(6, 8) + " " + dateStr.substring(8, 10) + ":" + dateStr.substring(10, 12) + ":" + dateStr.substring(12, 14);
        // The PID must start with at least 14 digits in yyyyMMddHHmmss order, which are sliced
        // into year, month, day, hour, minute and second. A value YYYYMMDDhhmmss becomes
        // YYYY-MM-DD hh:mm:ss, and a shorter value makes substring throw.
        vh.tv_ItemDate.setText(date);
        // The balance goes through TextUtil.toStandardMoneyFormat before display.
        vh.tv_ItemAmt.setText(TextUtil.toStandardMoneyFormat(item.getBLANCE()));//余额
        vh.tv_ItemType.setText(item.getTRDETYP());
        // The arrow is hidden only when the type text exactly matches this fixed label, and any
        // other type shows it. Both branches set visibility, so a recycled row never keeps the
        // previous row's state.
        if (item.getTRDETYP().toString().equals("微信")) {
            vh.iv_ItemArrow.setVisibility(View.INVISIBLE);
        } else {
            vh.iv_ItemArrow.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    /**
     * Cached as the row tag so later binds reuse the looked-up views.
     */
    class TradeListViewHolder {
        public TextView tv_ItemTitle;
        public TextView tv_ItemDate;
        public TextView tv_ItemAmt;
        public TextView tv_ItemType;
        public ImageView iv_ItemArrow;
        public CheckBox cb_ItemCheck;
    }
}
