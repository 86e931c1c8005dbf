package setupnotification.nocriteria

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity

/**
 * Invokes a [SetupNoCriteriaNotificationActivity]'s [SGStatusPanel] to attach a complete listener
 * that will finish the activity when an animation completes.
 */
class AttachFinishListener(
  val activity: SetupNoCriteriaNotificationActivity
) : (Void?) -> Unit {

  /**
   * The Void? argument is ignored. Finishing waits for the success animation instead of happening
   * here.
   */
  override fun invoke(p1: Void?) {
    activity.binding.statusPanel.showSuccess(
      FinishOnAnimationEnd(activity)
    )
  }
}
