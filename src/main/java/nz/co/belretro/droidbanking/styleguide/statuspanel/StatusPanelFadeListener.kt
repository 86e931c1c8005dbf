package nz.co.belretro.droidbanking.styleguide.statuspanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Status Panel listener that restores the heading's alpha once an animation ends
 */
internal class StatusPanelFadeListener(private val statusPanel: SGStatusPanel) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Also runs after a cancel, so the heading is never left partly faded.
        statusPanel.binding.heading.alpha = 1.0f
    }
}
