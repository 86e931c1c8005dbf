package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

/**
 * Shows the unregistered payee's image in the binding's iconImage: the initials of the payee
 * name (the payee given by its index is the one the screen edits).
 */
class HideFieldAction(
    private val fragment: RenvoVexFragment
) : (Int) -> Unit {
    override fun invoke(integer: Int) {
        fragment.binding.iconImage.setImageKey(fragment.viewModel.dalnoTo.accountNumber)
    }
}
