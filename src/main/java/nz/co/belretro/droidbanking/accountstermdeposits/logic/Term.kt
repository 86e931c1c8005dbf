/*
 * Holds a term as separate counts of years, months and days. fromTermDtos builds a Term by summing
 * TermDto unit/value pairs, and formatTerm renders it as localized plural text.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import nz.co.belretro.droidbanking.R
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Term(
  @SerializedName("years") val years: Int = 0,
  @SerializedName("months") val months: Int = 0,
  @SerializedName("days") val days: Int = 0
) : Serializable {

  /**
   * Zero parts are skipped and a single space separates the parts that remain. For example, 1
   * year, 0 months, 15 days gives the years phrase, one space, then the days phrase. An all-zero
   * Term gives an empty string.
   */
  fun formatTerm(context: Context): String {
    val builder = StringBuilder()
    if (years != 0) {
      builder.append(context.resources.getQuantityString(R.plurals.AccountDetails_TermYears, years, years))
    }
    if (months != 0) {
      if (builder.isNotEmpty()) {
        builder.append(" ")
      }
      builder.append(context.resources.getQuantityString(R.plurals.AccountDetails_TermMonths, months, months))
    }
    if (days != 0) {
      if (builder.isNotEmpty()) {
        builder.append(" ")
      }
      builder.append(context.resources.getQuantityString(R.plurals.AccountDetails_TermDays, days, days))
    }
    return builder.toString()
  }

  companion object {
    /**
     * Units match case-sensitively in singular or plural form, and unknown units are ignored.
     * Repeated units add up without carrying over, so 6 months plus 6 months gives months = 12 and
     * years = 0.
     */
    fun fromTermDtos(terms: List<TermDto>): Term {
      var termYears = 0
      var termMonths = 0
      var termDays = 0

      terms.forEach {
        when (it.unit) {
          "days", "day" -> termDays += it.value
          "months", "month" -> termMonths += it.value
          "years", "year" -> termYears += it.value
        }
      }

      return Term(termYears, termMonths, termDays)
    }
  }
}
