package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c;

/**
 * Relays animator start and end to the wrapped listener. A cancelled animation still reaches
 * onAnimationEnd.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final c listener;

    public RevealAnimatorListener(final c revealListener) {
        listener = revealListener;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        listener.c();
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        listener.a();
    }
}
