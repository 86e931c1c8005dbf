/*
 * Builds a style-guide alert dialog from the given parameters and shows it on the setup activity
 * with the id 326.
 */
package setup.notification.callbacks

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowDialogLambda(val activity: SetupNotificationActivity) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        // The parameters pass through unchanged, so theme, texts and cancel behaviour all come
        // from the caller.
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showWithId(activity, 326)
    }
}
