/*
 * Provides an animator listener that ignores the animation's end callback.
 */
package app.login.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
