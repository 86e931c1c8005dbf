/*
 * Moves focus to the binding's divider view; the argument is ignored.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class RequestFocusAction(
    private val fragment: RenvoVexFragment
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        fragment.binding.divider.requestFocus()
    }
}
