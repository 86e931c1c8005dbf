/*
 * Builds the cell models for a category-detail screen. populateCells reads the spend data and
 * server date, then builds one insight cell comparing the chosen period with the previous one, an
 * optional header, and one row per merchant returned by the categoriser, and adds them to the
 * observable cell list. One-shot navigation and finish signals are exposed as LiveData through
 * events. currentAndPreviousMonthCategorySpendData and serverLocalDate must be assigned before
 * populateCells or formatPeriodLabel is called, because both lateinit properties are read without
 * checks.
 */
package app.categorydetail

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.categorisation.TransactionCategoriser
import dateperiod.WeekPeriod
import app.di10.CategoryIcons
import app.logging3.ErrorLogger
import app.merchant.transactions.MerchantData
import app.merchant.transactions.MerchantTransactionsData
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.detail.logic.CategoryDetailInsightCellModel
import nz.co.belretro.droidbanking.activity.category.detail.logic.CategoryDetailsMerchantDataCellModel
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.LocalDate
import java.math.BigDecimal
import java.util.Locale

class CategoryDetailViewModel(app: Application,
                              val context: Context,
                              val sessionProvider: AccountRepository,
                              val gartaLinProvider: TransactionCategoriser,
                              val crashlyticsProvider: ErrorLogger,
                              private val factory: AndroidFacade) : AndroidViewModel(app) {
    var dataLoaded = false
    lateinit var currentAndPreviousMonthCategorySpendData: CurrentAndPreviousMonthCategorySpendData
    /**
     * Replaced on every populateCells call with the categoriser's result for the current period.
     */
    lateinit var categoryDetailsMerchantDataList: List<MerchantData>
    lateinit var serverLocalDate: LocalDate
    val merchantTransactionEvent = SingleLiveEvent<MerchantTransactionsData>()
    val finishActivityEvent = SingleLiveEvent<Boolean>()
    val finishUiEvent = SingleLiveEvent<Void>()
    /**
     * Exposes the mutable single-shot events to the view only as read-only LiveData.
     */
    val events = Events(merchantTransactionEvent, finishActivityEvent, finishUiEvent)
    @JvmField val cells = CellList()

    /**
     * Wrapper so binding code reaches the observable list as cells.cells; the list holds insight,
     * header and merchant models of mixed types.
     */
    inner class CellList {
        @JvmField val cells = ObservableArrayList<Any>()
    }

    data class Events(
            val startMerchantTransactionsActivity: LiveData<MerchantTransactionsData>,
            val finishCategoryDetailsActivity: LiveData<Boolean>,
            val finishUI: LiveData<Void>)

    /**
     * Week-based periods give the fixed last-week string whatever the date; other periods give the
     * full month name of date in the default locale, for example any day in March gives March.
     */
    fun formatPeriodLabel(date: LocalDate): String = with(currentAndPreviousMonthCategorySpendData) {
        if (selectedFrequency is WeekPeriod) {
            context.getString(R.string.Category_Details_Last_Week)
        } else {
            date.toString("MMMM")
        }
    }

    fun populateCells() {
        // Cleared first so repeated calls replace the cells rather than append; the new cells are
        // collected in uiList and added in one addAll at the end.
        cells.cells.clear()
        val uiList: MutableList<Any> = mutableListOf()
        val insightsModel = CategoryDetailInsightCellModel()
        val categoryKey = currentAndPreviousMonthCategorySpendData.currentMonthSpendData.category.key
        val icon = CategoryIcons.getCategoryDrawableRes(context, categoryKey)
        insightsModel.count.set(icon)
        with(currentAndPreviousMonthCategorySpendData) {
            // If the selected period contains the server date, the insight is anchored to
            // serverLocalDate, otherwise to currentMonth; that choice also drives the title, the
            // period labels and the remaining-days value below.
            val spendDate = if (selectedFrequency.isInRange(currentMonth, serverLocalDate)) {
                // current period is selected
                serverLocalDate
            } else {
                // previous period is selected
                currentMonth
            }
            insightsModel.title.set(selectedFrequency.formatDate(spendDate))
            val categorySpend = currentMonthSpendData.categorySpend
            val spendString = Money(categorySpend).format(Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide)
            // The category label is normalised for the sentence, so Food & Drink becomes food and
            // drink and Bills/Utilities becomes bills or utilities; zero spend takes the negative
            // wording branch.
            insightsModel.subtitle.set(currentMonthSpendData.category.label.replace("&", "and", false).replace("/", " or ", false).lowercase(Locale.ENGLISH).run {
                if (selectedFrequency.isInRange(currentMonth, serverLocalDate)) {
                    //check if the current month is now in chosen, display suggestions for current month
                    if (categorySpend > BigDecimal.ZERO) {
                        context.getString(R.string.Category_Details_Insight_Title_Positive, spendString, this)
                    } else {
                        context.getString(R.string.Category_Details_Insight_Title_Negative, spendString, this)
                    }
                } else {
                    //else the previous month is shown display suggestions for previous month
                    if (categorySpend > BigDecimal.ZERO) {
                        context.getString(R.string.Category_Details_Insight_Title_Previous_Month_Positive, spendString, this, formatPeriodLabel(spendDate))
                    } else {
                        context.getString(R.string.Category_Details_Insight_Title_Previous_Month_Negative, spendString, this, formatPeriodLabel(spendDate))
                    }
                }
            })
            // The comparison body is set only when previous-period spend exists; otherwise the
            // insight cell keeps no body text.
            previousMonthSpendData?.categorySpend?.let { previousSpend ->
                val spend = if (categorySpend < previousSpend) {
                    previousSpend - categorySpend
                } else {
                    categorySpend - previousSpend
                }
                val periodInWeeks = selectedFrequency.dayOfWeekIndex(spendDate)
                val spendDifference = Money(spend).format(Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide)
                // Last day of the month before currentMonth, used only for its label; for weekly
                // periods formatPeriodLabel ignores it and returns the last-week string.
                val previousMonth = currentMonth.minusMonths(1).dayOfMonth().withMaximumValue()
                val previousMonthLabel = formatPeriodLabel(previousMonth)
                // Uses the more-spend wording when current is positive and above previous, or
                // negative and below it: 150 against 100 or -50 against -30 give more, 80 against
                // 100 gives less, and a zero current spend always gives less.
                val accountBalance = if (categorySpend > BigDecimal.ZERO && categorySpend > previousSpend || categorySpend < BigDecimal.ZERO && categorySpend < previousSpend) {
                    context.getString(R.string.Category_Details_Insight_Sub_Title_More_Spend)
                } else {
                    context.getString(R.string.Category_Details_Insight_Sub_Title_Less_Spend)
                }
                // compareTo is used instead of equals so that a zero difference with any scale,
                // such as 0.00, counts as the same spend.
                val subtitle = if (spend.compareTo(BigDecimal.ZERO) == 0) {
                    context.getString(R.string.Category_Details_Insight_Sub_Title_Same_spend, previousMonthLabel).plus(daysRemainingText(periodInWeeks))
                } else {
                    context.getString(R.string.Category_Details_Insight_Sub_Title_Diff_Spend, spendDifference, accountBalance, previousMonthLabel).plus(daysRemainingText(periodInWeeks))
                }
                insightsModel.body.set(subtitle)
            }
        }

        // The insight cell always comes first, before the merchant header and rows.
        uiList.add(insightsModel)

        val merchantModels = mutableListOf<Any>()
        categoryDetailsMerchantDataList = gartaLinProvider.findCategories(currentAndPreviousMonthCategorySpendData.currentMonthSpendData)
        if (categoryDetailsMerchantDataList.isNotEmpty()) {
            // The header appears only when at least one merchant was found; its wording follows
            // the sign of the current period's total.
            val headerViewModel = SGCellBasicMessageModel(CategoryLabelViewFactory.DEFAULT)
            if (currentAndPreviousMonthCategorySpendData.currentMonthSpendData.categorySpend > BigDecimal.ZERO) {
                headerViewModel.text.set(
                        context.getString(R.string.Category_Details_Insight_Merchant_In))
            } else {
                headerViewModel.text.set(context.getString(R.string.Category_Details_Insight_Merchant_Out))
            }
            merchantModels.add(headerViewModel)
        }

        for (data in categoryDetailsMerchantDataList) {
            val categoryDetailsMerchantDataCellModel = CategoryDetailsMerchantDataCellModel().apply {
                merchantData = data
                // Every row shows the same icon, the one for the current category, not one per
                // merchant.
                style.image.set(CategoryIcons.createCategoryIcon(factory, context, currentAndPreviousMonthCategorySpendData.currentMonthSpendData.category.key)) //load the image
                subtitleText.set(data.merchantName)
                val transactionsCount = data.merchantTransactions.size
                // The transaction count both selects the plural form and fills it in, so 1 gives
                // the singular text.
                val text = context.resources.getQuantityString(R.plurals.Category_Details_Insight_Transactions, transactionsCount, transactionsCount)
                leadingText.set(text)
                labelText.set(Money(data.merchantTransactionsTotalSpend).format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide))
                // Negative totals get blue with style 0, while zero or positive totals get green
                // with style 1; the amount itself is shown without sign or currency prefix.
                if (Money(data.merchantTransactionsTotalSpend).isNegative) {
                    labelTextColor.set(nz.co.belretro.droidbanking.R.color.SG_Blue)
                    labelTextStyle.set(0)

                } else {
                    labelTextColor.set(nz.co.belretro.droidbanking.R.color.SG_GreenText)
                    labelTextStyle.set(1)
                }

            }
            merchantModels.add(categoryDetailsMerchantDataCellModel)
        }
        uiList.addAll(merchantModels)
        cells.cells.addAll(uiList)
    }

    /**
     * Returns an empty string for 0 so nothing is appended, a singular sentence for 1, and a
     * sentence with the count otherwise, each naming the selected period's label.
     */
    private fun daysRemainingText(days: Int): String =
            when (days) {
                0 -> ""
                1 -> context.getString(R.string.Category_Details_Insight_Sub_Title_Day_Remaining, currentAndPreviousMonthCategorySpendData.selectedFrequency.getLabel(context))
                else -> context.getString(R.string.Category_Details_Insight_Sub_Title_Days_Remaining, days, currentAndPreviousMonthCategorySpendData.selectedFrequency.getLabel(context))
            }
}
