package com.garredor.exhibitioindustrynzb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 朋友圈条目的图片容器。
 */
public class FriendsCircleImageLayout extends FrameLayout {

    public FriendsCircleImageLayout(Context context) {
        super(context);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
