/*
 * Bundles a date-range frequency, a mutable list of date groups and the count of filtered
 * transactions.
 */
package app.spending.chart

import app.dates.DateRangeCalculator

data class FeedData
    (var frequency: DateRangeCalculator,
     var groupData: MutableList<GroupData>,
     var numberOfFilteredTransactions: Int)
