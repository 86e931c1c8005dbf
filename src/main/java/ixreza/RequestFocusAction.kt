/*
 * Moves input focus to the binding's focusView; the Void argument carries nothing.
 */
package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class RequestFocusAction(val fragment: IxreZaFragment) : Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        fragment.binding.focusView.requestFocus()
    }
}
