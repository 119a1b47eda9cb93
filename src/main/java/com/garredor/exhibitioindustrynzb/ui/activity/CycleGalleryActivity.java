/*
 * Shows five image resources in a CycleGalleryViewPager. An inline PagerAdapter inflates one
 * item_gallery view per page and sets its image from PIC_RES by position. getPageWidth returns
 * 0.8f, so each page fills 80% of the pager width and the next page shows beside it. The custom
 * pager also receives setNarrowFactor(0.9f) once the adapter is set.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.view.CycleGalleryViewPager;

public class CycleGalleryActivity extends BaseActivity {
    //资源图片
    private static final int[] PIC_RES = new int[]{
            R.mipmap.zz,
            R.mipmap.hk,
            R.mipmap.zz_1,
            R.mipmap.zz_2,
            R.mipmap.zz_3};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cycle_gallery);
        setTitleText("安全资质");

        initView();
    }
    private void initView() {
        CycleGalleryViewPager viewpager = (CycleGalleryViewPager) findViewById(R.id.viewpager);

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the array, so adding a resource to PIC_RES adds a page
                // with no other change.
                return PIC_RES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough to match them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // With a null parent the item's root layout parameters are not applied; the view
                // is attached to the container right after.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_gallery, null);
                ImageView imageview = (ImageView) itemView.findViewById(R.id.imageview);
                imageview.setImageResource(PIC_RES[position]);
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with the addView in instantiateItem, removing the page the pager has
                // dropped.
                container.removeView((View) object);
            }

            @Override
            public float getPageWidth(int position) {
                return 0.8f;
            }
        });
        viewpager.setNarrowFactor(0.9f);
    }
}
