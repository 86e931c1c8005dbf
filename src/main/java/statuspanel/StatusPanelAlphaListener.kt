/*
 * Animator callback that puts the status panel's detail view back to full opacity after an
 * animation.
 */
package statuspanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

/**
 * Status panel alpha listener.
 *
 * @property panel panel
 */
class StatusPanelAlphaListener(val panel: SGStatusPanel) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Whatever alpha the animation left, 1f makes detail fully opaque again.
        panel.binding.detail.alpha = 1f
    }
}
