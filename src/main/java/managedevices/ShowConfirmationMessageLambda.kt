/*
 * Sets the message of the settings activity's confirmation bottom sheet, found by tag, to the
 * given text; nothing happens if no sheet is found.
 */
package managedevices

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class ShowConfirmationMessageLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.setMessage(p1)
    }
}
