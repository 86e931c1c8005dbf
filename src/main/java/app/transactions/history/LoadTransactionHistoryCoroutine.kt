/*
 * Loads an account's transactions from a start date through tomorrow, caches the raw result, then
 * filters it and hands it to the view model for display. Any failure is logged as an error event,
 * and the empty-list message is shown instead.
 */
package app.transactions.history

import app.accountdetails2.AccountDetailsSource
import app.logging5.EventLoggerProvider
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.DateFormats

class LoadTransactionHistoryCoroutine(val viewModel: TransactionHistoryViewModel, val accountDetails: AccountDetailsSource.AccountDetails?, val account: Account) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val time = this.viewModel.timestampProvider.getNow()
        val plusDays = time.plusDays(1)
        // Without account details, or without a start date in them, the range starts one year
        // before now.
        val startDateTime = (this.accountDetails?.startDate) ?: time.minusYears(1)
        // The requested range never starts after the current time
        val startDate = if (!startDateTime.isAfter(time)) startDateTime else time
        try {
            val formattedStartDate = DateFormats.isoDateJoda.print(startDate)
            val formattedEndDate = DateFormats.isoDateJoda.print(plusDays)
            // The service gets the account id, the two ISO dates and the fixed arguments 0 and
            // 100.
            val transactionHistory = this.viewModel.transactionHistoryService.getTransactions(this.account.enterpriseAccountId, formattedStartDate, formattedEndDate, 0, 100)
            // The cache keeps the unfiltered history together with the account details, keyed by
            // the enterprise account id.
            this.viewModel.transactionHistoryCache.put(this.account.enterpriseAccountId, TransactionHistoryCache.CacheItem(transactionHistory, this.accountDetails))
            this.viewModel.populateTransactionList(TransactionHistoryViewModel.filterTransactions(transactionHistory), this.accountDetails)
        } catch (th: Throwable) {
            val eventBuilder = EventLoggerProvider.EventBuilder()
            eventBuilder.setId("TransactionHistory:error")
            // For HttpException, the response body text is preferred, with th.n as the fallback.
            val message: String = if (th is HttpException) {
                val apiResponse = th.response()
                val body = apiResponse?.errorBody()
                // An absent error body falls back to the HTTP status message.
                body?.string() ?: th.message()
            } else th.message ?: "Unknown error"
            eventBuilder.putData("TransactionHistory:error", message)
            eventBuilder.build(this.viewModel.eventLoggerProvider)
            this.viewModel.showNoTransactionsMessage()
        }
    }
}
