/*
 * Drives the lump-sum assessment result panel by turning AssessmentPanelListener callbacks into
 * values in PanelState, whose observable fields the layout binds to. onCreate runs on the
 * lifecycle's ON_CREATE and sets the label, styles and padding of the five result cells once. The
 * callbacks later fill or blank only the cells' tertiary values. onAssessmentStarted and
 * onAssessmentNotRequired blank those values. onAssessmentCompleted fills them from the result
 * DTO, choosing maturing or non-maturing rows, and rebuilds the legal text. Intents leave through
 * startActivityEvent, which Events exposes as read-only LiveData.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.logic

import android.app.Application
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import assessment.AssessmentPanelListener
import app.android.AndroidFacade
import java.util.Locale
import logging.Logger
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.LumpsumAssesmentResultDto
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType.SGTextHeaderSmallDn
import nz.co.belretro.droidbanking.styleguide.text.SGTextType.SGTextLabelDn
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.Interval
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder
import lumpsum.logic.helpers.CallLegalChatSpan

class StandardAssessmentPanelViewModel(val app: Application, val spannableProvider: SpanStyler, val androidFrameworkClassFactory: AndroidFacade) :
  AndroidViewModel(app),
  LifecycleObserver,
  AssessmentPanelListener {

  /**
   * Typed as LiveData so observers of events can read the intents but cannot post them.
   */
  data class Events(val startActivity: LiveData<Intent>)

  /**
   * Public and mutable, unlike the LiveData view of the same object held in events.
   */
  val startActivityEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
  val events: Events = Events(startActivity = startActivityEvent)

  @JvmField val panelState: PanelState = PanelState()

  /**
   * The locale is fixed to English so month abbreviations do not follow the device language.
   */
  private val dateFormatter = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.ENGLISH)

  /**
   * Shows the currency symbol, thousands separators and fraction digits, with no currency code.
   * The minus sign is hidden, so a negative amount prints like its absolute value. A null amount
   * gives the not-available string.
   */
  fun formatAmount(amount: Money?): String {
    if (amount != null) {
      val formatted: String = amount.format(
        Money.CurrencyCodePrefix.Hide,
        Money.CurrencyPrefix.Show,
        Money.CurrencySuffix.Hide,
        Money.ThousandsSeparator.Show,
        Money.NegativeAmountSymbol.Hide,
        Money.FractionalDigits.Show)
      return formatted
    } else {
      return app.getString(R.string.Lumpsum_Not_Available)
    }
  }

  /**
   * Resets all three top-level flags and blanks the cell values; the fully-repay notices and legal
   * text keep their last values.
   */
  override fun onAssessmentNotRequired() {
    Logger.debug("StandardAssessmentPanelViewModel: onAssessmentNotRequired")
      panelState.assessmentVisible.set(false)
      panelState.assessmentInProgress.set(false)
      panelState.assessmentComplete.set(false)
    clearFields()
  }

  /**
   * assessmentComplete is left as it was; the values are blanked so the previous result is not
   * shown while the new one loads.
   */
  override fun onAssessmentStarted() {
    Logger.debug("StandardAssessmentPanelViewModel: onAssessmentStarted")
      panelState.assessmentVisible.set(true)
      panelState.assessmentInProgress.set(true)
    clearFields()
  }

  /**
   * The flags are set even when dto is null, in which case the cells keep their current values and
   * only the legal text is rebuilt.
   */
  override fun onAssessmentCompleted(dto: LumpsumAssesmentResultDto?, account: TermLoanAccount) {
    Logger.debug("StandardAssessmentPanelViewModel: onAssessmentCompleted")
      panelState.assessmentVisible.set(true)
      panelState.assessmentInProgress.set(false)
      panelState.assessmentComplete.set(true)

    if (dto != null) {
      // Both repay notices are reset first, so at most one shows and a non-maturing loan shows
      // neither.
      panelState.fullyRepayVisible.set(false)
      panelState.fullyRepayNoInterestVisible.set(false)
      if (dto.isMaturingLoan) {
        // A zero amount to mature selects the no-interest notice rather than an amount.
        if (dto.amountToMatureLoan.isZero()) {
          panelState.fullyRepayNoInterestText.set(app.getString(R.string.Lumpsum_Fully_Repay_No_Interest))
          panelState.fullyRepayNoInterestVisible.set(true)
        } else {
          panelState.fullyRepayText.set(app.getString(R.string.Lumpsum_Fully_Repay, formatAmount(dto.amountToMatureLoan)))
          panelState.fullyRepayVisible.set(true)
        }
      }

      //GET data from the response Dto
      panelState.interestSavedCell.tertiaryText.set(formatAmount(dto.interestToMaturityDifference))

      panelState.timeSavedCell.tertiaryText.set(
        run {
          val currentEndDate = dto.currentLoanState.maturityDate
          val newEndDate = dto.futureLoanState.maturityDate

          // An equal or later new end date means no time saved; it also keeps the Interval below
          // valid, since Joda's Interval rejects an end before its start.
          if (newEndDate >= currentEndDate) {
            app.getString(R.string.Lumpsum_TimeSaved_None)
          } else {
            val interval = Interval(newEndDate, currentEndDate)
            // Normalized into years, months and days, so for example 14 months becomes 1 year 2
            // months; the formatter below prints no days.
            val period = interval.toPeriod().normalizedStandard(PeriodType.yearMonthDay())

            // For example, 0 years, 0 months and 20 days shows the less-than-one-month text
            // instead of an empty period.
            if (period.years == 0 && period.months < 1) {
              app.getString(R.string.Lumpsum_TimeSaved_Less1Month)
            } else {
              // Each field takes the singular suffix for a value of 1 and the plural otherwise,
              // and the separator is printed only between two printed fields.
              val periodFormatter = PeriodFormatterBuilder()
                .appendYears()
                .appendSuffix(app.getString(R.string.Lumpsum_TimeSaved_Year), app.getString(R.string.Lumpsum_TimeSaved_Years))
                .appendSeparator(", ")
                .appendMonths()
                .appendSuffix(app.getString(R.string.Lumpsum_TimeSaved_Month), app.getString(R.string.Lumpsum_TimeSaved_Months))
                .toFormatter()

              periodFormatter.print(period)
            }
          }
        }
      )

      // Maturing loans show accrued interest from amountToMatureLoan, and other loans show the new
      // end date and final payment; the cells of the unused branch keep the blank values from
      // clearFields.
      if(dto.isMaturingLoan) {
        panelState.isMaturing.set(true)
        panelState.accruedInterestCell.tertiaryText.set(formatAmount(dto.amountToMatureLoan))
      } else {
          panelState.isMaturing.set(false)
          panelState.newEndDateCell.tertiaryText.set(dateFormatter.print(dto.futureLoanState.maturityDate))
          panelState.newFinalPaymentCell.tertiaryText.set(formatAmount(dto.futureLoanState.finalRepaymentAmount))
      }
    }

    //Create Spans to be displayed to user
    spannableProvider.newTextBuilder()
        .append(app.getString(R.string.Lumpsum_LegalChat1))
        .also {
          // Only this reschedule option adds the extra sentence, the phone number and the closing
          // text; any other option gets just the first legal line.
          if (account.rescheduleOption == TermLoanAccount.RescheduleOption.ALTER_REPAYMENT_AMOUNT) {
            val fullMessage = app.getString(R.string.Lumpsum_LegalChat1A)
            it.append(fullMessage)

            // The span bounds are the builder's length before and after the number is appended, so
            // the CallLegalChatSpan covers exactly the phone number; SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge outside it.
            val phoneNumberIndexStart = it.length
            val phoneNumber = app.getString(R.string.Lumpsum_LegalChat_PhoneNumber)
            it.append(phoneNumber)
            val phoneNumberIndexEnd = it.length
            it.setSpan(CallLegalChatSpan(this@StandardAssessmentPanelViewModel), phoneNumberIndexStart, phoneNumberIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            it.append(app.getString(R.string.Lumpsum_LegalChat2))
          }
        }
        .also { panelState.legalChatText.set(spannableProvider.styleTextAlternate(it)) }
  }

  /**
   * Runs only if this object is registered as an observer of a lifecycle. It sets the fixed label,
   * styles and spacing that the result callbacks never change.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
      with(panelState.interestSavedCell) {
        primaryText.set(app.getString(R.string.Lumpsum_InterestSaved))
        primaryStyle.set(SGTextLabelDn)
        topPadding.set(8)
        tertiaryStyle.set(SGTextHeaderSmallDn)
        bottomPadding.set(8)
        dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
      }

      with(panelState.timeSavedCell) {
        primaryText.set(app.getString(R.string.Lumpsum_TimeSaved))
        primaryStyle.set(SGTextLabelDn)
        topPadding.set(8)
        tertiaryStyle.set(SGTextHeaderSmallDn)
        bottomPadding.set(8)
        dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
      }

      with(panelState.accruedInterestCell) {
        primaryText.set(app.getString(R.string.Lumpsum_AccruedInterest))
        primaryStyle.set(SGTextLabelDn)
        topPadding.set(8)
        tertiaryStyle.set(SGTextHeaderSmallDn)
        bottomPadding.set(8)
        dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
      }

      with(panelState.newEndDateCell) {
        primaryText.set(app.getString(R.string.Lumpsum_NewExpectedEndDate))
        primaryStyle.set(SGTextLabelDn)
        topPadding.set(8)
        tertiaryStyle.set(SGTextHeaderSmallDn)
        bottomPadding.set(8)
        dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
      }

      with(panelState.newFinalPaymentCell) {
        primaryText.set(app.getString(R.string.Lumpsum_NewFinalPayment))
        primaryStyle.set(SGTextLabelDn)
        topPadding.set(8)
        dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
        tertiaryStyle.set(SGTextHeaderSmallDn)
        bottomPadding.set(8)
      }
  }

  /**
   * Blanks only the tertiary values; the labels and styles set in onCreate remain.
   */
  fun clearFields() {
    panelState.interestSavedCell.tertiaryText.set("")
    panelState.timeSavedCell.tertiaryText.set("")
    panelState.newEndDateCell.tertiaryText.set("")
    panelState.newFinalPaymentCell.tertiaryText.set("")
    panelState.accruedInterestCell.tertiaryText.set("")
  }

  class PanelState {
    // Top level
    @JvmField val assessmentVisible: ObservableBoolean = ObservableBoolean(false)
    @JvmField val assessmentInProgress: ObservableBoolean = ObservableBoolean(false)
    @JvmField val assessmentComplete: ObservableBoolean = ObservableBoolean(false)
    @JvmField val isMaturing: ObservableBoolean = ObservableBoolean(false)

    // Results
    @JvmField val interestSavedCell: SGCellBaseDataThreeAModel = SGCellBaseDataThreeAModel()
    @JvmField val timeSavedCell: SGCellBaseDataThreeAModel = SGCellBaseDataThreeAModel()
    @JvmField val accruedInterestCell: SGCellBaseDataThreeAModel = SGCellBaseDataThreeAModel()
    @JvmField val newEndDateCell: SGCellBaseDataThreeAModel = SGCellBaseDataThreeAModel()
    @JvmField val newFinalPaymentCell: SGCellBaseDataThreeAModel = SGCellBaseDataThreeAModel()

    /**
     * Stays null until the first onAssessmentCompleted builds the legal text.
     */
    @JvmField val legalChatText: ObservableField<SpannableString> = ObservableField()

    @JvmField val fullyRepayNoInterestText: ObservableField<String> = ObservableField()
    @JvmField val fullyRepayNoInterestVisible: ObservableBoolean = ObservableBoolean(false)

    @JvmField val fullyRepayText: ObservableField<String> = ObservableField()
    @JvmField val fullyRepayVisible: ObservableBoolean = ObservableBoolean(false)
  }
}
