/*
 * Wraps the activity's finish() as a (Void?) -> Unit callback. The argument is ignored.
 */
package setupnotification.nocriteria

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity

/**
 * Function representing the function `finish()`.
 */
class FinishActivityFunction(
  val activity: SetupNoCriteriaNotificationActivity
) : (Void?) -> Unit {

  override fun invoke(p1: Void?) {
    activity.finish()
  }
}
