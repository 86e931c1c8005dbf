/*
 * Starts the toast's auto-hide once an animation ends, so HideToastTask runs after 3000 ms.
 */
package app.toast

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torradex.actioncards.feed.ui.views.AACToastActionView
import java.util.Timer

class ToastAnimationEndListener(
    private val toastView: AACToastActionView,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        toastView.hideTimer.cancel()
        // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer must replace the
        // old one first.
        toastView.hideTimer = Timer()
        toastView.hideTimer.schedule(HideToastTask(toastView), 3000)
        toastView.timerScheduled = true
    }
}
