/*
 * Builds transaction paging sources for the view model's account within a fixed time range.
 */
package syrenor.summary

import app.transactions2.TransactionPagingSource
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime

/**
 * As a function type, it can be passed wherever a no-argument source factory is expected.
 */
class TransactionRequestFactory(val executingViewModel: CreditCardAccountSummaryViewModel, val fromTime: DateTime, val toTime: DateTime) : () -> TransactionPagingSource {
    /**
     * Each call makes a new source and reads the repository and account id from the view model at
     * that moment, so a changed account is picked up on the next call.
     */
    override fun invoke(): TransactionPagingSource {
        return TransactionPagingSource(
            executingViewModel.transactionRepository,
            executingViewModel.creditCardAccount.enterpriseAccountId,
            DateFormats.isoDateJoda.print(fromTime),
            DateFormats.isoDateJoda.print(toTime)
        )
    }
}
