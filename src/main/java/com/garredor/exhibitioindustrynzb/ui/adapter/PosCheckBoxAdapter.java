/*
 * Shows PosCheckBox records as checkable rows with serial number, merchant name and creation time.
 * Check state is stored in each PosCheckBox: getView copies it into the recycled CheckBox, and a
 * click on the row flips both. When the adapter is built with an AllCheckListener, each click then
 * tells it whether all records are now checked. The two-argument constructor leaves the listener
 * null, so clicks then only toggle.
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
import com.garredor.exhibitioindustrynzb.data.PosCheckBox;
import com.garredor.exhibitioindustrynzb.ui.activity.PosDivisionActivity;
import com.garredor.exhibitioindustrynzb.untils.VeDate;

import java.util.List;

public class PosCheckBoxAdapter extends BaseAdapter {

    private List<PosCheckBox> data;
    private Context context;
    private PosDivisionActivity.AllCheckListener allCheckListener;

    public PosCheckBoxAdapter(List<PosCheckBox> data, Context context,PosDivisionActivity.AllCheckListener allCheckListener) {
        this.data = data;
        this.context = context;
        this.allCheckListener = allCheckListener;
    }

    public PosCheckBoxAdapter(List<PosCheckBox> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Removes only from the backing list; call notifyDataSetChanged afterwards so the ListView
     * redraws.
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
            View res = LayoutInflater.from(context).inflate(R.layout.item_checkbox_list, null);
            hdFinal.text_title = (TextView) res.findViewById(R.id.text_title);
            hdFinal.company = (TextView) res.findViewById(R.id.company);
            hdFinal.time = (TextView) res.findViewById(R.id.time);
            hdFinal.checkBox = (CheckBox) res.findViewById(R.id.ckb);
            res.setTag(hdFinal);
            view = res;
        }else{
            view = convertView;
            hdFinal = (ViewHoder) view.getTag();
        }

        hdFinal.text_title.setText(data.get(position).getTRM_SN());
        hdFinal.company.setText(data.get(position).getAGT_MERC_NM());
        // CRE_DT is parsed by VeDate.strToDateLong and formatted back by VeDate.dateToStrLong, so
        // the shown text follows VeDate's format rather than the raw string.
        hdFinal.time.setText(VeDate.dateToStrLong(VeDate.strToDateLong(data.get(position).getCRE_DT())));
        // Set from the model on every bind so that a recycled row cannot keep another record's
        // check.
        hdFinal.checkBox.setChecked(data.get(position).ischeck());

        // Re-attached on each bind so the handler uses this bind's position and holder.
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
                if (allCheckListener != null) {
                    // Stops at the first unchecked record and reports false; otherwise it reports
                    // true. For example, with two records of which one is checked, clicking the
                    // other reports true.
                    for (PosCheckBox po : data) {
                        if (!po.ischeck()) {
                            allCheckListener.onCheckedChanged(false);
                            return;
                        }
                    }
                    allCheckListener.onCheckedChanged(true);
                }
            }
        });
        return view;
    }
    class ViewHoder{
        TextView text_title;
        TextView company;
        TextView time;
        CheckBox checkBox;
    }
}
