package mandatoryhandlers

import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.MandatoryNotificationInformationActivity

/**
 * Closes the mandatory notification screen (close button or primary button).
 */
class ButtonChangeHandler(val activity: MandatoryNotificationInformationActivity) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        activity.finish()
    }
}
