/*
 * Drives the assessment panel for a changed loan repayment by turning assessment callbacks into
 * observable flags, a styled heading, four data cells and a legal text for data binding. onCreate
 * fills in the fixed labels and styles of the cells. onAssessmentStarted shows the panel in a
 * loading state with its values cleared, onAssessmentNotRequired hides it, and
 * onAssessmentCompleted fills in the values from the result. All of this lives in the shared
 * PanelState held by assessmentState, which each callback rewrites.
 */
package nz.co.belretro.droidbanking.telsara.meldavex.logic

import android.app.Application
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import meldavex.SubscriptionProvider
import app.android.AndroidFacade
import app.repayment.PhoneCallSpan
import app.currency2.Currency
import logging.Logger
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentAssesmentResultDto
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler as SpannableProvider
import org.joda.time.Interval
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Locale

class MeldaVexStandardAssessmentPanelViewModel(
    val app: Application,
    val spannableProvider: SpannableProvider,
    val androidFrameworkClassFactory: AndroidFacade
)
    : AndroidViewModel(app),
    DefaultLifecycleObserver,
    SubscriptionProvider {

    /**
     * Wraps the one-shot events for observers; startActivity is activityEvents exposed under the
     * read-only LiveData type.
     */
    data class Events(
        val startActivity: LiveData<Intent>
    )

    /**
     * Holds the bound panel state; the callbacks combine the three flags as hidden (all false),
     * loading (visible and loading) or done (visible and completed).
     */
    class PanelState {
        @JvmField val assessmentVisible = ObservableBoolean(false)
        @JvmField val assessmentLoading = ObservableBoolean(false)
        @JvmField val assessmentCompleted = ObservableBoolean(false)

        @JvmField val heading = ObservableField<SpannableString>()

        @JvmField val interestCell = SGCellBaseDataThreeAModel()
        @JvmField val timeCell = SGCellBaseDataThreeAModel()
        @JvmField val expectedEndDateCell = SGCellBaseDataThreeAModel()
        @JvmField val finalPaymentCell = SGCellBaseDataThreeAModel()

        @JvmField val legalChat = ObservableField<SpannableString>()
    }

    val activityEvents = SingleLiveEvent<Intent>()
    val events = Events(startActivity = activityEvents)

    @JvmField val assessmentState = PanelState()

    /**
     * Prints end dates as a two-digit day, an abbreviated month and a four-digit year, with
     * English month names whatever the device locale is.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.ENGLISH)

    /**
     * Shows the currency symbol, thousands separators and fraction digits, but no currency code or
     * suffix; a null amount gives the Lumpsum_Not_Available text instead.
     */
    fun formatMoney(money: Money?): String {
        return money?.format(
            Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Show,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show) ?: getApplication<Application>().getString(R.string.Lumpsum_Not_Available)
    }

    /**
     * Hides the panel and resets every flag and value, so a later start begins from a clean state.
     */
    override fun onAssessmentNotRequired() {
        Logger.debug("ChangeRepaymentStandardAssessmentPanelViewModel: onAssessmentNotRequired")
        assessmentState.assessmentVisible.set(false)
        assessmentState.assessmentLoading.set(false)
        assessmentState.assessmentCompleted.set(false)
        clearAssessment()
    }

    /**
     * Values are cleared before the panel is marked as not completed, so the previous result is
     * not shown while loading.
     */
    override fun onAssessmentStarted() {
        Logger.debug("ChangeRepaymentStandardAssessmentPanelViewModel: onAssessmentStarted")
        assessmentState.assessmentVisible.set(true)
        assessmentState.assessmentLoading.set(true)
        clearAssessment()
        assessmentState.assessmentCompleted.set(false)
    }

    /**
     * Runs only after this object is added as an observer of a lifecycle. It sets each cell's
     * fixed label, styles and padding. The interest and time labels set here are replaced in
     * onAssessmentCompleted to match the direction of the change.
     */
    override fun onCreate(owner: LifecycleOwner) {
        assessmentState.interestCell.primaryText.set(getApplication<Application>().getString(R.string.MeldaVex_InterestSaved))
        assessmentState.interestCell.primaryStyle.set(SGTextType.SGTextLabelDn)
        assessmentState.interestCell.topPadding.set(8)
        assessmentState.interestCell.tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
        assessmentState.interestCell.bottomPadding.set(8)
        assessmentState.interestCell.dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)

        assessmentState.timeCell.primaryText.set(getApplication<Application>().getString(R.string.MeldaVex_TimeSaved))
        assessmentState.timeCell.primaryStyle.set(SGTextType.SGTextLabelDn)
        assessmentState.timeCell.topPadding.set(8)
        assessmentState.timeCell.tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
        assessmentState.timeCell.bottomPadding.set(8)
        assessmentState.timeCell.dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)

        assessmentState.expectedEndDateCell.primaryText.set(getApplication<Application>().getString(R.string.Lumpsum_NewExpectedEndDate))
        assessmentState.expectedEndDateCell.primaryStyle.set(SGTextType.SGTextLabelDn)
        assessmentState.expectedEndDateCell.topPadding.set(8)
        assessmentState.expectedEndDateCell.tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
        assessmentState.expectedEndDateCell.bottomPadding.set(8)
        assessmentState.expectedEndDateCell.dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)

        assessmentState.finalPaymentCell.primaryText.set(getApplication<Application>().getString(R.string.Lumpsum_NewFinalPayment))
        assessmentState.finalPaymentCell.primaryStyle.set(SGTextType.SGTextLabelDn)
        assessmentState.finalPaymentCell.topPadding.set(8)
        assessmentState.finalPaymentCell.dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
        assessmentState.finalPaymentCell.tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
        assessmentState.finalPaymentCell.bottomPadding.set(8)

    }

    /**
     * Empties the heading and each cell's value text but keeps the labels and styles, and leaves
     * legalChat untouched.
     */
    fun clearAssessment() {
        assessmentState.heading.set(SpannableString.valueOf(""))
        assessmentState.interestCell.tertiaryText.set("")
        assessmentState.timeCell.tertiaryText.set("")
        assessmentState.expectedEndDateCell.tertiaryText.set("")
        assessmentState.finalPaymentCell.tertiaryText.set("")
    }

    /**
     * The flags are set even when dto is null; in that case only the legal text is built and the
     * value texts are left unchanged.
     */
    override fun onAssessmentCompleted(dto: ChangeRepaymentAssesmentResultDto?, loanAccount: TermLoanAccount) {
        Logger.debug("ChangeRepaymentStandardAssessmentPanelViewModel: onAssessmentCompleted")

        val application = getApplication<Application>()
        assessmentState.assessmentVisible.set(true)
        assessmentState.assessmentLoading.set(false)
        assessmentState.assessmentCompleted.set(true)
        dto?.let {
            // A higher or equal future repayment counts as saving. For current 500 and future 600
            // the flag is true and the amount is 100. For current 600 and future 500 it is false
            // and the amount is still 100, through the reversed subtraction. Equal values give
            // true and 0, and a null repayment value throws at the `!!`.
            val interestSaved = dto.futureLoanState.repaymentAmount.value!! >= dto.currentLoanState.repaymentAmount.value!!
            val heading = spannableProvider.newTextBuilder()
            heading.append(application.getString(R.string.MeldaVex_Panel_Heading_1))
            val (postInterest, amountSaved, newEndDate) = when(interestSaved) {
                true -> {
                    Triple(
                            R.string.MeldaVex_Panel_Heading_2extra,
                            Money(dto.futureLoanState.repaymentAmount.value!! - dto.currentLoanState.repaymentAmount.value!!, Currency.NZD),
                            dto.futureLoanState.maturityDate)
                }
                false -> {
                    Triple(
                            R.string.MeldaVex_Panel_Heading_2less,
                            Money(dto.currentLoanState.repaymentAmount.value!! - dto.futureLoanState.repaymentAmount.value!!, Currency.NZD),
                            dto.futureLoanState.maturityDate
                    )
                }

            }

            // Only the saved amount is highlighted
            if (interestSaved) {
                // start and end bracket exactly the appended money text, so only that part gets
                // the success colour.
                val start = heading.length
                heading.append(formatMoney(amountSaved))
                val end = heading.length
                heading.setSpan(ForegroundColorSpan(application.resources.getColor(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Success, null)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                heading.append(formatMoney(amountSaved))
            }
            heading.append(application.getString(postInterest))

            assessmentState.heading.set(spannableProvider.styleTextAlternate(heading))



            assessmentState.interestCell.tertiaryText.set(  formatMoney(dto.interestToMaturityDifference))


            // Local helper that normalizes the interval into years, months and days. Under one
            // month it returns the Less1Month text. Otherwise it prints years and months with
            // singular or plural suffixes joined by a comma, and days are never printed, so 1 year
            // 2 months 10 days shows only the year and month counts.
            fun Interval.toReadablePeriod() : String {

                val toPeriod = this.toPeriod().normalizedStandard(PeriodType.yearMonthDay())
                return when(toPeriod.years == 0 && toPeriod.months < 1) {
                    true -> application.getString(R.string.Lumpsum_TimeSaved_Less1Month)
                    else -> PeriodFormatterBuilder()
                            .appendYears()
                            .appendSuffix(application.getString(R.string.Lumpsum_TimeSaved_Year), application.getString(R.string.Lumpsum_TimeSaved_Years))
                            .appendSeparator(", ")
                            .appendMonths()
                            .appendSuffix(application.getString(R.string.Lumpsum_TimeSaved_Month), application.getString(R.string.Lumpsum_TimeSaved_Months))
                            .toFormatter().print(toPeriod)
                }
            }
            // Equal maturity dates show TimeSaved_None. Otherwise the earlier date goes first,
            // since a Joda Interval cannot end before it starts, so the period is the same whether
            // the term got shorter or longer.
            val startDate = dto.currentLoanState.maturityDate
            val endDate = dto.futureLoanState.maturityDate
            val timeStaved =
                    if (startDate == endDate) {
                        application.getString(R.string.Lumpsum_TimeSaved_None)
                    } else {
                        // Are the start/end the "correct" way around?
                        val start = if (startDate < endDate) startDate else endDate
                        val end = if (startDate <= endDate) endDate else startDate
                        Interval(start, end).toReadablePeriod()
                    }
            assessmentState.timeCell.tertiaryText.set(timeStaved)
            // newEndDate is the future maturity date in both branches of the when above.
            assessmentState.expectedEndDateCell.tertiaryText.set(dateFormatter.print(newEndDate))

            assessmentState.finalPaymentCell.tertiaryText.set(formatMoney(dto.futureLoanState.finalRepaymentAmount))


            // The labels switch between saved and added wording to match the direction decided by
            // interestSaved.
            if (interestSaved) {
                assessmentState.interestCell.primaryText.set(application.getString(R.string.MeldaVex_InterestSaved))
                assessmentState.timeCell.primaryText.set(application.getString(R.string.MeldaVex_TimeSaved))
            } else {
                assessmentState.interestCell.primaryText.set(application.getString(R.string.MeldaVex_InterestAdded))
                assessmentState.timeCell.primaryText.set(application.getString(R.string.MeldaVex_TimeAdded))
            }

        }

        // Add a legal chat
        val legalChat = spannableProvider.newTextBuilder()
        // Built whether or not dto is present; the PhoneCallSpan, given this view model, covers
        // exactly the phone number text between start and end.
        legalChat.append(application.getString(R.string.ChangeRepayment_LegalChat1))
        val start = legalChat.length
        legalChat.append(application.getString(R.string.ChangeRepayment_LegalChat_PhoneNumber))
        val end = legalChat.length
        legalChat.setSpan(PhoneCallSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        legalChat.append(application.getString(R.string.ChangeRepayment_LegalChat2))

        assessmentState.legalChat.set(spannableProvider.styleTextAlternate(legalChat))

    }

}
