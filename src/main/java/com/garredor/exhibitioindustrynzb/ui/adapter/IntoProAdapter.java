/*
 * Fills a list view with IntoPro records. Each row shows an icon picked by the jigou value, a
 * status text colored by CHK_STS, the jigou itself, a labelled machine number and account, and a
 * name. Rows are inflated only when no recycled view is offered. Otherwise the TextViews and
 * ImageView are reused from the recycled view's tag. The records are held by reference from the
 * constructor.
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
import com.garredor.exhibitioindustrynzb.data.IntoPro;

import java.util.ArrayList;
import java.util.List;

public class IntoProAdapter extends BaseAdapter {
	
 
	private Context context;
 
 
  	
	/**
	 * Reassigned on every getView call; it only refers to the row being bound.
	 */
	private TradeListViewHolder vh = null;  
 
 
	List<IntoPro> dataSource = new ArrayList<>();
 
	 
	public IntoProAdapter(Context context,List<IntoPro> dataSource){
 
 this.context = context;         //这里设置数据源  
 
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
		}
		return null;
	 }                          
 
 
 @Override    
 public long getItemId(int position) {      
return 0;     
 }                                                  
 
 @Override   
 public View getView(final int position, View convertView, ViewGroup parent)   {   
 if (convertView == null) {     
convertView = LayoutInflater.from(context).inflate(R.layout.item_intopro, null);    
           
vh = new TradeListViewHolder();   
vh.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
vh.ztai = (TextView)convertView.findViewById(R.id.ztai);
vh.jigou = (TextView) convertView.findViewById(R.id.jigou);
vh.sn = (TextView) convertView.findViewById(R.id.sn);
vh.phone = (TextView) convertView.findViewById(R.id.phone);
vh.name = (TextView) convertView.findViewById(R.id.name);
 
 //后面的数据都是使用convertView，所以上面创建出来的每个convertView都是有自己的一个ViewHolder，各自互不干扰  

 convertView.setTag(vh);
             
}else {   
 //后面的都会进入这里来    
            
    vh = (TradeListViewHolder) convertView.getTag();  
  
}
           
 // Only an exact, case-sensitive "LKL" gets the lalmposimage background; every other value gets
 // hkmposimage. Both branches set a background, so a recycled row never keeps the previous row's
 // icon.
 if(dataSource.get(position).getJigou().equals("LKL")) {
	 vh.imageView1.setBackground(context.getResources().getDrawable(R.drawable.lalmposimage));	 
 }else {		
vh.imageView1.setBackground(context.getResources().getDrawable(R.drawable.hkmposimage));
	 }
 // Status "2" is drawn in default_btn_red, "0" in theme_blue, and any other value in green. Every
 // branch sets a color because a recycled view would otherwise keep the previous row's color.
 if(dataSource.get(position).getCHK_STS().equals("2")) {
 vh.ztai.setTextColor(context.getResources().getColor(R.color.default_btn_red));
 } else if(dataSource.get(position).getCHK_STS().equals("0")){
	 vh.ztai.setTextColor(context.getResources().getColor(R.color.theme_blue));
 }else {
	 vh.ztai.setTextColor(context.getResources().getColor(R.color.green));
 }
 vh.ztai.setText(dataSource.get(position).getZtai());
 vh.jigou.setText(dataSource.get(position).getJigou());
 // The labels are added here, so getSn and getPhone supply only the raw values.
 vh.sn.setText("机器编号: "+dataSource.get(position).getSn());
 vh.phone.setText("申请账号: "+dataSource.get(position).getPhone());
 vh.name.setText(dataSource.get(position).getName());
    
  return convertView;    

 }

 class TradeListViewHolder  //对于每个convertView（也就是list每一行），带有TextView或ImageView等控件（也就是所谓每行布局），这个ViewHolder盛放这些控件的label
    {                 
        private TextView ztai;
        private TextView jigou;
 	    private TextView sn;
 	    private TextView phone;
 	    private TextView name;
 	    private ImageView imageView1;

        }

                }
