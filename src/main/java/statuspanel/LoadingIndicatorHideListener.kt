/*
 * Animator callback that hides the status panel's loading indicator once its animation finishes.
 */
package statuspanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

/**
 * Loading indicator hide listener.
 *
 * @property panel panel
 */
class LoadingIndicatorHideListener(private val panel: SGStatusPanel) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE rather than GONE keeps the indicator's layout space reserved.
        panel.loadingIndicatorVisible.set(View.INVISIBLE)
    }
}
