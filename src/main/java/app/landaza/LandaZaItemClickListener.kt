/*
 * Handles a tap on a frequency row: it logs the tap, posts the chosen frequency from the view
 * model's list and closes the sheet.
 */
package app.landaza

import timber.log.Timber

import app.payment.events.PaymentFrequencySelectedEvent
import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

internal class LandaZaItemClickListener(private val fragment: LandaZaBottomSheetFragment) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        Timber.tag("LandaZaBottomSheetViewModel")
        // The position indexes paymentFrequencyList directly, so a position outside the list
        // throws here.
        Timber.d("Item clicked at position $position posting selected frequency ${fragment.viewModel.paymentFrequencyList[position].description}")
        fragment.viewModel.post(PaymentFrequencySelectedEvent(fragment.viewModel.paymentFrequencyList[position]))
        fragment.dismiss()
    }
}
