/*
 * No-op AnimationListener, so subclasses override only the callbacks they need; onAnimationRepeat
 * is final and cannot be overridden.
 */
package app.banking.ui;

import android.view.animation.Animation;

public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
