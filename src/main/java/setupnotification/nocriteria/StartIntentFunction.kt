package setupnotification.nocriteria

import android.content.Intent
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity

/**
 * Function representing the function `startActivity(Intent)` with the assumption that the
 * argument `intent` is an instance of type `Intent`.
 */
class StartIntentFunction(
  val activity: SetupNoCriteriaNotificationActivity
) : (Any?) -> Unit {

  /**
   * The cast throws if value is null or is not an Intent.
   */
  override fun invoke(value: Any?) {
    activity.startActivity(
      value as Intent
    )
  }
}
