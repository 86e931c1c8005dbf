package setupnotification.nocriteria

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity

/**
 * An implementation of [AnimatorListener] that finishes an Android Activity with
 * [Activity.RESULT_OK] when an animation ends.
 */
class FinishOnAnimationEnd(
  val activity: SetupNoCriteriaNotificationActivity
) : AnimatorListenerAdapter() {

  /**
   * Runs only once the status panel's animation finishes, so the success animation is seen in full
   * before the screen closes.
   */
  override fun onAnimationEnd(animation: Animator) {
    // The result must be set before finish() so the caller receives RESULT_OK rather than the
    // default cancelled result.
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
  }
}
