/*
 * Reacts to bar taps on the feed chart by recolouring the bars and narrowing the view model's date
 * filter to the tapped group. When the selection is cleared, it restores the original colours and
 * the whole date range. The view model's isAnimating flag records that a selection is active, so
 * the reset branches run only after a selection has been made.
 */
package app.feed.chart

import activityfeed2.FromAndToDateFilter
import activityfeed2.SpendingOverviewViewModel
import app.spending.chart.ChartTransactionAmountData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import org.joda.time.LocalDate

class ChartSelectionListener(val feedFragment: FeedFragment) : OnChartValueSelectedListener {

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        val dataSet = feedFragment.barChart.data.dataSets[0] as BarDataSet
        val viewModel = feedFragment.spendingOverviewViewModel
        val selectedIndex = dataSet.getEntryIndex(entry)
        val numberOfBars = dataSet.entryCount
        val mutableDateFilter = viewModel.dateFilter
        val originalBarColors = viewModel.barColors
        val colorsOnBarChart = viewModel.colorsOnBarChart
        // Only a tapped bar with a positive value counts as a selection; a null entry or a
        // zero-height bar falls through to the reset branch.
        if (entry != null && entry.y > 0) {
            viewModel.isAnimating = true
            val copyColors = ArrayList<Int>()
            for (index in 0 until numberOfBars) {
                if (index != selectedIndex) {
                    copyColors.add(SpendingOverviewViewModel.MIDBLUE_ALPHA_COLOR)
                    copyColors.add(SpendingOverviewViewModel.UNSELECTED_BAR_COLOR)
                } else {
                    copyColors.addAll(originalBarColors)
                }
            }
            colorsOnBarChart.value = copyColors
            // The bar index picks the key at the same position in spendPerGroupMap's iteration
            // order, so tapping the third bar (index 2) filters from the third key, with the end
            // date left null.
            val groupToShow = viewModel.spendPerGroupMap.entries.toTypedArray()[selectedIndex].key
            mutableDateFilter.value = FromAndToDateFilter(groupToShow, null)
        } else if (viewModel.isAnimating) {
            viewModel.isAnimating = false
            colorsOnBarChart.value = originalBarColors
            viewModel.chartBarCornerRadius.setValue(null)
            // The filter is reset to run from the first to the last x-value date; first() and
            // last() throw if currentXValues() is empty.
            val spendEntries: List<Map.Entry<LocalDate, ChartTransactionAmountData>> =
                viewModel.currentXValues()
            val fromDate = spendEntries.first().key
            val toDate = spendEntries.last().key
            mutableDateFilter.value = FromAndToDateFilter(fromDate, toDate)
        }
    }

    override fun onNothingSelected() {
        val viewModel = feedFragment.spendingOverviewViewModel
        if (viewModel.isAnimating) {
            viewModel.isAnimating = false
            val spendEntries: List<Map.Entry<LocalDate, ChartTransactionAmountData>> =
                viewModel.currentXValues()
            val fromDate = spendEntries.first().key
            val toDate = spendEntries.last().key
            viewModel.dateFilter.value = FromAndToDateFilter(fromDate, toDate)
            viewModel.colorsOnBarChart.setValue(viewModel.barColors)
        }
    }

}
