/*
 * Shows MyPartner entries as checkable rows and tells an AllCheckListener whether every entry is
 * checked. The check state lives in each MyPartner, not in the views. getView copies ischeck into
 * the recycled CheckBox, and a click anywhere on the row flips both the box and the model before
 * the list is scanned.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.MyPartner;
import com.garredor.exhibitioindustrynzb.ui.activity.PolicyDivisionActivity;

import java.util.List;

public class PolicyCheckBoxAdapter extends BaseAdapter {

    private List<MyPartner> data;
    private Context context;
    private PolicyDivisionActivity.AllCheckListener allCheckListener;

    public PolicyCheckBoxAdapter(List<MyPartner> data, Context context,PolicyDivisionActivity.AllCheckListener allCheckListener) {
        this.data = data;
        this.context = context;
        this.allCheckListener = allCheckListener;
    }

    /**
     * Only removes from the list; the caller must call notifyDataSetChanged for the ListView to
     * redraw.
     */
    public void remove(int position){
        this.data.remove(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHoder hdFinal;
        View view;
        if(convertView == null){
            hdFinal = new ViewHoder();
            View res = LayoutInflater.from(context).inflate(R.layout.item_policy_checkbox_list, null);
            hdFinal.mercname = (TextView) res.findViewById(R.id.mercname);
            hdFinal.name = (TextView) res.findViewById(R.id.name);
            hdFinal.checkBox = (CheckBox) res.findViewById(R.id.ckb);
            res.setTag(hdFinal);
            view = res;
        }else{
            view = convertView;
            hdFinal = (ViewHoder) view.getTag();
        }

        hdFinal.mercname.setText(data.get(position).getAgt_name());
        hdFinal.name.setText(data.get(position).getCrp_name());
        // Setting the box from the model on every bind keeps recycled rows from showing another
        // entry's state.
        hdFinal.checkBox.setChecked(data.get(position).ischeck());

        // A new listener is attached on each bind so it captures this bind's position and holder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = hdFinal.checkBox;

                if(checkBox.isChecked()){
                    checkBox.setChecked(false);
                    data.get(position).setIscheck(false);
                }else{
                    checkBox.setChecked(true);
                    data.get(position).setIscheck(true);
                }
                // The scan stops at the first unchecked entry and reports false, and reports true
                // only when none is unchecked. For example, with three entries of which two are
                // checked, clicking the third reports true and clicking it again reports false.
                // The listener is called with no null check, so it must be non-null.
                for (MyPartner po : data){
                    if (!po.ischeck()) {
                        allCheckListener.onCheckedChanged(false);
                        return;
                    }
                }
                allCheckListener.onCheckedChanged(true);
            }
        });
        return view;
    }
    class ViewHoder{
        TextView mercname;
        TextView name;
        CheckBox checkBox;
    }
}
