/*
 * Animator listener that, when its animation ends, reports RESULT_OK to the setup activity's
 * caller and then closes the activity.
 */
package setup.notification.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity

class FinishActivityAnimatorListener(
        val activity: SetupNotificationActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        activity.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
