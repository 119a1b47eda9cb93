/*
 * Shows an income item's title, today's amount and total amount from the launching intent's
 * extras. Tapping the transfer row opens MyInToActivity, which gets the "yue" and "index" extras.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

public class MyIncomeAcitvity extends BaseActivity implements View.OnClickListener {
    private TextView mTvItemTitle, mTvTodatMoney, mTvSumMoney;
    private LinearLayout mLlDetails, mLlInto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_income);
        setTitleText("我的收入");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mTvTodatMoney = findViewById(R.id.tv_todat_money);
        mTvItemTitle = findViewById(R.id.tv_item_title);
        mTvSumMoney = findViewById(R.id.tv_sum_money);
        mLlDetails = findViewById(R.id.ll_details);
        mLlDetails.setOnClickListener(this);
        mLlInto = findViewById(R.id.ll_into);
        mLlInto.setOnClickListener(this);
    }

    /**
     * Each extra is read as a string and shown as it is; a missing extra yields null, and the view
     * is left empty.
     */
    private void getData() {
        Intent intent = getIntent();
        mTvItemTitle.setText(intent.getStringExtra("title"));
        mTvTodatMoney.setText(intent.getStringExtra("money"));
        mTvSumMoney.setText(intent.getStringExtra("sum"));
    }

    private void setOnClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_details:


                break;
            case R.id.ll_into:
                // "yue" is passed on as the target's "money" extra, so the transfer screen starts
                // with that value rather than today's or the total amount shown here; "index" is
                // passed through unchanged.
                startActivity(new Intent(MyIncomeAcitvity.this, MyInToActivity.class).putExtra("money", getIntent().getStringExtra("yue")).putExtra("index", getIntent().getStringExtra("index")));


                break;
        }
    }
}
