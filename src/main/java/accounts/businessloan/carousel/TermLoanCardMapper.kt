/*
 * Turns a TermLoanAccount into label/value entries for a business-loan carousel and packs up to
 * two entries into one card model. Each per-field method reads localized strings from the Context.
 * Money is formatted with MoneyFormatter, the rate with the AmountFormatter, and dates with one
 * shared formatter. A missing value falls back to the Unavailable string. principalPaidOff and
 * expectedMaturity return null when there is nothing worth showing, and createCardModel accepts
 * those nulls. Only the expected-maturity entry carries an icon and a click callback, which
 * createCardModel copies into the model's primary or secondary action.
 */
package accounts.businessloan.carousel

import android.content.Context
import app.accounts.viewmodel.MessageCallback
import app.accounts.viewmodel.MoneyFormatter
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselDetailCardModel
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.util.AmountFormatter
import org.joda.time.Interval
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Locale

/**
 * The context supplies every string. decimalFormatProvider formats only the interest rate.
 * androidFrameworkClassFactory is used only to load the label icons in createCardModel.
 */
class TermLoanCardMapper(private val context: Context,
                         private val decimalFormatProvider: AmountFormatter,
                         private val androidFrameworkClassFactory: AndroidFacade) : TermLoanCardSource {

    /**
     * The format is day, abbreviated month name and four-digit year. The fixed English locale
     * keeps month names the same whatever the device language. termEnd, maturityDate and
     * expectedMaturity all use this formatter.
     */
    private val dateFormatter = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.ENGLISH)

    override fun principalPaidOff(account: TermLoanAccount): TermLoanCardSource.CardData? {
        val amount = account.principalPaid
        // Both null and zero produce no entry, so no zero amount is shown. createCardModel skips
        // the null and moves the other entry into the first slot.
        return if (amount == null || amount.isZero()) {
            null
        } else {
            val label = context.getString(R.string.AccountDetails_PrincipalPaidOff)
            val formattedAmount = MoneyFormatter.format(amount)
            TermLoanCardSource.CardData(label = label, topValue = formattedAmount)
        }
    }

    override fun finalRepayment(account: TermLoanAccount): TermLoanCardSource.CardData {
        val label = context.getString(R.string.AccountDetails_FinalRepayment)
        // Only the amount of finalRepayment is printed. When finalRepayment is null the label
        // still appears with the Unavailable text, so this method never returns null.
        val formattedAmount = account.finalRepayment?.let {
            MoneyFormatter.format(it.amount)
        } ?: context.getString(nz.co.belretro.droidbanking.R.string.Unavailable)
        return TermLoanCardSource.CardData(label = label, topValue = formattedAmount)
    }

    override fun createCardModel(title: String?, top: TermLoanCardSource.CardData?, bottom: TermLoanCardSource.CardData?): BusinessAccountCarouselDetailCardModel {
        // Null arguments are dropped rather than kept as blanks. For example, a null top and a
        // non-null bottom puts bottom into the first slot, and an empty entry fills the second.
        val list = mutableListOf<TermLoanCardSource.CardData>()
        top?.let { list.add(top) }
        bottom?.let { list.add(bottom) }
        // The card always shows two slots, so missing entries are filled with empty data
        while (list.size < 2) {
            list.add(TermLoanCardSource.CardData())
        }
        return BusinessAccountCarouselDetailCardModel().apply {
            this.title.set(title)
            this.subtitle.set(list[0].label)
            // A drawable is loaded only when an id was set; 0 is the CardData default meaning no
            // icon, and in that case the field is set to null.
            this.icon.set(list[0].takeIf { it.labelEndDrawableResourceId != 0 }?.let {
                androidFrameworkClassFactory.getDrawable(context, it.labelEndDrawableResourceId)
            })
            val topClick = list[0].labelClickListener
            val topClickId = list[0].labelClickListenerId
            primaryAction = topClick
            // When the id is null, topLabelClickId keeps whatever value the model already held.
            if (topClickId != null) {
                topLabelClickId = topClickId
            }
            // The first slot is expanded only when its entry has a click callback.
            this.expanded.set(topClick != null)
            this.topLabel.set(list[0].topValue)
            // The second entry supplies bottomLabel, bodyText and footerText. The first entry's
            // bottomValue is never read, so text placed there is not shown.
            this.bottomLabel.set(list[1].label)
            this.topIcon.set(list[1].takeIf { it.labelEndDrawableResourceId != 0 }?.let {
                androidFrameworkClassFactory.getDrawable(context, it.labelEndDrawableResourceId)
            })
            val bottomClick = list[1].labelClickListener
            val bottomClickId = list[1].labelClickListenerId
            secondaryAction = bottomClick
            if (bottomClickId != null) {
                bottomLabelClickId = bottomClickId
            }
            this.showBottomLabel.set(bottomClick != null)
            this.bodyText.set(list[1].topValue)
            this.footerText.set(list[1].bottomValue)
        }
    }

    override fun accountType(account: TermLoanAccount): TermLoanCardSource.CardData {
        val label = context.getString(R.string.AccountDetails_AccountType)
        val value = context.getString(R.string.AccountDetails_BusinessFirstTermLoanAccountType)
        return TermLoanCardSource.CardData(label = label, topValue = value)
    }

    /**
     * The label is chosen in this order: no fixedTerm gives EndOfTerm, a floating rate gives
     * InterestResetDate, and a null remainingTerm gives EndOfFixedTerm. Otherwise the label is
     * EndOfVariableLengthFixedTerm, filled with the remaining-term text.
     */
    override fun termEnd(account: TermLoanAccount): TermLoanCardSource.CardData {
        val loanPeriod = account.fixedTerm
        val label: String = if (loanPeriod != null) {
            val interestResetAvailable = account.isFloatingRate()
            if (interestResetAvailable) {
                context.getString(R.string.AccountDetails_InterestResetDate)
            } else {
                val remainingTermPeriod = loanPeriod.remainingTerm
                if (remainingTermPeriod == null) {
                    context.getString(R.string.AccountDetails_EndOfFixedTerm)
                } else {
                    // Only non-zero parts are written, with a space between neighbours. For
                    // example, 1 year, 0 months and 5 days gives "1", the year suffix, a space,
                    // "5" and the day suffix. When all three parts are zero, the template receives
                    // an empty string.
                    val remainingTermPeriodDay = remainingTermPeriod.days
                    val remainingTermPeriodMonth = remainingTermPeriod.months
                    val remainingTermPeriodYear = loanPeriod.remainingTerm!!.years
                    val remainingTermPeriodText = StringBuilder()
                    if (remainingTermPeriodYear > 0) {
                        remainingTermPeriodText.append(remainingTermPeriodYear)
                        remainingTermPeriodText.append(context.getString(R.string.AccountDetails_BusinessLoanPeriod_Year))
                        if (remainingTermPeriodMonth > 0 || remainingTermPeriodDay > 0) {
                            remainingTermPeriodText.append(" ")
                        }
                    }
                    if (remainingTermPeriodMonth > 0) {
                        remainingTermPeriodText.append(remainingTermPeriodMonth)
                        remainingTermPeriodText.append(context.getString(R.string.AccountDetails_BusinessLoanPeriod_Month))
                        if (remainingTermPeriodDay > 0) {
                            remainingTermPeriodText.append(" ")
                        }
                    }

                    if (remainingTermPeriodDay > 0) {
                        remainingTermPeriodText.append(remainingTermPeriodDay)
                        remainingTermPeriodText.append(context.getString(R.string.AccountDetails_BusinessLoanPeriod_Day))
                    }

                    context.getString(R.string.AccountDetails_EndOfVariableLengthFixedTerm, remainingTermPeriodText.toString())
                }
            }
        } else {
            context.getString(R.string.AccountDetails_EndOfTerm)
        }
        // The end date is printed only when remainingTerm is present. If remainingTerm is null,
        // the value is Unavailable even when fixedTerm is set. This also applies in the
        // floating-rate case.
        val value: String = loanPeriod?.let { period ->
            period.remainingTerm?.let {
                dateFormatter.print(period.endDate)
            } ?: context.getString(nz.co.belretro.droidbanking.R.string.Unavailable)
        } ?: context.getString(nz.co.belretro.droidbanking.R.string.Unavailable)
        return TermLoanCardSource.CardData(label = label, topValue = value)
    }

    override fun interestRate(account: TermLoanAccount): TermLoanCardSource.CardData {
        val value = account.interestRate

        return value?.let {
            // The FixedInterestRate label is used only when a rate exists and the loan is not
            // floating.
            val label = if (account.isFloatingRate()) {
                context.getString(R.string.AccountDetails_InterestRate)
            } else {
                context.getString(R.string.AccountDetails_FixedInterestRate)
            }
            // The number is formatted by formatCurrency and then placed into the
            // FormattedInterestRate template.
            val formattedRate = context.getString(R.string.AccountDetails_FormattedInterestRate, decimalFormatProvider.formatCurrency(it))
            TermLoanCardSource.CardData(label = label, topValue = formattedRate)
        } ?: run {
            // With no rate, the generic label is shown whatever the rate type.
            val label = context.getString(R.string.AccountDetails_InterestRate)
            val formattedRate = context.getString(nz.co.belretro.droidbanking.R.string.Unavailable)
            TermLoanCardSource.CardData(label = label, topValue = formattedRate)
        }
    }

    override fun maturityDate(account: TermLoanAccount): TermLoanCardSource.CardData {
        val label = context.getString(R.string.AccountDetails_MaturityDate)
        val value: String = account.maturityDate?.let {
            dateFormatter.print(it)
        } ?: context.getString(nz.co.belretro.droidbanking.R.string.Unavailable)
        return TermLoanCardSource.CardData(label = label, topValue = value)
    }

    override fun expectedMaturity(account: TermLoanAccount, clickListener: MessageCallback): TermLoanCardSource.CardData? {
        val expectedMaturity = account.expectedMaturityDate
        val maturity = account.maturityDate
        // An entry exists only when both dates are present and the expected date is strictly
        // before maturity. Equal or later dates give null, so nothing is shown.
        return if (expectedMaturity == null || maturity == null || expectedMaturity >= maturity) {
            null
        } else {
            val label = context.getString(R.string.AccountDetails_ExpectedMaturityDate)
            val formattedDate = dateFormatter.print(expectedMaturity)
            // The gap is normalized into years, months and days. Days are never displayed.
            val period = Interval(expectedMaturity, maturity).toPeriod().normalizedStandard(PeriodType.yearMonthDay())
            // For a gap under one month, such as 20 days, the text becomes LessThanAMonth followed
            // by Early.
            val value = if (period.months == 0 && period.years == 0) {
                context.getString(R.string.AccountDetails_BusinessLoanPeriod_LessThanAMonth) +
                        context.getString(R.string.AccountDetails_BusinessLoanPeriod_Early)
            } else {
                // Joda prints only the non-zero fields here, with ", " only between two printed
                // fields. Each suffix uses its first text for a value of 1 and its second
                // otherwise. For example, 1 year 2 months 10 days prints "1" with the singular
                // year suffix, then ", ", then "2" with the plural month suffix, then the Early
                // literal.
                PeriodFormatterBuilder()
                        .appendYears()
                        .appendSuffix(context.getString(R.string.AccountDetails_BusinessLoanPeriod_Year),
                                context.getString(R.string.AccountDetails_BusinessLoanPeriod_Years))
                        .appendSeparator(", ")
                        .appendMonths()
                        .appendSuffix(context.getString(R.string.AccountDetails_BusinessLoanPeriod_Month),
                                context.getString(R.string.AccountDetails_BusinessLoanPeriod_Months))
                        .appendLiteral(context.getString(R.string.AccountDetails_BusinessLoanPeriod_Early))
                        .toFormatter()
                        .print(period)
            }
            // The formatted expected date becomes the entry's topValue and the "early" text its
            // bottomValue. The id string reaches topLabelClickId or bottomLabelClickId, depending
            // on which slot createCardModel puts this entry in.
            TermLoanCardSource.CardData(label = label,
                    labelEndDrawableResourceId = nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info_outline,
                    labelClickListener = clickListener,
                    labelClickListenerId = "ExpectedMaturityDate",
                    topValue = formattedDate,
                    bottomValue = value)
        }
    }
}
