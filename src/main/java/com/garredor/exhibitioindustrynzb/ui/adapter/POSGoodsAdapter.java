/*
 * Binds EntityGoods items to rows with an image, name, description, price and two buttons, and
 * hands clicks to listeners supplied by the caller. getView recycles rows through a ViewHolder
 * kept as the row tag and shows a placeholder image. It then starts an ImageDownloader fetch whose
 * callback finds the target view in the ListView by its URL tag. Each clickable view carries its
 * row position as its tag, which the abstract Details and Buy classes read back in onClick and
 * pass to listViewItemClick.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.EntityGoods;
import com.garredor.exhibitioindustrynzb.ui.fragment.ShopFragment;
import com.garredor.exhibitioindustrynzb.untils.ImageDownloader;
import com.garredor.exhibitioindustrynzb.untils.OnImageDownload;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class POSGoodsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<EntityGoods> mContentList = new ArrayList<>();
	private Details detailsListener;
	private Buy buyListener;
	private ListView listView;
	/**
	 * Always two decimals, so 12.5 is shown as 12.50.
	 */
	private DecimalFormat df = new DecimalFormat("0.00"); // 转格式
	/**
	 * Created on the first row that reaches the image step and reused for every later row.
	 */
	private ImageDownloader mDownloader;

	public POSGoodsAdapter(Context context, List<EntityGoods> mContentList, Details detailsListener, Buy buyListener, ListView listView) {
		this.mContentList = mContentList;
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.detailsListener = detailsListener;
		this.buyListener = buyListener;
		this.listView = listView;

	}

	@Override
	public int getCount() {
		return mContentList.size();
	}

	@Override
	public Object getItem(int position) {
		return mContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_posgoods, null);
			viewHolder = new ViewHolder();
			viewHolder.goodImage = (ImageView) convertView.findViewById(R.id.goodimage);
			viewHolder.goodName = (TextView) convertView.findViewById(R.id.goodname);
			viewHolder.goodDescribe = (TextView) convertView.findViewById(R.id.gooddescribe);
			viewHolder.money = (Button) convertView.findViewById(R.id.money);
			viewHolder.details = (Button) convertView.findViewById(R.id.details);
			viewHolder.buy = (Button) convertView.findViewById(R.id.buy);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Clearing the tag and showing the placeholder first keeps a recycled row from showing the
		// previous item's image. If getGoodImage returns null, toString throws, the catch swallows
		// it and the placeholder stays.
		viewHolder.goodImage.setTag("");
		viewHolder.goodImage.setImageResource(R.mipmap.ic_launcher);
		try {
			viewHolder.goodImage.setTag(mContentList.get(position).getGoodImage().toString());
			Log.i(ImageLoader.TAG, "getView: " + mContentList.get(position).getGoodImage().toString());
			if (mDownloader == null) mDownloader = new ImageDownloader();
			mDownloader.imageDownload(mContentList.get(position).getGoodImage().toString(), viewHolder.goodImage, "/fileprovider/", ShopFragment.shopFragment, new OnImageDownload() {
				@Override
				public void onDownloadSucc(Bitmap bitmap, String url, ImageView img) {
					// The lookup is by URL because the row may have been rebound to another item
					// during the download; then no view matches and the bitmap is dropped.
					// Clearing the tag keeps later lookups for the same URL from matching this
					// view.
					ImageView iv = (ImageView) listView.findViewWithTag(url);
					if (iv != null) {
						iv.setImageBitmap(bitmap);
						iv.setTag("");
					}
				}
			});
		} catch (Exception e) {
		}
		viewHolder.goodName.setText(mContentList
				.get(position).getGoodName());
		// If formatting throws, the raw value follows the currency sign instead.
		try {
			viewHolder.money.setText("¥" + df.format(mContentList
					.get(position).getGoodMoney()));
		} catch (Exception e) {
			viewHolder.money.setText("¥" + mContentList
					.get(position).getGoodMoney());
		}
		viewHolder.goodDescribe.setText(mContentList
				.get(position).getGoodDescribe());
		viewHolder.goodDescribe.setOnClickListener(detailsListener);
		// Position tags are rewritten on each bind, since a recycled row would otherwise report
		// the position it had before.
		viewHolder.goodDescribe.setTag(position);
		viewHolder.buy.setOnClickListener(buyListener);
		viewHolder.buy.setTag(position);
		viewHolder.details.setOnClickListener(detailsListener);
		viewHolder.details.setTag(position);
		return convertView;
	}

	private class ViewHolder {
		private ImageView goodImage;
		private TextView goodName;
		private TextView goodDescribe;
		private Button money;
		private Button details;
		private Button buy;

	}

	/**
	 * onClick unboxes the view's tag as the Integer position that getView stored.
	 */
	public static abstract class Details implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			listViewItemClick((int) v.getTag(), v);
		}

		public abstract void listViewItemClick(int position, View v);
	}

	public static abstract class Buy implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			listViewItemClick((int) v.getTag(), v);
		}

		public abstract void listViewItemClick(int position, View v);
	}
}
