/*
 * Callback that ignores its event and hides the soft keyboard for the activity.
 */
package assessment.views

import app.media.ActivityUtils.hideKeyboard
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class HideKeyboardHandler(
    private val activity: LumpSumActivity
) : Function1<Void?, Unit> {

    override fun invoke(event: Void?) {
        hideKeyboard(activity)
    }
}
