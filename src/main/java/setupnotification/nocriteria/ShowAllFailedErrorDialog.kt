package setupnotification.nocriteria

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * A listener for a [SetupNoCriteriaNotificationActivity]'s [SGStatusPanel] that can display
 * an all failed error result on an Android Activity.
 *
 * When this is attached as a listener to a status panel, it hides the screen's state flags
 * and shows an error dialog when an animation has finished.
 */
class ShowAllFailedErrorDialog (
  val activity: SetupNoCriteriaNotificationActivity
) : AnimatorListenerAdapter() {

  /**
   * Hides every state flag first, so the error dialog is the only thing left on the screen.
   */
  override fun onAnimationEnd(animation: Animator) {
    val viewModel = activity.viewModel

    viewModel.uiState.spinnerVisible.set(false)
    viewModel.uiState.contentVisible.set(false)
    viewModel.uiState.progressVisible.set(false)
    viewModel.uiState.buttonVisible.set(false)

    val params = SGMaterialAlertDialogFragment.DialogParams().apply {
      useDarkTheme = true
      // The dialog is not cancelable, so it can be dismissed only through its OK button.
      cancelable = false
      title = viewModel.app.getString(R.string.NotificationsFeed_Error_All_Fail_Title)
      // Read when the animation ends, so it holds the latest error message set by then.
      message = viewModel.errorMessage
      positiveText = viewModel.app.getString(nz.co.belretro.droidbanking.R.string.Ok)
    }

    // Posted as an event for the activity to show, rather than shown from this listener.
    viewModel.showDialogEvent.value = params
  }
}
