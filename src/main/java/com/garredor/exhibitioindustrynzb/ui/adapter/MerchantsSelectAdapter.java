/*
 * Lists MerchantsSelect entries. Each row shows an organization icon chosen by the CORG_NO prefix,
 * the user name and id, a standard text, the merc name and a masked phone number. The layout
 * inflater is created once from the constructor's context. Rows are inflated only when no recycled
 * view is given; otherwise their views are reused through the view's tag. remove edits the same
 * list the rows are drawn from.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.MerchantsSelect;

import java.util.ArrayList;
import java.util.List;

public class MerchantsSelectAdapter extends BaseAdapter {
    private List<MerchantsSelect> mContentList = new ArrayList<>();
     private LayoutInflater mInflater;
    private Context context;
    /**
     * Deletes from the shared list without refreshing. The caller must call notifyDataSetChanged
     * afterwards, or the list view keeps drawing the old count and rows.
     */
    public void remove(int position){
            mContentList.remove(position);
    }

    public MerchantsSelectAdapter(Context context, List<MerchantsSelect> mContentList) {
        this.mContentList = mContentList;
        //获取当前布局加载器
        if (context != null) {
            mInflater = LayoutInflater.from(context);
        }
        this.context = context;
    }

    public int getCount() {
        return mContentList.size();
    }

    /**
     * No bounds check here, so a position outside the list throws.
     */
    public Object getItem(int position) {
        return mContentList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mInflater == null) {
            return null;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_merchantsselect, null);
            holder = new ViewHolder();
            holder.image_corg = convertView.findViewById(R.id.image_corg);
            holder.username = convertView.findViewById(R.id.username);
            holder.userid = convertView.findViewById(R.id.userid);
            holder.standard = convertView.findViewById(R.id.standard);
            holder.textView18 = convertView.findViewById(R.id.textView18);
            holder.phone = convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Prefixes are tested in the order LKL, HK, JSD, and the first match wins; any other
        // prefix gets pos_zgb. Each branch sets a background, so a recycled row never keeps an old
        // icon.
        if (mContentList.get(position).getCORG_NO().startsWith("LKL")){
            holder.image_corg.setBackgroundResource(R.drawable.lalmposimage);
        }else if (mContentList.get(position).getCORG_NO().startsWith("HK")){
            holder.image_corg.setBackgroundResource(R.drawable.hkmposimage);
        }else if (mContentList.get(position).getCORG_NO().startsWith("JSD")){
            holder.image_corg.setBackgroundResource(R.drawable.jkdlalmposimage);
        }else{
            holder.image_corg.setBackgroundResource(R.drawable.pos_zgb);
        }
        holder.username.setText(mContentList.get(position).getUsername());
        holder.userid.setText("商户编号:"+mContentList.get(position).getUserid());
        holder.standard.setText(mContentList.get(position).getStandard());
        holder.textView18.setText("法人姓名:"+mContentList.get(position).getMerc());
        // A phone value shorter than 10 characters is replaced by a fixed mask of 11 asterisks
        // instead of being partly shown.
        if (mContentList.get(position).getPhone().length()<10){
            holder.phone.setText("***********");
        }else {
            // The regex keeps the first 3 and last 4 digits of an 11-digit run and masks the
            // middle 4. For example, 12345678901 becomes 123****8901. A 10-digit value has no such
            // run and is shown unchanged.
            holder.phone.setText(mContentList.get(position).getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        }
        return convertView;
    }



    public class ViewHolder {
        public ImageView image_corg;
        public TextView username;
        public TextView userid;
        public TextView standard;
        public TextView textView18;
        public TextView phone;
    }




}
