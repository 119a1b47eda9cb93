/*
 * Feeds a list view with one row per FenRun record, each row showing its date, time, user name,
 * user id and fenrun text. The caller's list is kept by reference, so changes to it show up once
 * the list view redraws. getView inflates a row layout only when no recycled view is offered.
 * Otherwise it reuses the TextView references stored in the recycled view's tag.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.FenRun;

import java.util.ArrayList;
import java.util.List;

public class FenRunAdapter extends BaseAdapter {
	 
	private Context context;   
		/**
		 * Holder for the row being bound. It is reassigned on every getView call, so it only means
		 * something during that call.
		 */
		private TradeListViewHolder vh = null;  
		 
		List<FenRun> dataSource = new ArrayList<>();
	
	 /**
	  * The list is stored as given, not copied. A null list would make getCount throw.
	  */
	 public FenRunAdapter(Context context,List<FenRun> dataSource){    
		  this.context = context;         //这里设置数据源  
		  this.dataSource = dataSource;
		 }     
	 @Override   
	 public int getCount() {     
	return dataSource.size();    
	 }

	 @Override   
	 public Object getItem(int position) { 
		// Positions outside 0..size-1 give null instead of throwing.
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
	FenRun item = (FenRun) getItem(position);
	if (convertView == null) {     
	// Inflating with a null parent means the item layout's root layout parameters are not resolved
	// against the list.
	convertView = LayoutInflater.from(context).inflate(R.layout.item_fenrun, null);    
	         
	vh = new TradeListViewHolder();   
	vh.tv_date = (TextView)convertView.findViewById(R.id.date);
	vh.tv_time = (TextView)convertView.findViewById(R.id.time);
	vh.tv_username = (TextView)convertView.findViewById(R.id.username);
	vh.tv_userid = (TextView) convertView.findViewById(R.id.userid);
	vh.tv_fenrun = (TextView) convertView.findViewById(R.id.fenrun);
	 
	 //后面的数据都是使用convertView，所以上面创建出来的每个convertView都是有自己的一个ViewHolder，各自互不干扰  

	 convertView.setTag(vh);
		}else {   
		 //后面的都会进入这里来    
		
	    vh = (TradeListViewHolder) convertView.getTag();  
	  
	}
	
	// Values are read from dataSource again here rather than from item, but both refer to the same
	// element.
	vh.tv_date.setText(dataSource.get(position).getDate());
	vh.tv_time.setText(dataSource.get(position).getTime());
	vh.tv_username.setText(dataSource.get(position).getUsername());
	vh.tv_userid.setText(dataSource.get(position).getUserid());
	vh.tv_fenrun.setText(dataSource.get(position).getFenrun());
	 
	    
	  return convertView;    
	 }          

	class TradeListViewHolder  //对于每个convertView（也就是list每一行），带有TextView或ImageView等控件（也就是所谓每行布局），这个ViewHolder盛放这些控件的label
	    {                 
	        public TextView tv_date;
		    public TextView tv_time;
		    public TextView tv_username;
		    public TextView tv_userid;
		    public TextView tv_fenrun;

		    }
	
}
