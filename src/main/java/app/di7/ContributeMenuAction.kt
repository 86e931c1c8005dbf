/*
 * Starts the view model's transfer-fund flow for the current YouWealth account. Invoking it does
 * nothing when no account is available.
 */
package app.di7

import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2

class ContributeMenuAction(private val viewModel: YouWealthAccountSummaryViewModelV2) : () -> Unit {

    override fun invoke() {
        viewModel.getYouWealthAccount()
                ?.also { account ->
                    viewModel.launchTransferFund(account)
                }
    }
}
