package mandatoryhandlers

import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.MandatoryNotificationInformationActivity

/**
 * Sizes the card's account image or icon to the pixel size the view model chose (small for the
 * several-accounts icon, full for one account's image).
 */
class TitleChangeHandler(val activity: MandatoryNotificationInformationActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        val image = activity.binding.imageTwo
        image.layoutParams = image.layoutParams.apply {
            width = value
            height = value
        }
    }
}
