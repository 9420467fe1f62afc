/*
 * Ties a circular reveal widget's reveal cache to an animator's lifetime: the cache is built when
 * the animation starts and destroyed when it ends, so it exists only while the reveal runs.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget listener;

    public RevealAnimatorListener(final CircularRevealWidget revealListener) {
        listener = revealListener;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        listener.buildCircularRevealCache();
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        listener.destroyCircularRevealCache();
    }
}
