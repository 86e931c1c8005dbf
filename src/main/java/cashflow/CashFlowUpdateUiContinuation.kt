/*
 * Rebuilds the cash-flow screen state from scratch. It resets the category list with a slider cell
 * on top, sets the category filter label, icon and font, then computes the spend summary for the
 * current frequency and server date. When a summary exists, it adds money-in and money-out
 * category cells or an error block, builds half-pie entries from the in/out ratio, schedules a
 * delayed chart update, and animates or sets the total amount. The last shown total is kept in
 * shared preferences, so each call animates from what the previous call displayed.
 */
package cashflow

import app.di10.CategoryIcons
import com.github.mikephil.charting.data.PieEntry
import app.currency2.Currency
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.renrorix.logic.HorizontalRecyclerViewCellModel
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel

internal suspend fun CashFlowViewModel.updateUI() {
    // The list is cleared and the slider cell is added before anything else, so that cell is
    // always the first item.
    categoryState.items.clear()
    cellList = HorizontalRecyclerViewCellModel()
    cellList.selectedItem.set(SliderListener(this))
    categoryState.items.add(cellList)

    val isFiltered = cashFlowCategoryFilterProvider.isEnabled()
    val context = app

    // Branch order matters because an enabled filter wins even when the filter list is empty.
    // Empty, single and multiple selections are told apart only after that. listState.count gets a
    // drawable only for a single selection and 0 otherwise.
    when {
        isFiltered -> {
            categoryState.allCategoriesLabel.set(context.getString(R.string.ActivityFeed_CategoryFilter_AllCategories))
            categoryState.listState.apply {
                count.set(0)
            }
            categoryState.count.set(nz.co.belretro.droidbanking.R.font.serranopro_regular)
        }

        cashFlowCategoryFilterProvider.getAll().isEmpty() -> {
            categoryState.allCategoriesLabel.set(context.getString(R.string.ActivityFeed_CategoryFilter_NoCategories))
            categoryState.listState.apply {
                count.set(0)
            }
            categoryState.count.set(nz.co.belretro.droidbanking.R.font.serranopro_regularitalic)
        }

        cashFlowCategoryFilterProvider.getAll().size == 1 -> {
            // Looks up the label of the one filtered key among the cached categories, and the
            // label becomes null if no key matches.
            val categoryName = cachedCategoryProvider.getCategories()
                .firstOrNull { it.key == cashFlowCategoryFilterProvider.getAll()[0] }?.label
            categoryState.listState.apply {
                count.set(CategoryIcons.getCategoryDrawableRes(context, cashFlowCategoryFilterProvider.getAll()[0]))
            }
            categoryState.allCategoriesLabel.set(categoryName)
            categoryState.count.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
        }

        else -> {
            // The multiple-categories template is filled with the filter size, so three selected
            // categories put 3 into it.
            categoryState.allCategoriesLabel.set(
                String.format(
                    context.getString(R.string.ActivityFeed_CategoryFilter_MultipleCategories),
                    cashFlowCategoryFilterProvider.getAll().size
                )
            )
            categoryState.listState.apply {
                count.set(0)
            }
            categoryState.count.set(nz.co.belretro.droidbanking.R.font.serranopro_regular)
        }
    }
    val transactions = sessionProvider.getCategorisedTransactions()
    spendSummary = cashFlowProvider.getCashFlow(transactions, frequency, serverDate)

    // The job is launched before the null check below, so it runs whether or not a summary was
    // produced.
    loadJob = uiScope.launch { onSpendSummaryLoaded() }

    if (spendSummary != null) {
        // Update category cells
        if (cashFlowCategoryFilterProvider.getAll().isNotEmpty()) {
            // With categories selected, the list reads: money-in header, its cells or an empty
            // message, a section break, then the money-out header and its cells or an empty
            // message.
            val moneyIn = SGCellBasicMessageModel(SGCellDividerType.None, SmallLabelTextViewFactory).apply {
                text.set(app.getString(R.string.CashFlow_MoneyIn))
            }
            val moneyInDetails = spendSummary!!.moneyIn.categorySpendData.toCategoryCellModels()
            val moneyOut = SGCellBasicMessageModel(SGCellDividerType.None, HeaderLabelTextViewFactory).apply {
                text.set(app.getString(R.string.CashFlow_MoneyOut))
            }
            val moneyOutDetails = spendSummary!!.moneyOut.categorySpendData.toCategoryCellModels()

            categoryState.items.add(moneyIn)
            categoryState.items.addAll(moneyInDetails)
            if (moneyInDetails.isEmpty()) {
                categoryState.items.add(
                    SGCellBasicMessageModel(InfoTextFactory).apply {
                        text.set(app.getString(R.string.CashFlow_MoneyIn_Empty))
                    }
                )
            }
            categoryState.items.add(SGCellSectionLineBreakModel())
            categoryState.items.add(moneyOut)
            categoryState.items.addAll(moneyOutDetails)
            if (moneyOutDetails.isEmpty()) {
                categoryState.items.add(
                    SGCellBasicMessageModel(SGCellDividerType.None, AltInfoTextFactory).apply {
                        text.set(app.getString(R.string.CashFlow_MoneyOut_Empty))
                    }
                )
            }

        } else {
            // With no category selected, a spaced error header and message replace the category
            // cells, and a warning event records the same text with cause AllCategoriesOff.
            val errorHeaderText = app.getString(R.string.CashFlow_Error_Header)
            val errorHeader = SGCellBasicMessageModel(SGCellDividerType.None, ValueTextViewFactory).apply {
                text.set(errorHeaderText)
                textColor.set(1)
            }
            val errorMessageText = app.getString(R.string.CashFlow_Error_Msg)
            val errorMessage = SGCellBasicMessageModel(SGCellDividerType.None, LabelTextViewFactory).apply {
                text.set(errorMessageText)
                textColor.set(1)
            }
            categoryState.items.add(SGCellSpacerModel().apply {
                spacerSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space2)
            })
            categoryState.items.add(errorHeader)
            categoryState.items.add(errorMessage)

            val msg = mutableMapOf<String, String>().apply {
                put("screen", "Cashflow")
                put("warningMsg", "$errorHeaderText. $errorMessageText")
                put("cause", "AllCategoriesOff")
            }
            eventLoggerProvider.logEvent(EventDTO("maestroWarning", msg))
        }

        val summary = spendSummary!!
        val moneyIn = summary.moneyIn.amount
        val moneyOut = summary.moneyOut.amount
        val moneyInData = mutableListOf<PieEntry>()
        val moneyOutData = mutableListOf<PieEntry>()
        // The total is the two amounts added together, and the ratios below take absolute values,
        // so their sign does not change the chart sizes.
        val total = moneyIn.add(moneyOut)

        categoryState.moneyInText.set(formatMoney(Money(summary.moneyIn.amount)))
        categoryState.moneyOutText.set(formatMoney(Money(summary.moneyOut.amount)))
        categoryState.summaryText.set(frequency.formatDate(serverDate))

        when {
            total > BigDecimal.ZERO -> {
                // We have a Surplus
                moneyInData.add(CashFlowViewModel.fullEntry)
                // Money in fills its arc and money out gets its share of money in. For example, in
                // 1000 and out -400 give -0.40, so the entries are 40 and 60. HALF_DOWN at two
                // places turns 0.125 into 0.12.
                val moneyOutRatio = moneyOut.divide(
                    moneyIn,
                    2,
                    RoundingMode.HALF_DOWN
                ).multiply(BigDecimal(100)).toFloat().absoluteValue
                moneyOutData.add(PieEntry(moneyOutRatio))
                moneyOutData.add(PieEntry(100 - moneyOutRatio))

                categoryState.chartLabel.set(
                    app.getString(
                        R.string.CashFlow_Surplus,
                        frequency.getLabel(app)
                    )
                )
            }

            // compareTo ignores scale, so 0.00 counts as zero here. If money in is also zero, both
            // charts are empty under the surplus label; otherwise both are full under break-even.
            total.compareTo(BigDecimal.ZERO) == 0 -> {
                if (moneyIn.compareTo(BigDecimal.ZERO) == 0) {
                    moneyOutData.add(CashFlowViewModel.zeroEntry)
                    moneyInData.add(CashFlowViewModel.zeroEntry)

                    categoryState.chartLabel.set(
                        app.getString(
                            R.string.CashFlow_Surplus,
                            frequency.getLabel(app)
                        )
                    )
                } else {
                    moneyOutData.add(CashFlowViewModel.fullEntry)
                    moneyInData.add(CashFlowViewModel.fullEntry)

                    categoryState.chartLabel.set(
                        app.getString(
                            R.string.CashFlow_Breakeven,
                            frequency.getLabel(app)
                        )
                    )
                }
            }

            total < BigDecimal.ZERO -> {
                // We have a Shortfall
                moneyOutData.add(CashFlowViewModel.fullEntry)
                // This mirrors the surplus case: in 300 and out -400 give -0.75, so money in gets
                // entries 75 and 25 against a full money-out arc.
                val moneyInRatio = moneyIn.divide(
                    moneyOut,
                    2,
                    RoundingMode.HALF_DOWN
                ).multiply(BigDecimal(100)).toFloat().absoluteValue
                moneyInData.add(PieEntry(moneyInRatio))
                moneyInData.add(PieEntry(100 - moneyInRatio))

                categoryState.chartLabel.set(
                    app.getString(
                        R.string.CashFlow_Shortfall,
                        frequency.getLabel(app)
                    )
                )
            }
        }

        // Hand the chart data over one second after the latest change
        pendingAction?.let { delayedCallbackProvider.post(it) }

        // Any tracker left from the previous call is posted before being replaced. The new tracker
        // wraps a PieDataUpdater for these entries with a 1000 ms delay.
        pendingAction = delayedCallbackProvider
            .createTracker(PieDataUpdater(this@updateUI, moneyInData, moneyOutData), 1000)

        val moneyTotal = Money(total)
        val amountSymbol = Money.NegativeAmountSymbol.Show
        val totalFormatted = formatMoney(moneyTotal, amountSymbol)

        // Animate from the previously shown amount when the total has changed
        val previousAmount =
            sharedPreferencesProvider.getStringOrDefault(PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_CASH_FLOW_AMOUNT, "0.00")
        // The stored string defaults to 0.00, so the first total animates up from zero; amount!!
        // relies on the stored text yielding an amount.
        val previousAmountFormatted = Money(previousAmount, Currency.NZD)
        // Formatted strings are compared, so a change too small to show after formatting counts as
        // unchanged.
        val amountChanged = !totalFormatted.equals(previousAmount)
        if (amountChanged) {
            // The text starts at the old value, and any running animation is stopped before a new
            // one runs from the old amount to the total.
            categoryState.amountText.set(previousAmount)
            if (animationProvider.isAnimating()) {
                animationProvider.stopAnimation()
            }
            animationProvider.showAmount(
                categoryState.amountText,
                previousAmountFormatted.amount!!,
                total,
                amountSymbol
            )
            sharedPreferencesProvider.putStringForKey(
                PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_CASH_FLOW_AMOUNT,
                totalFormatted
            )
        } else {
            // An unchanged total skips the animation and shows the final text at once. Both
            // branches store the formatted total for the next call.
            if (animationProvider.isAnimating()) {
                animationProvider.stopAnimation()
            }
            categoryState.amountText.set(totalFormatted)
            sharedPreferencesProvider.putStringForKey(
                PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_CASH_FLOW_AMOUNT,
                totalFormatted
            )
        }
    }
}
