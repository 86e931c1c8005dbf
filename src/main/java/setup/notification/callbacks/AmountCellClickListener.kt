/*
 * Handles a tap on a row in the amount selector by moving the tick and text style from the
 * previously selected amount cell to the tapped one. It then schedules AmountSelectedCallback with
 * the view model and new cell through the view model's delayed callback provider.
 */
package setup.notification.callbacks

import app.notifications.setup.AmountSelectedCallback
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic.AmountCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AmountSelectorFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

class AmountCellClickListener(private val fragment: AmountSelectorFragment) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        with(fragment.viewModel) {
            val cell = selectState.amounts[position]
            // Rows that are not AmountCellModel, and a tap on the already selected cell, are
            // ignored, so a repeat tap changes nothing.
            if (cell is AmountCellModel && amountCellModel != cell) {
                // Reset the previously selected cell
                amountCellModel?.apply {
                    textType?.set(SGTextType.SGTextNameDn)
                    extraMargin?.set(R.drawable.sg_tick_off)
                }

                cell.textType.set(SGTextType.SGTextValueDn)
                cell.extraMargin.set(R.drawable.sg_tick_green)

                val runnable = AmountSelectedCallback(this, cell)
                // The callback does not run at once; it is handed over with a delay of 300 and is
                // tracked by the provider.
                delayedCallbackProvider.createTracker(runnable, 300)
            }
        }
    }
}
