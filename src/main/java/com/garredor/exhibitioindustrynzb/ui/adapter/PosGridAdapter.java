/*
 * Fills grid cells from InfoPos entries with an icon, a name, an introduction and a buff text. An
 * ItemViewTag is created when a cell is first inflated and stored as the cell's tag. It holds the
 * four views, so recycled cells skip findViewById.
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
import com.garredor.exhibitioindustrynzb.data.InfoPos;

import java.util.ArrayList;
import java.util.List;

public class PosGridAdapter extends BaseAdapter {
    private List<InfoPos> infoPosList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public PosGridAdapter(Context mContext, List<InfoPos> infoPosList) {
        // The list is stored as given, not copied, so later changes to it show after
        // notifyDataSetChanged.
        this.infoPosList = infoPosList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
	public int getCount() {
		return infoPosList.size();
	}

	@Override
	public Object getItem(int position) {

		return infoPosList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewTag tag = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_gird_pos, null);
            // Views are passed in the constructor's order: icon, name, introduction, buff.
            tag = new ItemViewTag((ImageView) convertView.findViewById(R.id.img_icon), (TextView) convertView.findViewById(R.id.txt_icon), (TextView) convertView.findViewById(R.id.introduce), (TextView) convertView.findViewById(R.id.buff));
            convertView.setTag(tag);
        } else {
			tag = (ItemViewTag) convertView.getTag();
			
		} 
			tag.mName.setText(infoPosList.get(position).getName());
			tag.introduce.setText(infoPosList.get(position).getIntroduce());
		tag.buff.setText(infoPosList.get(position).getBuff());
        // getImage must return a drawable resource id, since setImageResource takes one. Every
        // field is rebound so that recycled cells show the current entry.
        tag.mIcon.setImageResource(infoPosList.get(position).getImage());

        return convertView;
	}

	class ItemViewTag {
		protected ImageView mIcon;
		protected TextView mName;
		protected TextView introduce;
		protected TextView buff;

		/**
		 * Only stores the four views for reuse and does no lookup itself.
		 */
		public ItemViewTag(ImageView mIcon, TextView mName,
                           TextView introduce, TextView buff) {
			this.mName = mName;
			this.introduce=introduce;
			this.buff=buff;
			this.mIcon = mIcon;
		}
	}
}
