/*
 * Formats money amounts, fractional-year periods and rollover terms as display strings, using
 * English-locale number and date formats shared through the companion object. formatTerm builds
 * its label by calling appendYears, appendMonths and appendDays in that order on one
 * StringBuilder. Each of these appends its unit only when its count is positive, and adds a space
 * only if a smaller unit will follow, so the pieces are joined by single spaces. Unit suffixes
 * come from string resources and are singular only when the count is exactly 1.
 */
package app.format2

import android.app.Application
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.domain.money.Money
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class Formatters {

    companion object PeriodFormatter {
        /**
         * The pattern keeps at most two decimal places and drops trailing zeros, so 1.5f formats
         * as 1.5 and 2.0f as 2. English symbols keep the decimal point a dot whatever the device
         * locale is.
         */
        val decimalFormat = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

        /**
         * The pattern gives an unpadded day, an abbreviated English month name and a four-digit
         * year.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("d MMM yyyy").withLocale(Locale.ENGLISH)

        fun appendDays(
                builder: StringBuilder,
                days: Int,
                context: Application
        ) = with(builder) {
            // A count of zero or below appends nothing at all.
            if (days > 0) {
                append(days)
                // Any count other than 1 takes the plural suffix.
                if (days != 1) {
                    append(context.getString(R.string.AccountDetails_PeriodDays))
                } else {
                    append(context.getString(R.string.AccountDetails_PeriodDay))
                }
            }
        }

        fun appendMonths(
                builder: StringBuilder,
                months: Int,
                days: Int,
                context: Application
        ) = with(builder) {
            if (months > 0) {
                append(months)
                if (months != 1) {
                    append(context.getString(R.string.AccountDetails_PeriodMonths))
                } else {
                    append(context.getString(R.string.AccountDetails_PeriodMonth))
                }
                // A separator is added only when days will follow, so months=3 with days=0 leaves
                // no trailing space.
                if (days > 0) {
                    append(" ")
                }
            }
        }

        fun appendYears(
                builder: StringBuilder,
                years: Int,
                months: Int,
                days: Int,
                context: Application
        ) = with(builder) {
            if (years > 0) {
                append(years)
                if (years != 1) {
                    append(context.getString(R.string.AccountDetails_PeriodYears))
                } else {
                    append(context.getString(R.string.AccountDetails_PeriodYear))
                }
                // Years are followed by a space if either months or days will be appended after
                // them.
                if (months > 0 || days > 0) {
                    append(" ")
                }
            }
        }

        // The whole period expressed in fractional years.
        fun formatYears(years: Int, months: Int, days: Int): String =
                decimalFormat.format((years.toFloat() + months.toFloat() / 12) + days.toFloat() / 365)

        /**
         * A null amount yields an empty string.
         */
        fun formatMoney(money: Money?): String =
                if (money == null) {
                    ""
                } else {
                    // Infinite amounts show their displayText, or an empty string if that is null.
                    // Other amounts are formatted without a currency prefix, suffix or thousands
                    // separator, but with the negative sign shown.
                    if (money.isInfinite) money.displayText ?: "" else money.format(
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Hide,
                            Money.NegativeAmountSymbol.Show
                    )
                }

        /**
         * Worked example: years=2, months=0, days=5 gives "2" plus the years suffix and a space
         * (because days > 0), nothing for months, then "5" plus the days suffix. A term with all
         * fields zero gives an empty string.
         */
        fun formatTerm(term: RolloverOption.CompleteTerm, context: Application): String {
            val sb = StringBuilder()
            val years = term.years
            val months = term.months
            // One and a half years is shown as 18 months.
            val handled = with(sb) {
                // Only exactly years=1 with months=6 is special-cased. It returns before days are
                // read, so any days on such a term are not shown.
                if (years == 1 && months == 6) {
                    append(18)
                    append(context.getString(R.string.AccountDetails_PeriodMonths))
                    true
                } else false
            }
            if (handled) return sb.toString()

            val days = term.days

            // The order of these calls fixes the output order, and each call's spacing depends on
            // the larger-to-smaller sequence.
            appendYears(sb, years, months, days, context)
            appendMonths(sb, months, days, context)
            appendDays(sb, days, context)

            return sb.toString()
        }
    }
}
