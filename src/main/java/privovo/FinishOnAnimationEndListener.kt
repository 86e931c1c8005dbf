/*
 * An animator listener that finishes the activity when its animation ends and ignores all other
 * animation events.
 */
package privovo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity

internal class FinishOnAnimationEndListener(private val activity: ObsaNixActivity)
    : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
    }
}
