/*
 * Hides the soft keyboard for the fragment's activity; the Void argument is ignored, and
 * requireActivity() throws if the fragment is detached.
 */
package app.renvovex

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class HideKeyboardAction(
    private val fragment: RenvoVexFragment
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        ActivityUtils.hideKeyboard(fragment.requireActivity())
    }
}
