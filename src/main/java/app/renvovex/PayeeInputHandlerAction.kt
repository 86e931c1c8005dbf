/*
 * Forwards the received trimmed text unchanged to the fragment's notifyHost method.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class PayeeInputHandlerAction(
    private val fragment: RenvoVexFragment
) : (String) -> Unit {
    override fun invoke(trimmedText: String) {
        fragment.notifyHost(trimmedText)
    }
}
