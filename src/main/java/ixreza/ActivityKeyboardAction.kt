/*
 * Hides the keyboard in the fragment's host activity; the Void argument is ignored.
 */
package ixreza

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class ActivityKeyboardAction(val fragment: IxreZaFragment) : Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        ActivityUtils.hideKeyboard(fragment.requireActivity())
    }
}
