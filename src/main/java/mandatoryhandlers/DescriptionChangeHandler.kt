/*
 * For each Bundle it observes, it creates a new AccountDisplayBottomSheetFragment with that Bundle
 * as its arguments. It then shows the sheet on the activity's fragment manager under the tag
 * "adbs".
 */
package mandatoryhandlers

import android.os.Bundle
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.AccountDisplayBottomSheetFragment
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.MandatoryNotificationInformationActivity

/**
 * Shows the sheet listing the notification's accounts, with the arguments the card built.
 */
class DescriptionChangeHandler(val activity: MandatoryNotificationInformationActivity) : Observer<Bundle> {
    override fun onChanged(value: Bundle) {
        AccountDisplayBottomSheetFragment().apply {
            arguments = value
            if (!pendingSelection) {
                pendingSelection = true
                // Inside apply, this is the fragment, so the handler's activity needs the labelled
                // this.
                show(this@DescriptionChangeHandler.activity.supportFragmentManager, "adbs")
            }
        }
    }
}
