/*
 * Animator callback that marks the status panel's text as hidden when its animation ends.
 */
package statuspanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

/**
 * Status text hide listener.
 *
 * @property panel panel
 */
class StatusTextHideListener(private val panel: SGStatusPanel) :
    AnimatorListenerAdapter() {

    /**
     * onAnimationEnd also runs after a cancel, so a cancelled animation still clears the flag.
     */
    override fun onAnimationEnd(animation: Animator) {
        panel.statusTextVisible.set(false)
    }
}
