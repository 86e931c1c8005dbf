/*
 * Closes the settings activity's confirmation bottom sheet, looked up by its tag; the argument is
 * ignored, and nothing happens if no sheet is found.
 */
package managedevices

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class DismissConfirmationLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.close()
    }
}
