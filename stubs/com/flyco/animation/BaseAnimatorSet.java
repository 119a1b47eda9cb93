// Stand-in for the flyco animation library's BaseAnimatorSet: an enter or exit animation that the
// flyco dialog stand-ins play on their view. One instance may serve many dialogs (the app keeps
// them in static fields), so each play builds fresh animators.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;

    /** The animators to run together on the given view. */
    protected abstract Animator[] createAnimators(View view);

    /** Plays the animation on view; listener (may be null) hears its end. */
    public Animator playOn(View view, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createAnimators(view));
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }
}
