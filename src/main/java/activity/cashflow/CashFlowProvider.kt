/*
 * Computes cash-flow figures from categorised transactions for the target feature. getCashFlow
 * keeps transactions whose parent category is in the stored filters and whose date is in range,
 * then splits them by sign into money-in and money-out groups per category. getAverageTargetAmount
 * averages three earlier periods from getCashFlow. getTargetHistory runs getCashFlow for each
 * finished target and compares the net total with the target to pick the status, icon and colours.
 */
package activity.cashflow

import android.app.Application
import activityfeed.categoryfilter.TipStorage
import app.coroutines3.DispatcherProvider
import app.currency2.Currency
import app.spending.chart.CategorySpendData
import applynow.data.CategoryDataSource
import cashflow.CashFlowData
import cashflow.MoneyInMoneyOutData
import dateperiod.DateFormatter
import dateperiod.MonthPeriod
import dateperiod.WeekPeriod
import kotlinx.coroutines.withContext
import targethistory.TargetHistoryItem
import nz.co.belretro.droidbanking.R as BaseR
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency
import nz.co.belretro.droidbanking.features.activity.models.TargetStatus
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import java.math.BigDecimal
import java.math.RoundingMode

class CashFlowProvider(
    private val cachedCategoryProvider: CategoryDataSource,
    private val cashFlowCategoryFilterProvider: TipStorage,
    private val coroutineDispatcherProvider: DispatcherProvider
) : TargetCalculator {

    /**
     * The result is a net figure, because money out keeps its negative sign when added to money
     * in.
     */
    override suspend fun getAverageTargetAmount(
        transactions: List<CategorisedTransactionDTO>,
        dateFormatter: DateFormatter,
        targetEndDate: LocalDate
    ): BigDecimal {
        var periodStartDate = targetEndDate
        var totalSpendAmount = BigDecimal.ZERO
        // Average over the three preceding periods
        repeat(3) {
            // Each pass moves the date back through dateFormatter.previousDay before taking that
            // period's cash flow, so the period ending at targetEndDate is never part of the
            // average.
            periodStartDate = dateFormatter.previousDay(periodStartDate)
            val periodData = getCashFlow(transactions, dateFormatter, periodStartDate)
            val periodAmount = periodData.moneyIn.amount.add(periodData.moneyOut.amount)
            totalSpendAmount = totalSpendAmount.add(periodAmount)
        }
        // Scale -1 rounds to tens: a total of 100 gives 33.33, which HALF_UP makes 3E+1, that is
        // 30.
        val average = totalSpendAmount.divide(BigDecimal(3), -1, RoundingMode.HALF_UP)
        // Any average below one, including zero or a net outflow, is raised to minimumAverage.
        return average.takeIf { it >= minimumAverage } ?: minimumAverage
    }

    override suspend fun getCashFlow(
        list: List<CategorisedTransactionDTO>,
        dateFormatter: DateFormatter,
        startDate: LocalDate
    ): CashFlowData {
        // The filtering and grouping run on the default dispatcher, so callers can suspend here
        // from any context.
        return withContext(coroutineDispatcherProvider.getDefaultDispatcher()) {
            val categoryFilters = cashFlowCategoryFilterProvider.getAll()
            val transactionsInPeriod = mutableListOf<CategorisedTransactionDTO>()

            if (categoryFilters.isNotEmpty()) {
                // Only transactions of a filtered category are included;
                // without any filter no transactions are included.
                list.forEach {
                    // Transactions with no category or no parent category are matched under the
                    // key "Uncategorised".
                    val categoryName = it.category?.parentCategory?.key ?: "Uncategorised"
                    if (categoryFilters.contains(categoryName)) {
                        // The timestamp is parsed as an ISO local date-time and cut to a LocalDate
                        // before the range check against startDate.
                        if (dateFormatter.isInRange(LocalDate(DateFormats.isoLocalDateTime.parse(it.timestamp)), startDate)) {
                            transactionsInPeriod.add(it)
                        }
                    }
                }
            }

            // Only the sign of the amount is read here, so a zero amount counts as money in.
            val moneyOutByCategory = transactionsInPeriod.filter {
                Money(it.amount.value, Currency(it.amount.currencyCode, it.amount.currencyCode, ',', '.', 2, "\$", "")).isNegative()
            }.groupByCategory().sortedBy { it.categorySpend }

            val moneyInByCategory = transactionsInPeriod.filter {
                !(Money(it.amount.value, Currency(it.amount.currencyCode, it.amount.currencyCode, ',', '.', 2, "\$", "")).isNegative())
            }.groupByCategory().sortedByDescending { it.categorySpend }

            // The totals sum the grouped categories, so a transaction whose category is not in the
            // cached category list is left out of both totals.
            val moneyOutAmount = moneyOutByCategory.fold(BigDecimal.ZERO) { acc, next ->
                acc.add(next.categorySpend)
            }
            val moneyInAmount = moneyInByCategory.fold(BigDecimal.ZERO) { acc, next ->
                acc.add(next.categorySpend)
            }
            val moneyIn = MoneyInMoneyOutData(moneyInAmount, moneyInByCategory)
            val moneyOut = MoneyInMoneyOutData(moneyOutAmount, moneyOutByCategory)
            CashFlowData(moneyIn, moneyOut)
        }
    }

    override suspend fun getTargetHistory(
        list: List<CategorisedTransactionDTO>,
        list2: List<TargetDetailsDTO>,
        frequency: TargetFrequency,
        application: Application
    ): List<TargetHistoryItem> {
        // Only INACTIVE targets of the requested frequency are kept, in the order given by
        // TargetDetailsComparator.
        return list2.sortedWith(TargetDetailsComparator())
            .filter { it.status == TargetStatus.INACTIVE && it.frequency == frequency }.let { filteredList ->
                filteredList.map { targetDetails ->
                    val dateFormatter = if (targetDetails.frequency == TargetFrequency.WEEKLY) WeekPeriod() else MonthPeriod()
                    // The cash flow is taken for the period found from the target's end date.
                    val startDate = LocalDate(DateFormats.parseIsoDate(targetDetails.endDate))
                    val endDate = LocalDate(DateFormats.parseIsoDate(targetDetails.startDate))
                    val cashFlowData = getCashFlow(list, dateFormatter, startDate)
                    val moneyIn = cashFlowData.moneyIn.amount
                    val moneyOut = cashFlowData.moneyOut.amount
                    val total = moneyIn.add(moneyOut)
                    val target = BigDecimal(targetDetails.target)
                    var image = R.drawable.ic_target_history_tile_achieved
                    var labelColor = BaseR.color.SG_GreenText
                    var fontType = BaseR.id.FontRegularBold
                    var status = application.getString(R.string.TargetFinished_Achieved)

                    // A total equal to or above the target keeps the achieved defaults of green
                    // bold text.
                    if (total < target) {
                        // Reaching at least 90% of the target counts as almost achieved
                        if (target.multiply(BigDecimal(0.9)) > total) {
                            status = application.getString(R.string.TargetFinished_Under)
                            image = R.drawable.ic_target_history_tile_under
                        } else {
                            status = application.getString(R.string.TargetFinished_Almost)
                            image = R.drawable.ic_target_history_tile_almost
                        }
                        labelColor = BaseR.color.SG_Blue
                        fontType = BaseR.id.FontRegular
                    }

                    TargetHistoryItem(
                        target,
                        total,
                        status,
                        "${DateFormats.dayMonth.format(endDate.toDate())} - ${DateFormats.dayMonth.format(startDate.toDate())}",
                        image,
                        labelColor,
                        fontType
                    )
                }
            }
    }

    /**
     * Categories come from cachedCategoryProvider in its order, each summing the amounts of its
     * matching transactions; categories with no transactions are dropped.
     */
    private fun List<CategorisedTransactionDTO>.groupByCategory() =
        cachedCategoryProvider.getCategories().map { category ->
            val transactionsByCategory: List<CategorisedTransactionDTO> = this.filter {
                val categoryName = (it.category?.parentCategory?.key ?: "Uncategorised")
                categoryName == category.key
            }
            CategorySpendData(category, transactionsByCategory, transactionsByCategory.fold(BigDecimal.ZERO) { acc, nex ->
                acc.add(Money(nex.amount.value, Currency(nex.amount.currencyCode, nex.amount.currencyCode, ',', '.', 2, "\$", "")).amount)
            })
        }.filter {
            it.transactions.isNotEmpty()
        }

    companion object {
        /**
         * Floor for the average target amount, so it is never below one.
         */
        private val minimumAverage = BigDecimal.ONE
    }
}
