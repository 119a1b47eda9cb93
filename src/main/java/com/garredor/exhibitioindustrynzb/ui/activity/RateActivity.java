/*
 * Builds a fixed fee table from constant strings: a header row followed by three payment-method
 * rows. Each row is inflated from item_rate and added to both the online and the offline
 * containers. The commit button gets an empty click handler.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.EntityAllRate;

import java.util.ArrayList;
import java.util.List;

public class RateActivity extends BaseActivity {
    private TextView commit;
    private LinearLayout online,offline;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rate);
        setTitleText("\u5546\u6237\u8d39\u7387");
        initView();
        setData();
        setOnClick();
    }

    private void initView() {
        commit = findViewById(R.id.commit);
        online = findViewById(R.id.online);
        offline = findViewById(R.id.offline);
    }

    /**
     * Filled in order by setData. Index 0 is the header row and indexes 1 to 3 are the data rows.
     */
    List<EntityAllRate> list = new ArrayList<>();

    private void setData() {
        // The header is stored as an ordinary entity, so it goes through the same four-column
        // layout as the data rows.
        EntityAllRate  EntityAllRate = new EntityAllRate("\u4ea4\u6613\u65b9\u5f0f", "T0\u6210\u672c\u8d39\u7387(%)", "T0\u9644\u52a0\u8d39(\u5143)", "T1\u6210\u672c\u8d39\u7387(%)");
        list.add(EntityAllRate);
        EntityAllRate  EntityAllRate1 = new EntityAllRate("\u5fae\u4fe1", "0.31\u8d77", "0", "0.31\u8d77");
        list.add(EntityAllRate1);
        EntityAllRate  EntityAllRate2 = new EntityAllRate("\u652f\u4ed8\u5b9d", "0.31\u8d77", "0", "0.31\u8d77");
        list.add(EntityAllRate2);
        EntityAllRate  EntityAllRate3 = new EntityAllRate("\u65e0\u5361\u5feb\u6377", "0.49\u8d77", "3.00", "0.49\u8d77");
        list.add(EntityAllRate3);
            // Each entity is inflated twice because a View can have only one parent. One inflated
            // row cannot be added to both containers.
            online.addView(addView(list.get(0)));
        offline.addView(addView(list.get(0)));
        online.addView(addView(list.get(1)));
        offline.addView(addView(list.get(1)));
        online.addView(addView(list.get(2)));
        offline.addView(addView(list.get(2)));
        online.addView(addView(list.get(3)));
        offline.addView(addView(list.get(3)));
    }
    private View addView(EntityAllRate EntityAllRate){
        // Inflating with a null root ignores the item root's layout_* attributes. The row then
        // gets the parent LinearLayout's default layout params when it is added.
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rate, null);
        TextView column1 = inflate.findViewById(R.id.column1);
        TextView column2 = inflate.findViewById(R.id.column2);
        TextView column3 = inflate.findViewById(R.id.column3);
        TextView column4 = inflate.findViewById(R.id.column4);
        Log.i("\u8d39\u7387", "addView: "+EntityAllRate.getFEE_NM()+"---"+EntityAllRate.getFEE_RAT());
        // Column order is name, FEE_RAT, MAX_FEE_AMT and T1_FEE. This matches the order of the
        // header entity's fields.
        column1.setText(EntityAllRate.getFEE_NM());
        column2.setText(EntityAllRate.getFEE_RAT());
        column3.setText(EntityAllRate.getMAX_FEE_AMT());
        column4.setText(EntityAllRate.getT1_FEE());
        return inflate;
    }

    private void setOnClick() {
        // 确定
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
