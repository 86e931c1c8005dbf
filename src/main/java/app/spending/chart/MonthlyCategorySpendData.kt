/*
 * Holds a mutable list of per-category spend entries for a single date.
 */
package app.spending.chart

import org.joda.time.LocalDate

data class MonthlyCategorySpendData(val date: LocalDate,
                                    val listOfCategorySpendData: MutableList<CategorySpendData>)
