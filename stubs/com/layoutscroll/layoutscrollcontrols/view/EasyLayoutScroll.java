// Stand-in for the layoutscroll library's EasyLayoutScroll: shows its item views one at a time,
// scrolling up to the next every few seconds, and reports a tap on an item with its index.
package com.layoutscroll.layoutscrollcontrols.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import java.util.List;

public class EasyLayoutScroll extends ViewAnimator {
    private static final int INTERVAL = 3000;
    private EasyLayoutListener.OnItemClickListener onItemClickListener;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showNext();
            }
            postDelayed(this, INTERVAL);
        }
    };

    public EasyLayoutScroll(Context context) {
        this(context, null);
    }

    public EasyLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /** Replaces the items shown, starting again from the first. */
    public void setEasyViews(List<View> views) {
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
        setDisplayedChild(0);
    }

    /** Starts scrolling through the items; a call while scrolling changes nothing. */
    public void startScroll() {
        if (!scrolling) {
            scrolling = true;
            postDelayed(next, INTERVAL);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(next);
    }

    public void setOnItemClickListener(EasyLayoutListener.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
