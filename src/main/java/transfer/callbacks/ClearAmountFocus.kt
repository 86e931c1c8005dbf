/*
 * Ignores its argument and clears focus from the fragment's amount cell.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class ClearAmountFocus(private val fragment: TransferFragment) : Function1<Void?, Unit> {

    override fun invoke(nothing: Void?) {
        fragment.binding.amountCell.clearFocus()
    }
}
