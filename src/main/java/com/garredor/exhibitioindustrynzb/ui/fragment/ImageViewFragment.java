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
 * This holds the image URL given through the constructor.
 */
public class ImageViewFragment extends BaseV4Fragment {

    private View v;
    private ImageView iv_img;
    private String imgUrl;

    public ImageViewFragment() {
    }

    /**
     * This constructor is not used when the system recreates the fragment, so imgUrl is kept in
     * the arguments too.
     */
    @SuppressLint("ValidFragment")
    public ImageViewFragment(String imgUrl) {
        this.imgUrl = imgUrl;
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imgUrl = getArguments().getString("imgUrl");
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
