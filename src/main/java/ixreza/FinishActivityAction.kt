/*
 * Finishes the fragment's host activity; requireActivity throws if the fragment is detached.
 */
package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class FinishActivityAction(val fragment: IxreZaFragment) : Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        fragment.requireActivity().finish()
    }
}
