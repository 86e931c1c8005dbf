/*
 * Bridges a view Animation's callbacks to an Animator.AnimatorListener, handing it a new,
 * unstarted ObjectAnimator each time because no real Animator exists. Start and repeat pass
 * straight through, while the end is delayed.
 */
package nz.co.belretro.droidbanking.styleguide.statuspanel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;


public final class StatusPanelAnimationListener
        implements Animation.AnimationListener {

    public final Animator.AnimatorListener listener;
    public final SGStatusPanel panel;

    public StatusPanelAnimationListener(Animator.AnimatorListener listener, SGStatusPanel panel) {
        this.listener = listener;
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end callback is posted on the panel's message queue and reaches the listener 1700 ms
        // after the animation finishes.
        panel.postDelayed(() -> listener.onAnimationEnd(new ObjectAnimator()), 1700L);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        listener.onAnimationStart(new ObjectAnimator());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        listener.onAnimationRepeat(new ObjectAnimator());
    }
}
