/*
 * Forwards start and end events the same way as AnimatedDrawableCallback, but is built on the
 * AndroidX Animatable2Compat callback so it can be registered with compat animated drawables.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.functions.Action;
import core.NoResult;

public final class AnimatedDrawableCompatCallback extends Animatable2Compat.AnimationCallback {

    public final Action<NoResult> startAction;
    public final Action<NoResult> endAction;

    public AnimatedDrawableCompatCallback(Action<NoResult> startAction, Action<NoResult> endAction) {
        this.startAction = startAction;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // A null action skips the event, and the drawable is not passed to either action.
        if (endAction != null) {
            endAction.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        if (startAction != null) {
            startAction.invoke();
        }
    }
}
