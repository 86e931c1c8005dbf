/*
 * Maps each date to its posted and unposted chart amounts; both the map and the property are
 * mutable.
 */
package app.spending.chart

import org.joda.time.LocalDate

data class ChartData (
        var chartFrequencyMap : MutableMap<LocalDate, ChartTransactionAmountData>
)
