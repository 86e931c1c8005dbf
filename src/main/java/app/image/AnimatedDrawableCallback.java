/*
 * Adapts the platform Animatable2 animation callback to two optional actions: the start action
 * runs when an animation starts and the end action when it ends.
 */
package app.image;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import app.functions.Action;
import core.NoResult;

public final class AnimatedDrawableCallback extends Animatable2.AnimationCallback {

    public final Action<NoResult> startAction;
    public final Action<NoResult> endAction;

    public AnimatedDrawableCallback(Action<NoResult> startAction, Action<NoResult> endAction) {
        this.startAction = startAction;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Either action may be null, in which case that event is ignored; the drawable argument is
        // not passed on.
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
