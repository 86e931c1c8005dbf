/*
 * Builds the user-facing strings for changing a loan repayment from a payment frequency and Money
 * amounts. Each of the three methods picks a string resource from its own parallel family
 * (confirmation, text, sub-heading) with a when over FrequencyCode, then resolves it through
 * Context.getString, supplying formatted arguments where that family takes them. Every amount uses
 * the same Money.format options: currency symbol, thousands separator, minus sign and fractional
 * digits shown, currency code and suffix hidden. The confirmation's start date goes through the
 * shared formatter in the companion object. The methods keep no state of their own, so they can be
 * called in any order.
 */
package app.repayment2

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount.FrequencyPayment
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * The Context is used only to resolve string resources, so the wording follows that context's
 * language resources while the date pattern does not.
 */
class ChangeRepaymentFormatter(private val context: Context) : RepaymentFormatter {

    /**
     * Each ChangeRepaymentConfirmation string receives three arguments; positional placeholders
     * such as %1$s pick them in the order passed below, and any argument a string does not
     * reference is ignored.
     */
    override fun formatRepaymentConfirmation(
            frequencyCode: FrequencyPayment.FrequencyCode,
            oldRepaymentAmount: Money,
            newRepaymentAmount: Money,
            startDate: DateTime
    ): String {
        // Because this when is used as a value and has no else branch, the compiler requires every
        // FrequencyCode to be listed; a code added to that type must be mapped here and in the two
        // matching when blocks below before the class compiles.
        val id = when (frequencyCode) {
            FrequencyPayment.FrequencyCode.Daily -> R.string.ChangeRepaymentConfirmation_daily
            FrequencyPayment.FrequencyCode.Weekly -> R.string.ChangeRepaymentConfirmation_weekly
            FrequencyPayment.FrequencyCode.Fortnightly -> R.string.ChangeRepaymentConfirmation_fortnightly
            FrequencyPayment.FrequencyCode.FirstBusinessDay -> R.string.ChangeRepaymentConfirmation_firstBusinessDay
            FrequencyPayment.FrequencyCode.LastBusinessDay -> R.string.ChangeRepaymentConfirmation_lastBusinessDay
            FrequencyPayment.FrequencyCode.Monthly -> R.string.ChangeRepaymentConfirmation_monthly
            FrequencyPayment.FrequencyCode.TwoMonthly -> R.string.ChangeRepaymentConfirmation_twoMonthly
            // Quarterly and HalfYearly map to resources named threeMonthly and sixMonthly; every
            // other entry reuses the code's own name.
            FrequencyPayment.FrequencyCode.Quarterly -> R.string.ChangeRepaymentConfirmation_threeMonthly
            FrequencyPayment.FrequencyCode.HalfYearly -> R.string.ChangeRepaymentConfirmation_sixMonthly
            FrequencyPayment.FrequencyCode.Annually -> R.string.ChangeRepaymentConfirmation_annually
            FrequencyPayment.FrequencyCode.FourWeekly -> R.string.ChangeRepaymentConfirmation_fourWeekly
            FrequencyPayment.FrequencyCode.EightWeekly -> R.string.ChangeRepaymentConfirmation_eightWeekly
            FrequencyPayment.FrequencyCode.TwelveWeekly -> R.string.ChangeRepaymentConfirmation_twelveWeekly
            FrequencyPayment.FrequencyCode.TwentySixWeekly -> R.string.ChangeRepaymentConfirmation_twentySixWeekly
            FrequencyPayment.FrequencyCode.FiftyTwoWeekly -> R.string.ChangeRepaymentConfirmation_fiftyTwoWeekly
            // These four codes have no wording of their own and fall back to the _unknown
            // resource; the other two methods group them the same way.
            FrequencyPayment.FrequencyCode.Unknown,
            FrequencyPayment.FrequencyCode.AtMaturity,
            FrequencyPayment.FrequencyCode.Synchronized,
            FrequencyPayment.FrequencyCode.Irregular -> R.string.ChangeRepaymentConfirmation_unknown
        }
        // Format arguments: new amount, old amount, then the start date
        return context.getString(
                id,
                newRepaymentAmount.format(
                        Money.CurrencyCodePrefix.Hide,
                        Money.CurrencyPrefix.Show,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Show,
                        Money.FractionalDigits.Show
                ),
                oldRepaymentAmount.format(
                        Money.CurrencyCodePrefix.Hide,
                        Money.CurrencyPrefix.Show,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Show,
                        Money.FractionalDigits.Show
                ),
                dateFormat.format(startDate.toDate())
        )
    }

    /**
     * Produces a one-line description with the amount as the only format argument; for example
     * Quarterly selects ChangeRepaymentText_threeMonthly and fills it with the formatted amount.
     */
    override fun formatRepaymentText(
            frequencyCode: FrequencyPayment.FrequencyCode,
            repaymentAmount: Money
    ): String {
        // Mirrors the confirmation mapping entry for entry, only in the ChangeRepaymentText
        // family.
        val id = when (frequencyCode) {
            FrequencyPayment.FrequencyCode.Daily -> R.string.ChangeRepaymentText_daily
            FrequencyPayment.FrequencyCode.Weekly -> R.string.ChangeRepaymentText_weekly
            FrequencyPayment.FrequencyCode.Fortnightly -> R.string.ChangeRepaymentText_fortnightly
            FrequencyPayment.FrequencyCode.FirstBusinessDay -> R.string.ChangeRepaymentText_firstBusinessDay
            FrequencyPayment.FrequencyCode.LastBusinessDay -> R.string.ChangeRepaymentText_lastBusinessDay
            FrequencyPayment.FrequencyCode.Monthly -> R.string.ChangeRepaymentText_monthly
            FrequencyPayment.FrequencyCode.TwoMonthly -> R.string.ChangeRepaymentText_twoMonthly
            FrequencyPayment.FrequencyCode.Quarterly -> R.string.ChangeRepaymentText_threeMonthly
            FrequencyPayment.FrequencyCode.HalfYearly -> R.string.ChangeRepaymentText_sixMonthly
            FrequencyPayment.FrequencyCode.Annually -> R.string.ChangeRepaymentText_annually
            FrequencyPayment.FrequencyCode.FourWeekly -> R.string.ChangeRepaymentText_fourWeekly
            FrequencyPayment.FrequencyCode.EightWeekly -> R.string.ChangeRepaymentText_eightWeekly
            FrequencyPayment.FrequencyCode.TwelveWeekly -> R.string.ChangeRepaymentText_twelveWeekly
            FrequencyPayment.FrequencyCode.TwentySixWeekly -> R.string.ChangeRepaymentText_twentySixWeekly
            FrequencyPayment.FrequencyCode.FiftyTwoWeekly -> R.string.ChangeRepaymentText_fiftyTwoWeekly
            FrequencyPayment.FrequencyCode.Unknown,
            FrequencyPayment.FrequencyCode.AtMaturity,
            FrequencyPayment.FrequencyCode.Synchronized,
            FrequencyPayment.FrequencyCode.Irregular -> R.string.ChangeRepaymentText_unknown
        }
        // The amount options match those in the confirmation, so the figure reads the same in both
        // strings.
        return context.getString(id, repaymentAmount.format(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Show,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show,
                Money.FractionalDigits.Show
        ))
    }

    /**
     * Returns a heading that depends only on the frequency; no amount or date is passed.
     */
    override fun formatRepaymentSubHeading(frequencyCode: FrequencyPayment.FrequencyCode): String {
        val id = when (frequencyCode) {
            FrequencyPayment.FrequencyCode.Daily -> R.string.ChangeRepaymentSubHeading_daily
            FrequencyPayment.FrequencyCode.Weekly -> R.string.ChangeRepaymentSubHeading_weekly
            FrequencyPayment.FrequencyCode.Fortnightly -> R.string.ChangeRepaymentSubHeading_fortnightly
            FrequencyPayment.FrequencyCode.FirstBusinessDay -> R.string.ChangeRepaymentSubHeading_firstBusinessDay
            FrequencyPayment.FrequencyCode.LastBusinessDay -> R.string.ChangeRepaymentSubHeading_lastBusinessDay
            FrequencyPayment.FrequencyCode.Monthly -> R.string.ChangeRepaymentSubHeading_monthly
            FrequencyPayment.FrequencyCode.TwoMonthly -> R.string.ChangeRepaymentSubHeading_twoMonthly
            FrequencyPayment.FrequencyCode.Quarterly -> R.string.ChangeRepaymentSubHeading_threeMonthly
            FrequencyPayment.FrequencyCode.HalfYearly -> R.string.ChangeRepaymentSubHeading_sixMonthly
            FrequencyPayment.FrequencyCode.Annually -> R.string.ChangeRepaymentSubHeading_annually
            FrequencyPayment.FrequencyCode.FourWeekly -> R.string.ChangeRepaymentSubHeading_fourWeekly
            FrequencyPayment.FrequencyCode.EightWeekly -> R.string.ChangeRepaymentSubHeading_eightWeekly
            FrequencyPayment.FrequencyCode.TwelveWeekly -> R.string.ChangeRepaymentSubHeading_twelveWeekly
            FrequencyPayment.FrequencyCode.TwentySixWeekly -> R.string.ChangeRepaymentSubHeading_twentySixWeekly
            FrequencyPayment.FrequencyCode.FiftyTwoWeekly -> R.string.ChangeRepaymentSubHeading_fiftyTwoWeekly
            FrequencyPayment.FrequencyCode.Unknown,
            FrequencyPayment.FrequencyCode.AtMaturity,
            FrequencyPayment.FrequencyCode.Synchronized,
            FrequencyPayment.FrequencyCode.Irregular -> R.string.ChangeRepaymentSubHeading_unknown
        }
        // getString without arguments returns the resource as stored, so a format placeholder in a
        // SubHeading string would show literally instead of being filled.
        return context.getString(id)
    }

    companion object {
        /**
         * The pattern gives the full weekday name, a two-digit day of month and the full month
         * name with no year, always in English whatever the device locale; for example day 5
         * prints as 05. One instance is shared by every formatter object.
         */
        private val dateFormat = SimpleDateFormat("EEEE dd MMMM", Locale.ENGLISH)
    }
}
