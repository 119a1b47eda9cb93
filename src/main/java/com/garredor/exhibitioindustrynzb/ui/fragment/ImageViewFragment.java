package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * This holds the image URL given through the constructor. The no-argument constructor leaves
 * imgUrl null.
 */
public class ImageViewFragment extends BaseV4Fragment {

    private View v;
    private ImageView iv_img;
    private String imgUrl;

    public ImageViewFragment() {
    }

    /**
     * This constructor is not used when the system recreates the fragment, so imgUrl does not
     * survive recreation.
     */
    @SuppressLint("ValidFragment")
    public ImageViewFragment(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frag_image, container, false);
        init();
        setOnClick();
        return v;
    }

    private void init() {
        iv_img = (ImageView) v.findViewById(R.id.iv_img);
        ImageLoader.getInstance().displayImage(imgUrl, iv_img);
    }

    private void setOnClick() {
    }
}
