/*
 * Builds the cell list for a merchant's transactions screen. Category keys, the merchant's
 * transactions, the server date and the daily filter go to SpendingOverviewCoroutine, which
 * computes the feed on the default dispatcher. Each feed group then becomes a section header cell
 * followed by one flexi cell per transaction. Last, a summary header built from the first group,
 * the merchant data and the filtered count is inserted at the front, and every cell is appended to
 * transactionsHolder.transactions.
 */
package app.merchant.transactions

import activityfeed.SpendingOverviewCoroutine
import activityfeed.TransactionCellMapper
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.SpannableString
import android.view.Gravity
import androidx.databinding.ObservableField
import app.dates.DailyPeriod
import app.dates.MonthlyPeriod
import app.di10.CategoryIcons
import app.spending.chart.FeedData as SpendingOverviewVm
import app.spending.chart.GroupData as SpendingOverviewSectionVm
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.activity.category.merchant.logic.MerchantTransactionHeaderCellModel
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.features.activity.models.TransactionCategoryDTO
import nz.co.belretro.droidbanking.features.activity.models.TransactionCategoryDetailDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SpanStyler as SpannableProvider
import org.joda.time.LocalDate

/**
 * The feed must have at least one group, and its first group at least one transaction, because
 * first() below throws NoSuchElementException when a list is empty. Any entries already in cells
 * end up after the summary header and before the new sections.
 */
suspend fun MerchantTransactionsViewModel.updateUi(
    transactionsFilter: DailyPeriod,
    cells: MutableList<SGCellModel>
) {
    val viewModel = this

    // Only the category keys, in provider order, go into the feed computation.
    val dtoList: List<CategoryDTO> = viewModel.cachedCategoryProvider.categories
    val categories: MutableList<String> = mutableListOf()

    for (item in dtoList) {
        val value: String = item.key

        categories.add(value)
    }

    val categoryList: List<String> = categories

    val list: List<CategorisedTransactionDTO> = viewModel
        .merchantTransactionsData
        .merchantData
        .merchantTransactions
    val transactionList: List<CategorisedTransactionDTO> = list

    val transactions: List<CategorisedTransactionDTO> = transactionList

    val serverDate: Date = viewModel.serverDate
    val dates: DailyPeriod = transactionsFilter

    // Only the grouping runs on the default dispatcher; after withContext returns, the cells and
    // ObservableFields below are written on the caller's dispatcher. Inside the block, this is the
    // withContext CoroutineScope, not the view model.
    val feed: SpendingOverviewVm =
        withContext(viewModel.coroutineDispatcherProvider.getDefaultDispatcher()) {
            SpendingOverviewCoroutine(
                this,
                serverDate,
                categoryList,
                transactions,
                dates
            ).computeFeedData()
        }

    val context: Context = viewModel.context

    // Cells follow feed order. For example, two groups holding 2 and 1 transactions give header,
    // cell, cell, header, cell.
    for (groupData in feed.groupData) {
        val model: SGCellSectionHeaderModel = SGCellSectionHeaderModel()

        model.titleBold.set(true)
        model.titleTextStyle.set(R.font.serranopro_bold)
        model.valueTextStyle.set(R.font.serranopro_regularitalic)
        model.gravity.set(Gravity.START)

        val date: Date = groupData.date.toDate()
        val groupStartDate: Date = date

        val dateLabel: String = DateFormats.formatDateRange(groupStartDate, viewModel.serverDate)
        val title: String = dateLabel

        model.title.set(title)

        val spannableProvider: SpannableProvider = viewModel.spannableProvider
        val currentServerDate: Date = viewModel.serverDate
        val localDate: LocalDate = LocalDate(currentServerDate)
        val headerDate: LocalDate = groupData.date
        val dateFilter: DailyPeriod = transactionsFilter
        val headerContext: Context = viewModel.context

        val header: SpannableString =
            TransactionCellMapper.buildDateHeader(headerDate, localDate, dateFilter, headerContext, spannableProvider)
        // toString keeps only the text, so any spans from the spannable provider are dropped
        // before the value is set.
        val headerText: String = header.toString()

        model.value.set(headerText)

        cells.add(model)

        // Counts transactions within this group and restarts for each group. With 3 transactions
        // lastIndex is 2, so only the third cell gets FullWidth; an empty group adds just its
        // header.
        var i: Int = 0

        val categorisedTransactions: List<CategorisedTransactionDTO> = groupData.categorisedTransactions

        for (transactionItem in categorisedTransactions) {
            val categorisedTransaction: CategorisedTransactionDTO = transactionItem

            val flexiModel: SGCellFlexiModel = TransactionCellMapper.toCellModel(categorisedTransaction, context)
            val cellModel: SGCellFlexiModel = flexiModel

            // Only the last transaction of the section gets a full-width divider,
            // so i must advance exactly once per transaction.
            if (categorisedTransactions.lastIndex == i) {
                cellModel.dividerType = SGCellDividerType.FullWidth
            }

            cells.add(cellModel)
            i++
        }
    }

    val headerModel: MerchantTransactionHeaderCellModel = MerchantTransactionHeaderCellModel()

    val firstSection: SpendingOverviewSectionVm =
        feed.groupData.first()

    val firstTransaction: CategorisedTransactionDTO =
        firstSection.categorisedTransactions.first()

    val transactionCategory: TransactionCategoryDTO? = firstTransaction.category

    val category: TransactionCategoryDTO? = transactionCategory

    var categoryKey: String?

    if (category !== null) {
        // The icon key is the parent category's key, not the transaction's own category. It is
        // null when the transaction has no category or the category has no parent, and that null
        // is still passed to createCategoryIcon.
        val parentCategory: TransactionCategoryDetailDTO? = category.parentCategory

        categoryKey = (if (parentCategory !== null) {
            parentCategory.key
        } else {
            null
        })
    }
    else {
        categoryKey = null
    }

    val subcategoryKey: String? = categoryKey

    val logo: ObservableField<Bitmap> = headerModel.logo

    val icon: Bitmap? = CategoryIcons.createCategoryIcon(viewModel.factory, context, subcategoryKey)

    logo.set(icon)

    val merchantName: ObservableField<String> = headerModel.merchantName

    val merchantNameValue: String = viewModel.merchantTransactionsData.merchantData.merchantName

    merchantName.set(merchantNameValue)

    val resources: Resources = context.getResources()
    val pluralsId: Int = nz.co.belretro.droidbanking.activity.R.plurals.Category_Details_Insight_Transactions
    val overview: SpendingOverviewVm = feed

    val quantity: Int = overview.numberOfFilteredTransactions
    val quantityArg: Int = overview.numberOfFilteredTransactions
    val formatArgs: Array<Any> = arrayOf(quantityArg)
    // getQuantityString chooses the plural form for the filtered count and also inserts that count
    // as the format argument.
    val label: String = resources.getQuantityString(pluralsId, quantity, *formatArgs)

    val sectionVm: SpendingOverviewSectionVm = feed.groupData.first()
    val sectionDate: LocalDate = sectionVm.date

    var periodEnd: LocalDate = LocalDate(viewModel.serverDate)
    val period: MonthlyPeriod = MonthlyPeriod()
    val rangeStart: LocalDate = sectionDate
    val rangeEnd: LocalDate = periodEnd

    // outside the current month, label up to the last day of that month
    if (period.isInRange(rangeStart, rangeEnd) == false) {
        // For example, a section on the 10th of a 30-day month gives a label date of the 30th.
        // When isInRange is true, the label date stays the server date.
        periodEnd = sectionDate.dayOfMonth().withMaximumValue()
    }

    val labelDate: LocalDate = periodEnd
    val selectedFrequency = viewModel.merchantTransactionsData.selectedFrequency

    val frequencyLabel: String = selectedFrequency.formatDate(labelDate)

    // The count label and the formatted date are joined by a space, a bullet (U+2022) and a space.
    val dateText: String = "$label \u2022 $frequencyLabel"
    val headerDateText: String = dateText

    headerModel.date.set(headerDateText)

    // A null total spend counts as zero, so the header then shows a zero amount in green.
    val totalAmount: BigDecimal = viewModel.merchantTransactionsData.merchantData.merchantTransactionsTotalSpend ?: BigDecimal.ZERO

    val money: Money = Money(totalAmount)
    // The minus sign and the currency are hidden, so a negative total shows as its bare magnitude
    // with thousands separators; only the colour below shows its sign.
    val formattedAmount: String = money.format(Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide)
    val amount: ObservableField<String> = headerModel.amount

    amount.set(formattedAmount)

    var colorRes: Int

    // Zero and positive totals get green text and negative totals get blue; != false on these
    // Booleans is the same as testing for true.
    if (money.isPositive() != false || money.isZero() != false) {
        colorRes = R.color.SG_GreenText
    }
    else {
        colorRes = R.color.SG_Blue
    }

    val categoryColor: ObservableField<Int> = headerModel.categoryColor

    categoryColor.set(colorRes)

    // The summary header goes in at index 0 after all sections are built, so it is the first cell;
    // addAll then appends the cells after whatever the holder list already contains.
    cells.add(0, headerModel)
    viewModel.transactionsHolder.transactions.addAll(cells)
}
