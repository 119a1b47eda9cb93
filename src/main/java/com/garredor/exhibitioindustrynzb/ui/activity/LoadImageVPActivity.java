package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.ui.adapter.BaseViewPagerAdapter;
import com.garredor.exhibitioindustrynzb.ui.fragment.ImageViewFragment;

import java.util.ArrayList;
import java.util.List;

public class LoadImageVPActivity extends BaseFragmentActivity {

    private ViewPager mViewPager;
    private List<String> stringList;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notitle_viewpager);
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    private void getData() {
        stringList = getIntent().getStringArrayListExtra("LIST_URL");
        index = getIntent().getIntExtra("INDEX", 0);
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        for (String url : stringList) {
            fragmentList.add(new ImageViewFragment(url));
        }
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(index);
    }

    private void setOnClick() {
    }
}
