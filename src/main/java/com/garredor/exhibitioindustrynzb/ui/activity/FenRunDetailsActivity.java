/*
 * Shows a details layout whose prompt view opens a dialog, when tapped, explaining how the
 * profit-share figures are defined. The text includes the rule that my share equals the total
 * share minus the lower-level share.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

public class FenRunDetailsActivity extends BaseActivity {
    private TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_funrun_details);
        initView();
        getData();
        setOnClick();
    }

    private void initView() {


        // Bound here so that setOnClick, which runs later in onCreate, can attach its listener.
        prompt = (TextView) findViewById(R.id.prompt);
    }

    private void getData() {

    }

    private void setOnClick() {
        prompt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The explanation is a fixed string of numbered lines separated by line breaks; no
                // data from the screen is inserted into it.
                sureDialog("1:总分润：根据上级为您配置的政策计算出的分润\n2:下级分润：根据您为下级代理配置的政策计算出的应下发至下级代理的分润\n3:我的分润 = 总分润 - 其中下级分润\n4:“0”代表计算出的分润金额为0\n5:“-”代表上级未为您配置分润政策，因此分润未计算，请及时联系代理商配置", null);
            }
        });

    }
}
