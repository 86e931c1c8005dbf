/*
 * Forwards the given status panel parameters, which may be null, to the settings activity's
 * confirmation bottom sheet found by tag; if no sheet with that tag exists, the call is skipped.
 */
package managedevices

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class ShowStatusPanelLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<SGConfirmationBottomSheet.StatusPanelParameters?, Unit> {
    override fun invoke(p1: SGConfirmationBottomSheet.StatusPanelParameters?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.showStatusPanel(p1)
    }
}
