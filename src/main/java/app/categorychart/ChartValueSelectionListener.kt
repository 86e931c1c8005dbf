/*
 * Turns taps on the bar chart into category-detail requests on the activity's view model and
 * records which bar was chosen.
 */
package app.categorychart

import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

internal class ChartValueSelectionListener(private val activity: GartaLinActivity) : OnChartValueSelectedListener {
  override fun onValueSelected(e: Entry, h: Highlight?) {
    // Only the first data set is read, which matches the single set that BarDataBinder puts on the
    // chart; the entry's index in that set is the bar index.
    val barDataSet = activity.barChart.data.dataSets[0] as BarDataSet
    activity.viewModel.run {
      selectedBarIndex = barDataSet.getEntryIndex(e)
      openCategoryDetails()
    }
  }

  override fun onNothingSelected() {
    // The order here is the reverse of onValueSelected: details are opened before the index is
    // reset to -1, so openCategoryDetails runs while the index from the last selection is still
    // set.
    activity.viewModel.run {
      openCategoryDetails()
      selectedBarIndex = -1
    }
  }
}
