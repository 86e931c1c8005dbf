/*
 * Turns grouped spending data into feed rows: for each group it builds one centred header cell,
 * then one cell per transaction. The header shows the group's date range, a date header from
 * TransactionCellMapper, the group's summed amount and the selected range label. Rows are gathered
 * in a local list and appended to the view model's transactionItems in a single call after both
 * loops. Scope activity is checked before each group and each transaction, and stopping early
 * still appends the rows built so far.
 */
package activityfeed2

import app.dates.DailyPeriod
import app.dates.MonthlyPeriod
import app.dates.WeeklyPeriod
import app.spending.chart.GroupData
import app.util2.AppUtils
import activityfeed.TransactionAmounts
import activityfeed.TransactionCellMapper
import kotlinx.coroutines.CoroutineScope
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.SGCellCenteredModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import java.util.Locale

/**
 * Builds a date header cell and then one cell per transaction for each group in groups,
 * and appends them all to the feed.
 */
class ApplyDateFilterCoroutine(private val viewModel: ActivityFeedViewModel, private val groups: List<GroupData>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val newTransactionItems = mutableListOf<Any>()
        val ctx = viewModel.app
        // The option label at the selected index, lowercased with a fixed English locale so the
        // subtitle does not vary with the device locale; selectedIndex must lie within options or
        // the lookup throws.
        val selectedRange = viewModel.selectModel.options[viewModel.selectModel.selectedIndex.get()].lowercase(Locale.ENGLISH)

        for (group in groups) {
            // Breaks the whole group loop, not just this group.
            if (!AppUtils.isScopeActive(scope)) break

            val dateCell = SGCellCenteredModel().apply {
                setDividerType(SGCellDividerType.None)
                bodyStyle.set(SGTextType.SGTextLabel)

                val spanBuilder = viewModel.spannableProvider.newTextBuilder()

                val groupEndDate = group.date

                // A group's range starts on the day after the end of the previous period
                val dateRange = when (val frequency = viewModel.getSelectedFrequencyFilter()) {
                    is WeeklyPeriod -> {
                        // The first day is one day after the date that frequency.addDays returns
                        // for the group end. Despite its name, weekEnd holds this formatted first
                        // day, so the string reads first day - group end.
                        val weekStart = frequency.addDays(groupEndDate).plusDays(1).toDate()
                        val weekEnd = DateFormats.formatDateAccordingToGivenServerCalendarYear(weekStart, viewModel.serverDate)
                        val spendWeek = groupEndDate.toDate()
                        "$weekEnd - ${DateFormats.formatDateAccordingToGivenServerCalendarYear(spendWeek, viewModel.serverDate)}"
                    }
                    is MonthlyPeriod -> {
                        val monthStart = frequency.addDays(groupEndDate).plusDays(1)

                        // A start equal to the end means a one-day range, shown as the single full
                        // date. Otherwise only the start's day number precedes the full end date,
                        // e.g. start day 05 and an end on the 11th give "05 - " followed by the
                        // end formatted as dd MMM yyyy.
                        if (monthStart.equals(groupEndDate)) {
                            groupEndDate.toString("dd MMM yyyy", Locale.ENGLISH)
                        } else {
                            "${monthStart.toString("dd")} - ${groupEndDate.toString("dd MMM yyyy", Locale.ENGLISH)}"
                        }
                    }
                    is DailyPeriod -> DateFormats.formatDateAccordingToGivenServerCalendarYear(groupEndDate.toDate(), viewModel.serverDate)
                    else -> DateFormats.formatDateAccordingToGivenServerCalendarYear(groupEndDate.toDate(), viewModel.serverDate)
                }

                spanBuilder.append(dateRange)
                // The mapper's header text follows the range in the same span, built against the
                // server date rather than the device date.
                spanBuilder.append(TransactionCellMapper.buildDateHeader(groupEndDate, LocalDate(viewModel.serverDate), viewModel.getSelectedFrequencyFilter(), ctx, viewModel.spannableProvider))
                description.set(viewModel.spannableProvider.styleTextAlternate(spanBuilder))

                nameStyle.set(SGTextType.SGTextHeroHeader)
                // Posted and unposted totals are summed and passed through negativeAbsolute. The
                // result is formatted with thousands separators but without currency prefix,
                // suffix or negative sign.
                title.set(Money(TransactionAmounts.AmountHelpers.negativeAbsolute(group.rawTransactionAmount.plus(group.rawUnpostedTransactionAmount))).format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide))
                // Fills the ActualSpend string with the lowercased range label.
                subtitle.set(ctx.getString(R.string.ActivityFeed_ActualSpend, selectedRange))
                headerStyle.set(SGTextType.SGTextLabel)
            }

            newTransactionItems.add(dateCell)

            val transactionList = group.categorisedTransactions
            for ((i, transactionDTO) in transactionList.withIndex()) {
                if (!AppUtils.isScopeActive(scope)) break

                val model = TransactionCellMapper.toCellModel(transactionDTO, ctx)
                // Only the group's last transaction gets a full-width divider, which separates it
                // from the next group's header; the others keep the mapper's divider.
                if (transactionList.lastIndex == i) {
                    model.dividerType = SGCellDividerType.FullWidth
                }
                newTransactionItems.add(model)
            }
        }

        // One addAll, so observers of transactionItems see the new rows in one change.
        viewModel.uiState.transactionItems.addAll(newTransactionItems)
    }
}
