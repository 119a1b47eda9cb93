/*
 * Builds the merchant onboarding screen from three inflated blocks stacked in grid_linear: an Mpos
 * grid, a traditional POS grid and an online entry row. Each grid is backed by a fixed list of
 * InfoPos items. Tapping an item passes the whole list and the tapped position in a Bundle. The
 * item's changjia code then decides the target screen: PutInStorageActivity for codes starting
 * with HK, LKLPutInStorageActivity otherwise. The shared BusinessIfno state is cleared first, so
 * each pass through this screen starts from an empty record.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.InfoPos;
import com.garredor.exhibitioindustrynzb.ui.adapter.PosGridAdapter;

import java.util.ArrayList;

public class MerchantsInfoPosActivity extends BaseActivity{

	
	private LinearLayout grid_linear;
	/**
	 * mData and mData2 are fields so the click listeners read the same lists that their grids
	 * display.
	 */
	private ArrayList<InfoPos> mData;
	private ArrayList<InfoPos> mData2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_merchants_info);
		setTitleText("商户进件");
		
		initView();
		getData();
		setOnClick();
	}
	
	private void initView() {

		grid_linear=(LinearLayout)findViewById(R.id.grid_linear);
	}
	
	private void getData() {
		BusinessIfno.getCurrentAuthInfo().clearInfo();
		BusinessIfno.getCurrentAuthInfo().clear();
		mData=new ArrayList<InfoPos>();
		// The last InfoPos argument is the changjia code that the item click checks with
		// startsWith.
		mData.add(new InfoPos(R.drawable.lalmposimage,"拉卡拉收款宝","即刷即到,随身收款","激活有奖",2,"LKL"));
		mData.add(new InfoPos(R.drawable.hkmposimage,"海科融通Mpos","即刷即到,随身收款","激活有奖",2,"HK"));
		View view = addView("Mpos产品", mData, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle=new Bundle();
				// The full list plus the position lets the next screen recover the chosen item.
				// putSerializable needs every InfoPos in the ArrayList to be serializable when the
				// Bundle is written.
				bundle.putSerializable("list", mData);
				bundle.putInt("position", position);
				// "HK" goes to PutInStorageActivity, while "LKL" and any other code fall to the
				// else branch.
				if (mData.get(position).getChangjia().startsWith("HK")) {
				startActivity(new Intent(MerchantsInfoPosActivity.this, PutInStorageActivity.class)
						.putExtras(bundle));
				}else {
					startActivity(new Intent(MerchantsInfoPosActivity.this, LKLPutInStorageActivity.class)
							.putExtras(bundle));
				
				}
			}
		});
		grid_linear.addView(view);
		// Clicks on the block frame reach MyOnClickListener with 7; taps on grid cells are handled
		// by the OnItemClickListener instead. The POS block passes 20 and the online row 39.
		view.setOnClickListener(new MyOnClickListener(7));
		
		
		
		
		mData2=new ArrayList<InfoPos>();
		mData2.add(new InfoPos(R.drawable.lalposimage,"拉卡拉传统POS","D+1/D+1并存","秒刷秒到",0,"LKL"));
		mData2.add(new InfoPos(R.drawable.hkposimage,"海科融通传统POS","大额收款,快速响应","商户落地",0,"HK"));
		View view2 = addView("POS产品", mData2, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle=new Bundle();
				bundle.putSerializable("list", mData2);
				bundle.putInt("position", position);
				if (mData2.get(position).getChangjia().startsWith("HK")) {
				startActivity(new Intent(MerchantsInfoPosActivity.this, PutInStorageActivity.class)
						.putExtras(bundle));
				}else {
					startActivity(new Intent(MerchantsInfoPosActivity.this, LKLPutInStorageActivity.class)
							.putExtras(bundle));
				
				}
			}
		});
		grid_linear.addView(view2);
		view2.setOnClickListener(new MyOnClickListener(20));
		// Added last, so the online row sits below both grids in the vertical order of
		// grid_linear.
		grid_linear.addView(addOnline(		
				new MyOnClickListener(39)
				));
	}
	
	
	
	 private View addView(String title,ArrayList<InfoPos> list,AdapterView.OnItemClickListener onItemclickListener) {
	        // Inflating with a null parent drops the root layout params from item_grid_view. The
	        // block gets default LinearLayout params when addView attaches it.
	        View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_grid_view, null);
	        TextView titleView = (TextView) childView.findViewById(R.id.title);
	        titleView.setText(title);

	        GridView gridView = (GridView) childView.findViewById(R.id.gridview);
	        // Each block gets its own PosGridAdapter bound to its own list, so the two grids never
	        // share items.
	        gridView.setAdapter(new PosGridAdapter(this, list));
	        gridView.setOnItemClickListener(onItemclickListener);
	        return childView;
	    }
	 //线上进件
	 private View addOnline(View.OnClickListener onItemclickListener) {
	        View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_into_online, null);
	        childView.setOnClickListener(onItemclickListener);
	        return childView;
	    }
	


	private void setOnClick() {

	}

	 

}
