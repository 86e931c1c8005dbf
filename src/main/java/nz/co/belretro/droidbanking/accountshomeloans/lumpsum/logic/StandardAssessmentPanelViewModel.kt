/*
 * Shows the result of a lump-sum home loan payment assessment as observable, data-bound view
 * state. Assessment callbacks (not required, started, completed) set three boolean flags and the
 * value text of four result cells. onCreate has already labelled and styled those cells. On
 * completion, populateResult formats interest saved, time saved, the new end date and the early
 * repayment charge. It then picks a conditions paragraph from the loan's link status, its total
 * money group and the offset account. Failures are posted as AssessmentErrorEvent through the
 * session listener, and taps on link text come back as a view intent on a single-fire event.
 */
package nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import accounts3.AccountRepository
import accounts4.HomeLoanAccount
import app.android.AndroidFacade
import app.session4.SessionStateListener
import lf.AssessmentErrorEvent
import lf.AssessmentException
import assessment.AssessmentListener
import money.display.fromMoney
import logging.Logger
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPaymentResult
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.Interval
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatterBuilder
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Acts as a lifecycle observer, an assessment listener and a session handle at once. Cell labels
 * and styles are set in onCreate, and only the value texts are cleared between assessments. So
 * labels changed by one result, such as a trailing asterisk, stay in place for later results
 * unless a later branch sets them again.
 */
internal class StandardAssessmentPanelViewModel(
    private val application: Application,
    private val sessionProvider: AccountRepository,
    private val spannableProvider: SpanStyler,
    val androidFrameworkClassFactory: AndroidFacade,
    private val eventBusProvider: SessionStateListener
) : AndroidViewModel(application), LifecycleObserver, AssessmentListener, SessionStateListener.SessionHandle {

    /**
     * Written only by the clickable spans built in addClickableLink, so each tap on link text
     * fires exactly one intent to whoever observes it.
     */
    val startActivityEvent = SingleLiveEvent<Intent>()
    /**
     * Hands out the same event as plain LiveData, so observers can read it but cannot post to it.
     */
    val events = Events(startActivityEvent)

    val state = ViewState()

    /**
     * The locale is fixed to English, so month abbreviations in the new end date do not follow the
     * device language.
     */
    val formatter: DateTimeFormatter = DateTimeFormat.forPattern("d MMM yyyy").withLocale(Locale.ENGLISH)

    /**
     * Underlines nothing itself. It adds a ClickableSpan over every occurrence of targetText in
     * the builder's current text. For example, "More. More" with target "More" gets spans at 0 to
     * 4 and 6 to 10. Text appended after this call is not searched.
     */
    fun addClickableLink(builder: SpannableStringBuilder, targetText: String, url: String) {
        var startIndex = builder.toString().indexOf(targetText, 0)
        // indexOf returns -1 when nothing more is found, which ends the loop. An empty target
        // would never advance, because endIndex would equal startIndex.
        while (startIndex > -1) {
            val endIndex = startIndex + targetText.length
            builder.setSpan(object : ClickableSpan()  {
                override fun onClick(widget: View) {
                    // The intent and the URI are created inside onClick, so the facade is only
                    // called when the user actually taps.
                    val intent = androidFrameworkClassFactory.newActionIntent(Intent.ACTION_VIEW).apply {
                        data = androidFrameworkClassFactory.parseUri(url)
                    }
                    startActivityEvent.value = intent
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes at the end of the last match, so overlapping occurrences are not
            // linked twice.
            startIndex = builder.toString().indexOf(targetText, endIndex)
        }
    }

    /**
     * Holds the fields that the layout binds to. The three flags are set together by the listener
     * callbacks below, and the four cells show a label as primary text and a result as tertiary
     * text.
     */
    class ViewState {
        val assessmentInProgress: ObservableBoolean = ObservableBoolean(false)
        val awaitingResult: ObservableBoolean = ObservableBoolean(false)
        val resultReady: ObservableBoolean = ObservableBoolean(false)

        val interestSavedCell = SGCellBaseDataThreeAModel()
        val timeSavedCell = SGCellBaseDataThreeAModel()
        val earlyRepaymentCell = SGCellBaseDataThreeAModel()
        val newEndDateCell = SGCellBaseDataThreeAModel()
        /**
         * Set only at the end of populateResult and never cleared by resetLoadingFlags, so an
         * earlier conditions text stays until the next successful result.
         */
        val conditionsText = ObservableField<SpannableString>()
    }


    data class Events(val startActivity: LiveData<Intent>)

    /**
     * Must run before any assessment callback, because it sets the labels, text styles and padding
     * that populateResult relies on. Each of the four cells gets the same styling and differs only
     * in its label string.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        state.interestSavedCell.apply {
            primaryText.set(application.getString(R.string.HomeLoan_LumpSum_InterestSaved))
            primaryStyle.set(SGTextType.SGTextLabelDn)
            topPadding.set(8)
            tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
            bottomPadding.set(8)
            // The divider spacing is a dimension resource id from the app-wide R class, not a
            // pixel value.
            dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
        }

        state.timeSavedCell.apply {
            primaryText.set(application.getString(R.string.HomeLoan_LumpSum_TimeSaved))
            primaryStyle.set(SGTextType.SGTextLabelDn)
            topPadding.set(8)
            tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
            bottomPadding.set(8)
            dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
        }

        state.newEndDateCell.apply {
            primaryText.set(application.getString(R.string.HomeLoan_LumpSum_NewExpectedEndDate))
            primaryStyle.set(SGTextType.SGTextLabelDn)
            topPadding.set(8)
            tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
            bottomPadding.set(8)
            dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
        }

        state.earlyRepaymentCell.apply {
            primaryText.set(application.getString(R.string.HomeLoan_LumpSum_EarlyRepaymentCharge))
            primaryStyle.set(SGTextType.SGTextLabelDn)
            topPadding.set(8)
            tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
            bottomPadding.set(8)
            dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
        }

    }

    /**
     * Treats "not required" the same as a cleared state: all flags become false and the result
     * texts are emptied.
     */
    override fun onAssessmentNotRequired() {
        Logger.log("StandardAssessmentPanelViewModel: onAssessmentNotRequired")
        resetLoadingFlags()
    }

    /**
     * Raises all three flags and blanks the previous values, so stale numbers are not shown while
     * the new assessment runs.
     */
    override fun onAssessmentStarted() {
        Logger.log("StandardAssessmentPanelViewModel: onAssessmentStarted")
        state.assessmentInProgress.set(true)
        state.awaitingResult.set(true)
        state.resultReady.set(true)
        clearResultTexts()
    }

    /**
     * A null result is handled like "not required". Any exception thrown while populating is
     * turned into an AssessmentErrorEvent instead of propagating.
     */
    override fun onAssessmentCompleted(result: LumpSumPaymentResult?, homeLoanAccount: HomeLoanAccount, offsetAccount: Account?, newEndDateText: String?) {
        Logger.log("StandardAssessmentPanelViewModel: onAssessmentCompleted")
        if (result == null) {
            resetLoadingFlags()
            return
        }
        try {
            // Populate runs before the flags change, so a throw partway through leaves the flags
            // as onAssessmentStarted set them until the catch block resets them.
            populateResult(result, homeLoanAccount, offsetAccount, newEndDateText)
            state.assessmentInProgress.set(true)
            state.awaitingResult.set(false)
            state.resultReady.set(true)
        } catch (e: AssessmentException) {
            resetLoadingFlags()
            val error = if (!e.message.isNullOrBlank()) e.message else application.getString(R.string.HomeLoan_LumpSum_AssessingError)
            eventBusProvider.post(AssessmentErrorEvent(error!!))
        } catch (e: Exception) {
            resetLoadingFlags()
            val error = application.getString(R.string.HomeLoan_LumpSum_AssessingError)
            eventBusProvider.post(AssessmentErrorEvent(error))
        }
    }

    /**
     * Lowers every flag and clears the four value texts. Labels, styles and the conditions text
     * are left unchanged.
     */
    fun resetLoadingFlags() {
        state.assessmentInProgress.set(false)
        state.awaitingResult.set(false)
        state.resultReady.set(false)
        clearResultTexts()
    }

    fun clearResultTexts() {
        state.interestSavedCell.tertiaryText.set("")
        state.timeSavedCell.tertiaryText.set("")
        state.newEndDateCell.tertiaryText.set("")
        state.earlyRepaymentCell.tertiaryText.set("")
    }

    /**
     * Fills every cell in a fixed order: interest, time saved, end date, charge, and then the
     * scenario overrides. The overrides may replace the interest text and the labels set earlier
     * in this method.
     */
    fun populateResult(result: LumpSumPaymentResult, homeLoanAccount: HomeLoanAccount, offsetAccount: Account?, newEndDateText: String?) {
        val context: Context = application

        val interestToMaturityDifference = result.interestToMaturityDifference
        // If the difference is present, it is shown with a currency symbol, thousands separators
        // and cents, and without a minus sign. If it is absent, a "not available" string is shown.
        // Most scenario branches below overwrite this text, so it survives only where no later
        // branch sets it.
        val interestSavedText = if (interestToMaturityDifference != null) interestToMaturityDifference.format(
            Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Show,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show
        ) else context.getString(R.string.HomeLoan_LumpSum_Not_Available)

        state.interestSavedCell.tertiaryText.set(interestSavedText)

        val currentLoanState = result.currentLoanState
        val futureLoanState = result.futureLoanState

        val currentMaturityDate = currentLoanState.maturityDate
        val futureMaturityDate = futureLoanState.maturityDate

        // This check must come before building the Interval, because Joda's Interval rejects an
        // end that is earlier than its start.
        val isFutureDateLate = futureMaturityDate.isAfter(currentMaturityDate)
        val timeSavedText: String

        if (isFutureDateLate) {
            timeSavedText = context.getString(R.string.HomeLoan_LumpSum_TimeSavedLessThanOneMonth)
        } else {
            // The Interval runs from the future maturity date to the current one.
            // normalizedStandard with yearMonthDay folds any weeks into days, leaving only years,
            // months and days.
            val periodBetween = Interval(futureMaturityDate, currentMaturityDate).toPeriod().normalizedStandard(PeriodType.yearMonthDay())
            // A gap of zero years, zero months and some days, for example 20 days, reads as "less
            // than one month" instead of an empty period.
            if (periodBetween.days < 31 && periodBetween.months == 0 && periodBetween.years == 0) {
                timeSavedText = context.getString(R.string.HomeLoan_LumpSum_TimeSavedLessThanOneMonth)
            } else {
                // Only years and months are printed, each with a singular or plural suffix and ",
                // " between them. A gap of 2 years, 1 month and 14 days prints the year and month
                // parts and drops the 14 days.
                val periodFormatter = PeriodFormatterBuilder()
                    .appendYears()
                    .appendSuffix(context.getString(R.string.HomeLoan_LumpSum_PeriodYear), context.getString(R.string.HomeLoan_LumpSum_PeriodYears))
                    .appendSeparator(", ")
                    .appendMonths()
                    .appendSuffix(context.getString(R.string.HomeLoan_LumpSum_PeriodMonth), context.getString(R.string.HomeLoan_LumpSum_PeriodMonths))
                    .toFormatter()
                timeSavedText = periodFormatter.print(periodBetween)
            }
        }
        state.timeSavedCell.tertiaryText.set(timeSavedText)

        val newMaturityDate = futureLoanState.maturityDate
        // Compares the current and future maturity dates for equality. The newEndDateText
        // parameter is only checked for blankness and is never displayed.
        val isSameLoanStates = newMaturityDate == currentLoanState.maturityDate

        // A "-" appears only when the maturity date is unchanged and no end-date text was
        // supplied. Otherwise the future maturity date is formatted as "d MMM yyyy".
        if (isSameLoanStates && (newEndDateText == null || newEndDateText.isBlank())) {
            state.newEndDateCell.tertiaryText.set("-")
        } else {
            state.newEndDateCell.tertiaryText.set(formatter.print(newMaturityDate))
        }


        // Rebuilds the charge label with an underline across its whole length and replaces the
        // plain label set in onCreate.
        val newEndDate = spannableProvider.newTextBuilder().apply {
            append(context.getString(R.string.HomeLoan_LumpSum_EarlyRepaymentCharge))
            setSpan(UnderlineSpan(), 0, context.getString(R.string.HomeLoan_LumpSum_EarlyRepaymentCharge).length, 0)
        }
        state.earlyRepaymentCell.primaryText.set(spannableProvider.styleTextAlternate(newEndDate))

        val earlyRepaymentCharge = result.earlyRepaymentCharge

        // Zero, or one dollar and above, uses the normal money text. Any other amount is shown in
        // cents.
        if (earlyRepaymentCharge.isZero || BigDecimal.ONE <= earlyRepaymentCharge.amount) {
            state.earlyRepaymentCell.tertiaryText.set(earlyRepaymentCharge.fromMoney(true).text)
        } else {
            val amount = requireNotNull(earlyRepaymentCharge.amount) { "The amount for ERC can't be null" }
            // Takes the fractional part, multiplies it by 100 and rounds half down. For example,
            // 0.456 becomes 45.600, which rounds to 46, while 0.005 becomes 0.500, which rounds to
            // 0. The count picks the plural form and is also passed as the format argument.
            val cents = amount.remainder(BigDecimal.ONE).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_DOWN).toInt()
            state.earlyRepaymentCell.tertiaryText.set(context.resources.getQuantityString(R.plurals.HomeLoan_LumpSum_EarlyRepaymentChargeInCents, cents, cents))
        }

        // Receives exactly one scenario paragraph at most, followed by "find out more" text and a
        // blank line, and then paragraphs B and C are always appended.
        val conditionsSpannableString = spannableProvider.newTextBuilder()

        if (homeLoanAccount.isLinked) {// linked account: scenarios 1, 3a, 3b or 5
            // A missing total money group aborts the whole population with the scenario 6 message.
            // The cells filled so far are then cleared by onAssessmentCompleted's catch block.
            val totalMoneyGroup = sessionProvider.getTotalMoneyGroup(homeLoanAccount.accountHash)
            if (totalMoneyGroup == null) {
                val error = context.getString(R.string.HomeLoan_LumpSum_Scenario6Error)
                throw AssessmentException(error)
            } else if (offsetAccount != null) {
                // Stays true when the group has no accounts at all, or when none of them has a
                // related hash equal to the offset account's hash.
                var significantPortfolioBalance = true
                for (account in totalMoneyGroup.cifAccounts) { // look for a group account related to the offset account
                    if (account.relatedAccountHash == offsetAccount.accountHash) {
                        significantPortfolioBalance = false
                        break
                    }
                }
                if (significantPortfolioBalance) { // no related group account: scenarios 3a, 3b or 5
                    // The non-breaking space keeps the asterisk on the same line as the label when
                    // the text wraps.
                    state.interestSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_InterestSaved) + "\u00A0*")

                    if (offsetAccount.isOffsetAccount) {// offset account: scenario 5
                        state.interestSavedCell.tertiaryText.set(result.interestToMaturityDifference.fromMoney(true).text)

                        state.timeSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_TimeSaved) + "\u00A0*")

                        conditionsSpannableString.append(context.getString(R.string.HomeLoan_LumpSum_ConditionsParagraphScenario5)).append(" ").append(context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)).append("\n").append("\n")
                        // The "find out more" string is the target text to find, not the link
                        // address. Every occurrence of it in the builder so far becomes a link to
                        // the scenario's address.
                        val conditionsURL = context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)
                        addClickableLink(conditionsSpannableString, conditionsURL, "https://www.bank.example/goto/lumpsum5")
                    } else { // not an offset account
                        // Adds the group's total offset amount to its loan total. For example,
                        // 20000 plus -350000 gives -330000, which is below zero and selects
                        // scenario 3a. A null total offset amount throws here and is reported
                        // through the generic error path.
                        val offsetBalance = totalMoneyGroup.totalOffsetAmount.amount!!.add(totalMoneyGroup.loanTotal.amount)
                        if (offsetBalance < BigDecimal.ZERO) { // combined offset and loan balance is negative: scenario 3a
                            state.interestSavedCell.tertiaryText.set(result.interestToMaturityDifference.fromMoney(true).text)

                            conditionsSpannableString.append(context.getString(R.string.HomeLoan_LumpSum_ConditionsParagraphScenario3a)).append(" ").append(context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)).append("\n").append("\n")
                            val conditionsURL = context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)
                            addClickableLink(conditionsSpannableString, conditionsURL!!, "https://www.bank.example/goto/lumpsum3a")
                        } else { // otherwise: scenario 3b
                            // A fixed string is used here instead of formatting the charge, so it
                            // always shows a dollar sign whatever the result's currency.
                            state.interestSavedCell.tertiaryText.set("$0.00")
                            conditionsSpannableString.append(context.getString(R.string.HomeLoan_LumpSum_ConditionsParagraphScenario3b)).append(" ").append(context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)).append("\n").append("\n")
                            val conditionsURL = context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)
                            addClickableLink(conditionsSpannableString, conditionsURL!!, "https://www.bank.example/goto/lumpsum3b")
                        }
                    }
                } else { // a group account relates to the offset account: scenario 1
                    // When the related account is not an offset account, nothing in this branch
                    // runs. The interest text keeps its earlier format, and no scenario paragraph
                    // is added.
                    if (offsetAccount.isOffsetAccount) {
                        state.interestSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_InterestSaved) + "\u00A0*")
                        state.interestSavedCell.tertiaryText.set("$0.00")
                        conditionsSpannableString.append(context.getString(R.string.HomeLoan_LumpSum_ConditionsParagraphScenario1)).append(" ").append(context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)).append("\n").append("\n")
                        val conditionsURL = context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)
                        addClickableLink(conditionsSpannableString, conditionsURL, "https://www.bank.example/goto/lumpsum1")
                    }
                }
            } else {// no offset account
                // Resets both labels to their plain form, removing any asterisk left over from an
                // earlier assessment.
                state.interestSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_InterestSaved))
                state.timeSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_TimeSaved))
                state.interestSavedCell.tertiaryText.set(result.interestToMaturityDifference.fromMoney(true).text)
            }
        }

        else { // not linked: scenario 2
            // For an unlinked loan, only an offset-type account adds the scenario 2 paragraph and
            // the asterisks. Both paths then show the interest difference.
            if (offsetAccount != null) {
                if (offsetAccount.isOffsetAccount) { // offset account: scenario 2
                    state.interestSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_InterestSaved) + "\u00A0*")
                    state.timeSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_TimeSaved) + "\u00A0*")

                    conditionsSpannableString.append(context.getString(R.string.HomeLoan_LumpSum_ConditionsParagraphScenario2)).append(" ").append(context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)).append("\n").append("\n")
                    val conditionsURL = context.getString(R.string.HomeLoan_LumpSum_ConditionsFindOutMore)
                    addClickableLink(conditionsSpannableString, conditionsURL!!, "https://www.bank.example/goto/lumpsum2")
                } else { // not an offset account
                    state.interestSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_InterestSaved))
                    state.timeSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_TimeSaved))
                }
                // fromMoney(true) is used here, as in the other branches, rather than the explicit
                // format options used for the first interest text.
                state.interestSavedCell.tertiaryText.set(result.interestToMaturityDifference.fromMoney(true).text)
            }
            else { // no offset account
                state.interestSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_InterestSaved))
                state.timeSavedCell.primaryText.set(context.getString(R.string.HomeLoan_LumpSum_TimeSaved))
                state.interestSavedCell.tertiaryText.set(result.interestToMaturityDifference.fromMoney(true).text)
            }
        }

        // Appended after any link was added, so occurrences of the link text inside paragraphs B
        // or C are not made clickable.
        conditionsSpannableString.append(context.getString(R.string.HomeLoan_LumpSum_ConditionsParagraphB))
        conditionsSpannableString.append("\n").append("\n")
        conditionsSpannableString.append(context.getString(R.string.HomeLoan_LumpSum_ConditionsParagraphC))
        state.conditionsText.set(spannableProvider.styleTextAlternate(conditionsSpannableString))
    }
}
