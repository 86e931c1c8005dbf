/*
 * Serializable holder for a list of months and a selected month index.
 */
package app.gartalin

import org.joda.time.LocalDate
import java.io.Serializable

data class MonthData(val listOfMonths : List<LocalDate>
, val selectedMonthIndex : Int) : Serializable
