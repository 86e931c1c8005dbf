package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

/**
 * Passes the given Int to iconImage.hide on the fragment's binding.
 */
class HideFieldAction(
    private val fragment: RenvoVexFragment
) : (Int) -> Unit {
    override fun invoke(integer: Int) {
        fragment.binding.iconImage.hide(integer)
    }
}
