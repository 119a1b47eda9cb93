// Stand-in for the flyco animation library's SlideBottomExit: the view slides down and fades out.
package com.flyco.animation.SlideExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    public SlideBottomExit() {
        duration = 300;
    }

    @Override
    protected Animator[] createAnimators(View view) {
        float to = 250 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, to);
        slide.setInterpolator(new AccelerateInterpolator());
        return new Animator[]{slide, ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0)};
    }
}
