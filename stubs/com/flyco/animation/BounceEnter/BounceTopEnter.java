// Stand-in for the flyco animation library's BounceTopEnter: the view drops in from above, fading
// in, and bounces as it lands.
package com.flyco.animation.BounceEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {

    public BounceTopEnter() {
        duration = 700;
    }

    @Override
    protected Animator[] createAnimators(View view) {
        float from = -250 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator drop = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, 0);
        drop.setInterpolator(new BounceInterpolator());
        return new Animator[]{drop, ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1)};
    }
}
