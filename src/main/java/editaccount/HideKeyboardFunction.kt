/*
 * A callback that ignores its argument and hides the soft keyboard of the edit-account fragment's
 * host activity.
 */
package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2
import app.media.ActivityUtils

internal class HideKeyboardFunction(private val fragment: EditAccountFragmentV2) : Function1<Void?, Unit> {

    override fun invoke(v: Void?) {
        ActivityUtils.hideKeyboard(fragment.requireActivity())
    }
}
