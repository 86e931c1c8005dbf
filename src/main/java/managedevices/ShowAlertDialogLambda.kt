/*
 * Turns each set of dialog parameters it receives into a new alert dialog fragment and shows it
 * through the settings activity's support fragment manager.
 */
package managedevices

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(p1: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(p1).showInManager(activity.supportFragmentManager, 0)
    }
}
