/*
 * Drives a list in which each row shows eight text fields from a string map. Each row also has a
 * lower area that is shown or hidden by tapping the row's upper area. One boolean per row, sized
 * from the list in the constructor, records whether that row's lower area is visible. getView
 * applies the flag; the tap handler flips it and asks the list to redraw.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MultiExpandAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<HashMap<String, String>> list;

    /**
     * One flag per row, indexed by position. It is sized once from the list, so its length matches
     * the list only while the list keeps the size it had at construction.
     */
    private boolean[] showControl;

    public MultiExpandAdapter(Context context,
                              ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
        showControl = new boolean[this.list.size()];
        Arrays.fill(showControl, true);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item__cumulative_fenrun, parent, false);
            holder = new ViewHolder();
            holder.showArea = (RelativeLayout) convertView
                    .findViewById(R.id.layout_showArea);
            holder.tv_Type = (TextView) convertView.findViewById(R.id.tv_Type);
            holder.sum = (TextView) convertView.findViewById(R.id.sum);
            holder.fen_type = (TextView) convertView.findViewById(R.id.fen_type);
            holder.my_fenrun = (TextView) convertView.findViewById(R.id.my_fenrun);
            holder.text_sum = (TextView) convertView.findViewById(R.id.text_sum);
            holder.add = (TextView) convertView.findViewById(R.id.add);
            holder.lowerlevel = (TextView) convertView.findViewById(R.id.lowerlevel);
            holder.reduce = (TextView) convertView.findViewById(R.id.reduce);
            holder.hideArea = (RelativeLayout) convertView.findViewById(R.id.layout_hideArea);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The map is read from the list on every bind, so edits to a row's map appear on the next
        // redraw.
        HashMap<String, String> map = list.get(position);

        // The position is stored on the tap area itself. The listener therefore reads the row that
        // view belongs to now, even after the view has been recycled for another row.
        holder.showArea.setTag(position);
        // Each field is looked up by its own key, and a missing key passes null to setText.
        holder.tv_Type.setText(map.get("tv_Type"));
        holder.sum.setText(map.get("sum"));
        holder.fen_type.setText(map.get("fen_type"));
        holder.my_fenrun.setText(map.get("my_fenrun"));
        holder.text_sum.setText(map.get("text_sum"));
        holder.add.setText(map.get("add"));
        holder.lowerlevel.setText(map.get("lowerlevel"));
        holder.reduce.setText(map.get("reduce"));


        // Every row starts shown; the toggle below flips the flag for its row.
        if (showControl[position]) {
            holder.hideArea.setVisibility(View.VISIBLE);
        } else {
            holder.hideArea.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind. Because it reads the position from the view's
        // tag, every bound row uses the same handler logic.
        holder.showArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int levelPosition = (int) v.getTag();
                if (showControl[levelPosition]) {
                    showControl[levelPosition] = false;
                } else {
                    showControl[levelPosition] = true;
                }
                // This redraws all rows, which calls getView again and applies the new flag.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter. Each one caches the views found once
     * per inflated row.
     */
    private static class ViewHolder {
        private RelativeLayout showArea;
        private RelativeLayout hideArea;

        private TextView tv_Type;
        private TextView sum;
        private TextView fen_type;
        private TextView my_fenrun;
        private TextView text_sum;
        private TextView add;
        private TextView lowerlevel;
        private TextView reduce;
    }
}
