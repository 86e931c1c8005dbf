/*
 * Moves focus to the fragment's amount cell, then shows the keyboard for that cell.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class FocusAmountField(private val fragment: TransferFragment) : Function1<Void?, Unit> {

    override fun invoke(nothing: Void?) {
        fragment.binding.amountCell.apply {
            requestFocus()
            showKeyboard()
        }
    }
}
