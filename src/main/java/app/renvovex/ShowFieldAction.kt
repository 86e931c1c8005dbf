package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

/**
 * Shows the registered payee image (a drawable resource) in the binding's iconImage.
 */
class ShowFieldAction(
    private val fragment: RenvoVexFragment
) : (Int) -> Unit {
    override fun invoke(integer: Int) {
        fragment.binding.iconImage.setImageRes(integer)
    }
}
