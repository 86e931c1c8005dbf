/*
 * Routes one shared click listener to several unrelated screens, choosing the action from the
 * integer kind given at construction and casting target to the type that kind expects. A kind that
 * does not match its target's type fails with a ClassCastException at click time, and any kind not
 * listed falls through to the radio group branch.
 */
package com.torradex.actioncards.renderer.components

import actions.ActionEvent
import android.view.View
import app.addresslookup.TaxDetailsViewModel
import accountflow.AccountOpeningPresenter
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroup

class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as InlineImage).let { it.dispatch.onAction(ActionEvent(it, it.props.attributes)) }
            1 -> TimePicker.openPicker((target as TimePicker), view)
            // 2 and 3 ran the help centre's own private lambdas; the library runs them itself.
            4 -> (target as AccountOpeningPresenter).populateOwnerCells()
            5 -> {
                val viewModel = target as TaxDetailsViewModel
                // With no rates loaded yet, the click sends a request and shows the status panel;
                // once rates exist it opens the picker instead.
                if (viewModel.pirRates.isEmpty()) {
                    // The listener goes with the request, so the result reaches it.
                    viewModel.prescribedInvestorRateListProvider.requestPrescribedInvestorRates(viewModel.pirRateListener)
                    viewModel.showStatusPanel()
                } else {
                    viewModel.showPirPicker()
                }
            }
            6 -> (target as CreditCardPaymentViewModel).createAmountBundle()
            else -> {
                val group = target as SGCellRadioGroup
                group.uncheckOthers(group.findCheckedIndex(view))
            }
        }
    }
}
