/*
 * Hides the soft keyboard for the search fragment's host activity whenever invoked and ignores its
 * Void? argument.
 */
package payee.search.callbacks

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment

class HideKeyboardLambda(val fragment: PayeeSearchFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        ActivityUtils.hideKeyboard(fragment.requireActivity())
    }
}
