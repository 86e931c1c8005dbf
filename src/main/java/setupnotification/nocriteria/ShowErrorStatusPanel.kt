/*
 * Sets the activity's status panel to its error state with a listener attached. The function's
 * argument is ignored.
 */
package setupnotification.nocriteria

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

/**
 * Invokes a [SetupNoCriteriaNotificationActivity]'s [SGStatusPanel] to show an error.
 */
class ShowErrorStatusPanel(
  val activity: SetupNoCriteriaNotificationActivity
) : (Void?) -> Unit {

  override fun invoke(p1: Void?) {
    // When its animation ends, ShowAllFailedErrorDialog hides the four uiState flags and posts the
    // all-failed dialog through showDialogEvent.
    val all = ShowAllFailedErrorDialog(activity)
    activity.binding.statusPanel.showStatus(all, SGStatusPanel.Status.ERROR)
  }
}
