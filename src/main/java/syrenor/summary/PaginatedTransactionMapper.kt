/*
 * Decides where a date separator goes between two adjacent transaction items in a paged list.
 */
package syrenor.summary

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel

class PaginatedTransactionMapper(val executingViewModel: CreditCardAccountSummaryViewModel) {
    suspend operator fun invoke(
        previous: app.animation.TransactionItem.TransactionItemModel?,
        current: app.animation.TransactionItem.TransactionItemModel?
    ): app.animation.TransactionItem.TransactionItemSeparator? {
        // A separator is made only when the dates differ; safe calls treat a missing neighbour as
        // a null date, so at the list start (previous null) the first item gets one.
        return if (previous?.date != current?.date) {
            // When current is null, as at the end of the list, let yields null and no separator is
            // added.
            current?.let {
                app.animation.TransactionItem.TransactionItemSeparator(
                    current.date,
                    current.runningBalance
                )
            }
        } else {
            null // No separator between items sharing the same date
        }
    }
}
