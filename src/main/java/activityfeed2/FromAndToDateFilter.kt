/*
 * A start date paired with an optional, nullable end date.
 */
package activityfeed2

import org.joda.time.LocalDate

data class FromAndToDateFilter(val startDate: LocalDate, val endDate: LocalDate?)
