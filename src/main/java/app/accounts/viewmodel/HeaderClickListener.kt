/*
 * A header tap first reports the Header summary card to the view model, then opens the lump-sum
 * payment screen with false.
 */
package app.accounts.viewmodel

import android.view.View
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2

class HeaderClickListener(
    private val viewModel: BusinessAccountSummaryViewModelV2,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onSummaryCardTapped(BusinessAccountSummaryViewModelV2.SummaryCardType.Header)
        viewModel.startLumpSumScreen(false)
    }
}
