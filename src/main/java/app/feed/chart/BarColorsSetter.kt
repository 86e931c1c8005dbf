/*
 * Recolours the bars already on the feed chart by turning each colour resource id into a colour
 * int, in order, and putting that list in place of the first data set's colours.
 */
package app.feed.chart

import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet

class BarColorsSetter(private val fragment: FeedFragment) : (List<Int>) -> Unit {
    override fun invoke(colourResIds: List<Int>) {
        val barChartData = fragment.barChart.data
        // The chart must already hold bar data with at least one data set, or the cast or get(0)
        // throws.
        val barData = barChartData as BarData
        val firstDataSet = barData.dataSets.get(0)
        val barDataSet = firstDataSet as BarDataSet
        val numbers: List<Int> = colourResIds
        val destination = ArrayList<Int>(
            numbers.size
        )
        // requireContext throws if the fragment is not attached, so this must run while it is.
        numbers.forEach { barColourId ->
            val colourInt: Int = barColourId
            destination.add(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    colourInt
                )
            )
        }

        val colourList = destination
        barDataSet.setColors(colourList)
    }
}
