/*
 * Makes the host activity rebuild its options menu; the argument is ignored.
 */
package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class InvalidateOptionsMenuAction(val fragment: IxreZaFragment) : Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        fragment.requireActivity().supportInvalidateOptionsMenu()
    }
}
