/*
 * Action for the set-target screen that hides the soft keyboard; its Void argument is ignored.
 */
package app.renrorix

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity

class ConfigureRenroRixAction(
    private val activity: RenroRixActivity
) : (Void?) -> Unit {

    override fun invoke(unused: Void?) {
        ActivityUtils.hideKeyboard(activity)
    }
}
