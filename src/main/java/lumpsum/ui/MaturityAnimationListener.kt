/*
 * Animator listener for the maturity celebration that logs start, end and repeat events. On each
 * repeat it also raises the celebration animation's minimum frame.
 */
package lumpsum.ui

import android.animation.Animator
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.MaturityCelebrationActivity
import logging.Logger

class MaturityAnimationListener(
    private val activity: MaturityCelebrationActivity
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        // Nothing to do on cancel
    }

    override fun onAnimationEnd(animation: Animator) {
        Logger.i("MaturityCelebrationActivity: onAnimationEnd")
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Only repeats change the minimum frame, so the first pass is unaffected, and setting 44
        // again on every later repeat gives the same result.
        Logger.i("MaturityCelebrationActivity: onAnimationRepeat")
        // Later loops start from frame 44
        activity.binding.celebrationAnimation.setMinFrame(44)
    }

    override fun onAnimationStart(animation: Animator) {
        Logger.i("MaturityCelebrationActivity: onAnimationStart")
    }
}
