/*
 * Displays Policy records as rows of eight text fields, one per Policy getter. getView inflates
 * item_policy only when no recycled view is supplied. It caches the eight TextViews in a
 * TradeListViewHolder stored as the row's tag, then fills them from the record at the given
 * position.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.Policy;

import java.util.ArrayList;
import java.util.List;

public class PolicyAdapter extends BaseAdapter {
	private Context context;

	List<Policy> dataSource = new ArrayList<>();
	/**
	 * Holds only the holder from the latest getView call; getView reassigns it before every use,
	 * so no row depends on its earlier value.
	 */
	private TradeListViewHolder vh = null;

	public PolicyAdapter(Context context, List<Policy> dataSource) {
		this.context = context;
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		return dataSource.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Positions outside 0 to size-1 return null instead of throwing.
		if (arg0 >= 0 && arg0 < dataSource.size()) {
			return dataSource.get(arg0);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_policy, null);
			vh = new TradeListViewHolder();
			vh.pinpai = (TextView) convertView.findViewById(R.id.pinpai);
			vh.pos_style = (TextView) convertView.findViewById(R.id.pos_style);
			vh.jjk_flv = (TextView) convertView.findViewById(R.id.jjk_flv);
			vh.djk_flv = (TextView) convertView.findViewById(R.id.djk_flv);
			vh.jjk_fd = (TextView) convertView.findViewById(R.id.jjk_fd);
			vh.d0_fuwu = (TextView) convertView.findViewById(R.id.d0_fuwu);
			vh.d0_guding = (TextView) convertView.findViewById(R.id.d0_guding);
			vh.fenrun = (TextView) convertView.findViewById(R.id.fenrun);

			convertView.setTag(vh);
		} else {
			vh = (TradeListViewHolder) convertView.getTag();
		}

		// All eight fields are set on every bind, since a recycled row still shows the previous
		// record's text.
		vh.pinpai.setText(dataSource.get(arg0).getPingpai());
		vh.pos_style.setText(dataSource.get(arg0).getPosstyle());
		vh.jjk_flv.setText(dataSource.get(arg0).getJjk_feilv());
		vh.djk_flv.setText(dataSource.get(arg0).getDjk_feilv());
		vh.jjk_fd.setText(dataSource.get(arg0).getJjk_fendin());
		vh.d0_fuwu.setText(dataSource.get(arg0).getD0_fuwu());
		vh.d0_guding.setText(dataSource.get(arg0).getD0_money());
		vh.fenrun.setText(dataSource.get(arg0).getBili());

		return convertView;
	}

	class TradeListViewHolder {
		private TextView pinpai;
		private TextView pos_style;
		private TextView jjk_flv;
		private TextView djk_flv;
		private TextView jjk_fd;
		private TextView d0_fuwu;
		private TextView d0_guding;
		private TextView fenrun;

	}
}
