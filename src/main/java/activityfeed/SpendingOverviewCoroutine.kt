/*
 * Groups a list of categorised transactions into consecutive date periods, starting from the start
 * date and stepped forward by the DateRangeCalculator. Only transactions whose parent-category key
 * is in the selected keys are counted. computeFeedData walks the transactions once, in the order
 * given, keeping a running posted total and an unposted total for the current period. When a
 * transaction falls outside the current period, it stores the open group as a GroupData and moves
 * the period start forward with addDays until the transaction fits. Cancelling the scope ends the
 * walk early.
 */
package activityfeed

import activityfeed.TransactionAmounts.AmountHelpers
import app.dates.DateRangeCalculator
import app.spending.chart.FeedData
import app.spending.chart.GroupData
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.Status
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate

class SpendingOverviewCoroutine(private val scope: CoroutineScope,
                                private val startDate: Date,
                                private val categoryKeys: List<String>,
                                private val transactions: List<CategorisedTransactionDTO>,
                                private val frequency: DateRangeCalculator) {


    /**
     * Runs through sorted transactions in an instance and groups the ones in the selected categories
     * by [frequency] period, including the number of filtered transactions.
     */
    suspend fun computeFeedData(): FeedData {
        val ledgerCategorisedTransactionVMs: MutableList<GroupData> = mutableListOf()

        var groupedTransactions: MutableList<CategorisedTransactionDTO> = mutableListOf()
        var totalPostedGroupedAmount = BigDecimal.ZERO
        var totalUnPostedGroupedAmount = BigDecimal.ZERO
        var groupedTransactionsDate = LocalDate(startDate)
        var numberOfFilteredTransactions = 0

        // An empty key list skips the loop, so the result has no groups and a filtered count of 0.
        if (categoryKeys.isNotEmpty()) {
            for (transaction in transactions) {
                // Stop grouping once the parent scope is cancelled
                if (!scope.isActive) {
                    // Breaking here still reaches the final flush below, so the groups built so
                    // far are returned.
                    break
                }
                // A transaction with no category or no parent category gets the key
                // "Uncategorised", so that key must be selected for it to be included.
                val category = transaction.category?.parentCategory?.key ?: "Uncategorised"

                if (categoryKeys.contains(category)) {
                    // The count includes matching transactions that add nothing to the totals,
                    // such as Income or Transfers, whose spending amount is zero.
                    numberOfFilteredTransactions++

                    val transactionDate = LocalDate(DateFormats.isoLocalDateTime.parse(transaction.timestamp))
                    val spendingAmount = AmountHelpers.spendingAmount(transaction)

                    // Tests whether the transaction belongs to the period that starts at
                    // groupedTransactionsDate.
                    if (frequency.isInRange(transactionDate, groupedTransactionsDate)) {

                        if (transaction.status == Status.UNPOSTED) {
                            totalUnPostedGroupedAmount = totalUnPostedGroupedAmount.add(spendingAmount)
                        } else {
                            totalPostedGroupedAmount = totalPostedGroupedAmount.add(spendingAmount)
                        }

                        groupedTransactions.add(transaction)
                    } else {
                        if (groupedTransactions.isNotEmpty()) {
                            // The copy is needed because groupedTransactions is cleared and reused
                            // below; storing the list itself would empty the stored group.
                            ledgerCategorisedTransactionVMs.add(GroupData(groupedTransactionsDate, groupedTransactions.toMutableList(), totalPostedGroupedAmount, totalUnPostedGroupedAmount))
                        }

                        // The period start only moves forward. Periods with no matching
                        // transactions produce no GroupData.
                        groupedTransactionsDate = frequency.addDays(groupedTransactionsDate)
                        while (!frequency.isInRange(transactionDate, groupedTransactionsDate)) {
                            // Throws CancellationException once the scope is cancelled, so this
                            // loop cannot keep stepping after cancellation.
                            scope.coroutineContext.ensureActive()
                            groupedTransactionsDate = frequency.addDays(groupedTransactionsDate)
                        }

                        // Starts a fresh group, seeded with the transaction that opened the new
                        // period.
                        groupedTransactions.clear()
                        totalPostedGroupedAmount = BigDecimal.ZERO
                        totalUnPostedGroupedAmount = BigDecimal.ZERO
                        if (transaction.status == Status.UNPOSTED) {
                            totalUnPostedGroupedAmount = totalUnPostedGroupedAmount.add(spendingAmount)
                        } else {
                            totalPostedGroupedAmount = totalPostedGroupedAmount.add(spendingAmount)
                        }

                        groupedTransactions.add(transaction)
                    }
                }
            }
        }

        // Stores the last open group, which never meets an out-of-range transaction to trigger its
        // storing inside the loop.
        if (groupedTransactions.isNotEmpty()) {
            ledgerCategorisedTransactionVMs.add(GroupData(groupedTransactionsDate, groupedTransactions.toMutableList(), totalPostedGroupedAmount, totalUnPostedGroupedAmount))
        }

        return FeedData(
                groupData = ledgerCategorisedTransactionVMs,
                numberOfFilteredTransactions = numberOfFilteredTransactions,
                frequency = frequency
        )
    }

}
