/*
 * Fetches minimum and maximum change-repayment amounts for a term loan, using its enterprise
 * account id. On a successful response with a body, it stores them on the account, saves the
 * account in the repository and refreshes the account details. An unsuccessful response, a missing
 * body or any exception goes to onChangeRepaymentLimitsFailed instead.
 */
package app.accounts.viewmodel

import logging.Logger
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentLimitsDto

class LoadChangeRepaymentLimitsCoroutine(
    private val account: TermLoanAccount,
    private val viewModel: BusinessAccountSummaryViewModelV2,
) {
    suspend fun run() {
        try {
            Logger.debug("BusinessAccountSummaryViewModelV2: loadChangeRepaymentDetails: Attempting to load for business loan '${account.accountName}', hash=${account.accountHash}")
            val limits = viewModel.changeRepaymentService.getChangeRepaymentLimits(account.enterpriseAccountId)
            Logger.debug("BusinessAccountSummaryViewModelV2: loadChangeRepaymentDetails: API request for for business loan '${account.accountName}', hash=${account.accountHash} returned with <== ${limits.response.code()}")
            val minMax: ChangeRepaymentLimitsDto? = limits.data
            // Both checks are needed because a successful status can still carry no data, and
            // either miss counts as failure.
            if (limits.response.isSuccessful && minMax != null) {
                val changeRepaymentLimits = TermLoanAccount.ChangeRepaymentLimits()
                changeRepaymentLimits.minimumAmount = minMax.min
                changeRepaymentLimits.maximumAmount = minMax.max
                account.changeRepaymentLimits = changeRepaymentLimits
                // The account is mutated and saved before refreshAccountDetails is called.
                viewModel.accountsRepository.updateAccount(account)
                viewModel.refreshAccountDetails()
            } else {
                viewModel.onChangeRepaymentLimitsFailed(account)
            }
        } catch (e: Exception){
            viewModel.onChangeRepaymentLimitsFailed(account)
        }
    }
}
