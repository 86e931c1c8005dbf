/*
 * Scales the spending chart only if the overview's lastScaleValue still equals expectedValue. A
 * run whose expected value has since changed does nothing, and a null lastScaleValue never
 * triggers scaling, even when expectedValue is also null.
 */
package activityfeed2

import app.threading.ActionListener

class SpendLimitRunnable(private val expectedValue: Float?, private val spendingOverviewViewModel: SpendingOverviewViewModel, private val xAxisScaleValue: Float) :
                         ActionListener {

    override fun onAction() {
        val lastValue = spendingOverviewViewModel.lastScaleValue
        if (expectedValue == lastValue && spendingOverviewViewModel.lastScaleValue != null) {
            spendingOverviewViewModel.onChartScaled(xAxisScaleValue)
        }
    }
}
