/*
 * Once the status panel's error animation ends, hides and disables the setup screen's amount,
 * criteria and done controls, then posts a dialog request carrying the view model's error message
 * to dialogEvent.
 */
package setup.notification.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowErrorDialogAnimatorListener(
        val activity: SetupNotificationActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel.apply {
            setupState.apply {
                // All four flags are cleared so no setup control stays visible or usable behind
                // the error.
                amountVisible.set(false)
                criteriaVisible.set(false)
                doneVisible.set(false)
                doneEnabled.set(false)
            }
            val params = SGMaterialAlertDialogFragment.DialogParams().apply {
                useDarkTheme = true
                // Not cancelable, so only the OK button closes the dialog.
                cancelable = false
                title = context.getString(R.string.NotificationsFeed_Error_All_Fail_Title)
                // The title and button text come from string resources, while the message is the
                // view model's errorMessage.
                message = errorMessage
                positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok)
            }
            dialogEvent.setValue(params)
        }
    }
}
