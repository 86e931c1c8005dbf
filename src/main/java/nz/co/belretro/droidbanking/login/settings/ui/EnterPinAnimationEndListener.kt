/*
 * Ends the PIN screen after an animation finishes, reporting RESULT_OK to the caller before the
 * activity finishes.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity

internal class EnterPinAnimationEndListener(private val activity: EnterPINActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
