/*
 * Shows the given text in the binding's status message view, styled as a success.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class ShowSuccessMessageAction(
    private val fragment: RenvoVexFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.binding.statusMessage.show(StatusMessageView.StatusType.SUCCESS, value)
    }
}
