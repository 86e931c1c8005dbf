/*
 * Submits a lump-sum home loan payment and moves the view model's state and status panel to match
 * the outcome. It builds a LumpSumPayment from the amount, the chosen source account and the
 * assessment id, and posts it against the home loan account. On success it sets paymentMade,
 * reports success, stores the forecast loan balance and starts account and loan refreshes. On an
 * unsuccessful response it hands off to handlePaymentError and shows the failure panel. On
 * exceptions, paymentMade decides between the success and failure panels.
 */
package nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic

import java.math.BigDecimal
import logging.Logger
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.BasicPaymentSource
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPaymentResult
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.receipt.BalanceDto

suspend fun makePaymentContinuation(
        viewModel: LumpSumViewModel, amount: BigDecimal, paymentResult: LumpSumPaymentResult
    ) {
        // Reset first so a flag left from an earlier attempt cannot make a later exception show
        // the success panel.
        viewModel.paymentMade = false
        try {
            val api = viewModel.eldaRexApi
            val sourceId = viewModel.homeLoanAccount().enterpriseAccountId
            // The source account is read from accounts at fromAccountIndex. An out-of-range index
            // throws, reaches the generic catch and shows the server error message.
            val source = BasicPaymentSource(
                "account",
                viewModel.accounts[viewModel.fromAccountIndex].enterpriseAccountId
            )
            // assessmentId links this payment to the assessment that produced paymentResult.
            val payment = LumpSumPayment(amount, source, paymentResult.assessmentId)
            val response = api.createLumpSumPayment(sourceId, payment)
            if (response.isSuccessful) {
                viewModel.paymentMade = true
                viewModel.reportResult(LumpSumViewModel.ResultType.RESULT_SUCCESS, null, null)
                Logger.tree.info(
                    "LumpsSumViewModel: Logging lump sum payment -Confirm/Cancel- for account %s",
                    viewModel.homeLoanAccount().getAccountNumber()
                )
                // A single balance entry for the home loan is built. Its available balance is zero
                // and its current balance is the loan balance forecast in paymentResult, so the
                // repository holds the post-payment figure before fresh data arrives.
                val needToRefresh = ArrayList<BalanceDto>()
                val depositAccount = BalanceDto()
                depositAccount.accountBalancesAvailable = true
                depositAccount.accountId = viewModel.homeLoanAccount().accountId
                depositAccount.availableBalance = BigDecimal.ZERO
                depositAccount.currentBalance = paymentResult.futureLoanState.balance.amount
                needToRefresh.add(depositAccount)
                viewModel.accountRepository.setBalances(needToRefresh)
                // Marks the loan's balance as awaiting confirmation from the fetch that follows.
                viewModel.homeLoanAccount().balancePending = true
                viewModel.accountsLoader.fetchAccounts()
                // The fetched figures are the bank's: no loan's balance is provisional any more.
                viewModel.accountRepository.clearLoans()
                viewModel.accountRepository.refreshSession()
                viewModel.loanDetailsRepository.execute()
            } else {
                // response.code() is the HTTP status of the failed call.
                Logger.tree.warn("error calling home loans lump sum payment endpoint, code == " + response.code())
                viewModel.handlePaymentError(response)
                viewModel.statusPanel.setValue(viewModel.failurePanelParameters())
            }
        } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
            // paymentMade is true here only if the exception came after the success branch set it,
            // for example from a refresh call. The payment still stands, so the success panel is
            // shown.
            Logger.tree.error(e, "error calling home loans lump sum payment endpoint payment made = " + viewModel.paymentMade)
            if (viewModel.paymentMade) {
                viewModel.statusPanel.setValue(viewModel.successPanelParameters.value)
            } else {
                // A missing connection gets its own message, written onto the failure panel
                // parameters before they are posted.
                viewModel.failurePanelParameters().message = viewModel.context.getString(R.string.HomeLoan_LumpSum_Error_Internet)
                viewModel.reportResult(LumpSumViewModel.ResultType.RESULT_FAILURE, "1", e.message)
                viewModel.statusPanel.setValue(viewModel.failurePanelParameters())
            }
        } catch (e: Exception) {
            Logger.tree.error(e, "error calling home loans lump sum payment endpoint payment made = " + viewModel.paymentMade)
            if (viewModel.paymentMade) {
                viewModel.statusPanel.setValue(viewModel.successPanelParameters.value)
            } else {
                // Any other exception uses the server error message. Both catch paths report the
                // same failure code "1".
                viewModel.failurePanelParameters().message = viewModel.context.getString(R.string.HomeLoan_LumpSum_Error_Server)
                viewModel.reportResult(LumpSumViewModel.ResultType.RESULT_FAILURE, "1", e.message)
                viewModel.statusPanel.setValue(viewModel.failurePanelParameters())
            }
        }

    }
