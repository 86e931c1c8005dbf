package com.torradex.actioncards.renderer.components

import android.view.View
import app.addresslookup.TaxDetailsViewModel
import accountflow.AccountOpeningPresenter
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.helpcenter.sections.FullHelpCenterViewHolder
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroup

/**
 * One listener class for many click targets, where kind selects the cast and the action. A
 * mismatched target throws ClassCastException.
 */
class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> InlineImage.dispatchClick((target as InlineImage), view)
            1 -> TimePicker.openPicker((target as TimePicker), view)
            2 -> ArticleFragment.l((target as ArticleFragment), view)
            3 -> FullHelpCenterViewHolder.a((target as FullHelpCenterViewHolder), view)
            4 -> (target as AccountOpeningPresenter).populateOwnerCells()
            5 -> {
                val viewModel = target as TaxDetailsViewModel
                // If no rates are held yet, they are loaded and a loading state is shown;
                // otherwise the cached rates are shown.
                if (viewModel.rates.isEmpty()) {
                    val ratesListener = viewModel.ratesListener
                    val ratesProvider = viewModel.ratesProvider
                    // Registering before load means a result delivered during load still reaches
                    // the listener.
                    ratesProvider.register(ratesListener)
                    ratesProvider.load()
                    viewModel.showLoading()
                } else {
                    viewModel.showRates()
                }
            }
            6 -> (target as CreditCardPaymentViewModel).createAmountBundle()
            else -> {
                val group = target as SGCellRadioGroup
                // Unchecks every button in the group except the one at the clicked view's index.
                group.uncheckOthers(group.indexOfButton(view))
            }
        }
    }
}
