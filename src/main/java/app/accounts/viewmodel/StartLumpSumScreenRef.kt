/*
 * Kebab-menu action that, only when a loan account is loaded, logs the Makealumpsumpayment item
 * and opens the lump-sum screen with false.
 */
package app.accounts.viewmodel

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2

class StartLumpSumScreenRef(
    private val viewModel: BusinessAccountSummaryViewModelV2,
) : () -> Unit {
    override fun invoke() {
        viewModel.loanAccount()?.let {
            viewModel.logKebabMenuItem(it, "Makealumpsumpayment")
            viewModel.startLumpSumScreen(false)
        }
    }
}
