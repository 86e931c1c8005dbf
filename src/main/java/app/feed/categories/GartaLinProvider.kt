/*
 * Turns a flat list of categorised transactions into per-month, per-parent-category spend totals,
 * then reduces a month to chart data and a category to per-merchant totals. categoriseTransactions
 * first has SpendingOverviewCoroutine group the transactions by period on the default dispatcher.
 * It then walks month by month to bucket those groups and sums spending for every selected
 * category. mapCategory picks a month's categories using a saved preference, and findCategories
 * splits one category's transactions by merchant description. The provider's own state is limited
 * to the injected account, category, preference and context sources.
 */
package app.feed.categories

import accounts3.AccountRepository
import activityfeed.SpendingOverviewCoroutine
import activityfeed.TransactionAmounts
import android.content.Context
import app.categorisation.TransactionCategoriser
import app.coroutines3.DispatcherProvider
import app.currency2.Currency
import app.dates.MonthlyPeriod
import app.merchant.transactions.MerchantData
import app.prefs.PreferenceStore
import app.spending.chart.CategoriesChartData
import app.spending.chart.CategorySpendData
import app.spending.chart.MonthlyCategorySpendData
import applynow.data.CategoryDataSource
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import java.math.BigDecimal.ZERO
import java.util.Locale

class GartaLinProvider(
    private val sessionProvider: AccountRepository,
    private val dispatchProvider: DispatcherProvider,
    private val cachedCategoryProvider: CategoryDataSource,
    private val sharedPreferences: PreferenceStore,
    private val context: Context
): TransactionCategoriser {

    /**
     * Returns one MonthlyCategorySpendData per month between the start month and the oldest
     * transaction's month, including months with no transactions. Each month holds an entry for
     * every selected category.
     */
    override suspend fun categoriseTransactions(transactions: List<CategorisedTransactionDTO>): List<MonthlyCategorySpendData> {
        val startDate = sessionProvider.getStartDate()
        val monthlyPeriod = MonthlyPeriod()
        val months = mutableMapOf<LocalDate, List<CategorisedTransactionDTO>>()
        // Shared accumulator for the per-category loop below; it is reset after each category so
        // totals never carry over.
        var spendingAmount = ZERO

        val categoryKeys = cachedCategoryProvider.selectedCategories.map { it.key }

        val feed = withContext(dispatchProvider.defaultDispatcher) {
            SpendingOverviewCoroutine(this, startDate, categoryKeys, transactions, monthlyPeriod).computeFeedData()
        }

        return withContext(dispatchProvider.defaultDispatcher) {
            // Moves the start date to the last day of its month, e.g. day 10 of a 31-day month
            // becomes day 31, so the loop compares whole months.
            var currentMonth = LocalDate(startDate).let {
                LocalDate(it.year, it.monthOfYear, it.dayOfMonth().withMaximumValue().dayOfMonth)
            }
            // The last list element is taken as the oldest transaction, so the input must be
            // ordered newest first for the walk to reach every month.
            val earliestTransaction = if (transactions.isNotEmpty()) {
                LocalDate(DateFormats.isoLocalDateTime.parse(transactions.last().timestamp))
            } else {
                // With no transactions, the first day of the start month is used, so the loop
                // still runs once and yields that single month with empty data.
                LocalDate(LocalDate(startDate).year, LocalDate(startDate).monthOfYear, 1)
            }

            // Walk from the start month back to the month of the earliest transaction
            while (currentMonth >= earliestTransaction) {
                // Only the first group whose date falls in the current month's range is used.
                // Months with no group still get an entry with an empty list.
                val groupData = feed.groupData.find {
                    monthlyPeriod.isInRange(it.date, currentMonth)
                }
                if (groupData == null) {
                    months[currentMonth] = emptyList()
                } else {
                    months[currentMonth] = groupData.categorisedTransactions
                }
                // The loop ends only once addDays moves currentMonth below earliestTransaction.
                currentMonth = monthlyPeriod.addDays(currentMonth)
            }

            // mutableMapOf keeps insertion order, so results come out in the order the walk
            // visited the months.
            months.map { (month, transactions) ->

                val categorySpendData = mutableListOf<CategorySpendData>()

                cachedCategoryProvider.selectedCategories.forEach { parentCategory ->

                    val parentCategoryTransactions =
                        transactions.filter { (it.category?.parentCategory?.key ?: "Uncategorised") == parentCategory.key }

                    parentCategoryTransactions.forEach {
                        // A null spending amount adds zero.
                        spendingAmount = spendingAmount.add(TransactionAmounts.AmountHelpers.spendingAmount(it) ?: ZERO)
                    }

                    categorySpendData.add(CategorySpendData(parentCategory, parentCategoryTransactions, spendingAmount))
                    spendingAmount = ZERO
                }

                MonthlyCategorySpendData(
                    date = month,
                    listOfCategorySpendData = categorySpendData.sortedBy { it.categorySpend }.toMutableList()
                )
            }
        }
    }

    override fun mapCategory(monthlyCategoryData: MonthlyCategorySpendData): CategoriesChartData {
        // When the preference was never set, the default of true selects the first five entries.
        val showDefaultTopFive = sharedPreferences.getBooleanOrDefault(
            PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_SHOW_DEFAULT_TOP_FIVE, true)

        val topFiveCategories = if (showDefaultTopFive) {
            // Takes the first five and reverses them. For example, totals -50, -30, -20, -10, -5,
            // -1 give -5, -10, -20, -30, -50.
            monthlyCategoryData.listOfCategorySpendData.take(5).reversed()
        } else {
            val categoryType = object : com.google.gson.reflect.TypeToken<List<CategoryDTO>>() {}.type
            val categoriesToDisplay = sharedPreferences.getStringOrDefault(
                PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_CUSTOM_TOP_FIVE, "[]")
            // With the "[]" default this parses to an empty list, so no category passes the
            // filter. The filter relies on CategoryDTO equality and is not capped at five.
            val categoriesToFilterBy = Gson().fromJson<List<CategoryDTO>>(categoriesToDisplay, categoryType)
            monthlyCategoryData.listOfCategorySpendData.filter {
                categoriesToFilterBy.contains(it.category)
            }.reversed()
        }

        // Only negative spends are summed; for -30, 10 and -5 the total is -35.
        val totalSpending = topFiveCategories.fold(ZERO) { acc, categorySpendData ->
            val spendAmount = if (categorySpendData.categorySpend < ZERO) {
                categorySpendData.categorySpend
            } else {
                ZERO
            }
            acc.add(spendAmount)
        }

        return CategoriesChartData(topFiveCategories, totalSpending)
    }

    override fun findCategories(categorySpendData: CategorySpendData): List<MerchantData> {

        val categorySpendList = mutableListOf<MerchantData>()

        val merchantTransactions = mutableMapOf<String, ArrayList<CategorisedTransactionDTO>>()
        // Descending timestamp order makes each merchant list start with its newest transaction.
        val sortedTransactions = categorySpendData.transactions.sortedByDescending { it.timestamp }

        for (transaction in sortedTransactions) {
            with(TransactionAmounts) {
                val merchant = TransactionAmounts.AmountHelpers.transactionDescription(transaction, context)
                // Lowercasing with a fixed locale merges descriptions that differ only in case
                // into one merchant.
                val key = merchant.lowercase(Locale.ENGLISH)

                merchantTransactions.putIfAbsent(key, arrayListOf())
                merchantTransactions[key]?.add(transaction)
            }
        }

        merchantTransactions.forEach { (_, value) ->
            var merchantTotalSpend = ZERO
            value.forEach {
                // Only the amount is read back from the Money value and summed.
                val amount = Money(
                    it.amount.value,
                    Currency(it.amount.currencyCode, it.amount.currencyCode, ',', '.', 2, "$", "")
                )
                merchantTotalSpend = merchantTotalSpend.add(amount.amount)
            }
            with(TransactionAmounts) {
                // The display name comes from the newest transaction in the group, so its casing
                // wins.
                val merchantName = TransactionAmounts.AmountHelpers.transactionDescription(value.first(), context)
                categorySpendList.add(
                    MerchantData(
                        merchantName = merchantName,
                        merchantTransactions = value,
                        merchantTransactionsTotalSpend = merchantTotalSpend
                    )
                )
            }
        }

        // Sorted ascending by merchant total, which puts the most negative totals first. Zero or
        // one entry is returned as a plain copy.
        return if (categorySpendList.size > 1) {
            categorySpendList
                .sortedBy { it.merchantTransactionsTotalSpend }
                .toList()
        } else {
            categorySpendList.toList()
        }
    }
}
