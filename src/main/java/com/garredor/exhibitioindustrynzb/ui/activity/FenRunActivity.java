/*
 * Lists profit-share entries and opens a details screen when any entry is tapped. getData fills
 * the list with five identical hard-coded FenRun records and attaches a FenRunAdapter. setOnClick
 * then starts FenRunDetailsActivity with no extras, so the tapped position never reaches the next
 * screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.FenRun;
import com.garredor.exhibitioindustrynzb.ui.adapter.FenRunAdapter;

import java.util.ArrayList;
import java.util.List;

// 分润
public class FenRunActivity extends BaseActivity {
    /**
     * Bound in initView before getData runs, because getData sets the adapter on this view.
     */
    private ListView mListView;
    private List<FenRun> fenRunList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fenrun);
        setTitleText("分润详情");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {

        mListView = (ListView) findViewById(R.id.listView);
    }

    private void getData() {
        // Each record is a new FenRun instance; reusing one object would put the same reference
        // into the list five times, so every row would show the last values written.
        fenRunList = new ArrayList<>();
        FenRun fenRun = new FenRun();
        fenRun.add("2017-08-06", "08:08:08", "唯恐天下不乱", "8264564564654564", "+1.99");
        fenRunList.add(fenRun);
        fenRun = new FenRun();
        fenRun.add("2017-08-06", "08:08:08", "唯恐天下不乱", "8264564564654564", "+1.99");
        fenRunList.add(fenRun);
        fenRun = new FenRun();
        fenRun.add("2017-08-06", "08:08:08", "唯恐天下不乱", "8264564564654564", "+1.99");
        fenRunList.add(fenRun);
        fenRun = new FenRun();
        fenRun.add("2017-08-06", "08:08:08", "唯恐天下不乱", "8264564564654564", "+1.99");
        fenRunList.add(fenRun);
        fenRun = new FenRun();
        fenRun.add("2017-08-06", "08:08:08", "唯恐天下不乱", "8264564564654564", "+1.99");
        fenRunList.add(fenRun);
        mListView.setAdapter(new FenRunAdapter(this, fenRunList));
    }

    private void setOnClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position and id are ignored, so every row opens the same screen.
                startActivity(new Intent(FenRunActivity.this, FenRunDetailsActivity.class));
            }
        });
    }
}
