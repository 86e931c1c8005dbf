/*
 * Drives an arrears assessment panel through data binding. An assessment source calls the three
 * AssessmentPanelListener methods, and each one sets the visibility flags and money cells in the
 * shared AssessmentState that the layout observes. onCreate has to run first, through lifecycle
 * observer registration, to give the four amount cells their labels and styles; the listener
 * methods only fill in the values. A completed assessment hides the spinner and fills in the
 * header, the amounts and a legal note with a phone-number span.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.logic

import android.app.Application
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

import assessment.AssessmentPanelListener

import javax.inject.Inject

import logging.Logger

import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.LumpsumAssesmentResultDto
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

import app.android.AndroidFacade

import spans.PhoneNumberSpan

class ArrearsAssessmentPanelViewModel @Inject constructor(
    val app: Application,
    private val spannableProvider: SpanStyler,
    private val androidFrameworkClassFactory: AndroidFacade
): AndroidViewModel(app), LifecycleObserver, AssessmentPanelListener {

    /**
     * events exposes this as plain LiveData, so code that only observes cannot post to it.
     */
    val startActivityEvent = SingleLiveEvent<Intent>()
    val events = Events(startActivity = startActivityEvent)
    @JvmField val state = AssessmentState()

    data class Events(
        val startActivity: LiveData<Intent>
    )

    class AssessmentState {
        @JvmField val panelVisible = ObservableBoolean(false)
        @JvmField val spinnerVisible = ObservableBoolean(false)
        @JvmField val resultVisible = ObservableBoolean(false)
        @JvmField val principalCell = SGCellBaseDataThreeAModel()
        @JvmField val overdueInterestCell = SGCellBaseDataThreeAModel()
        @JvmField val accruedInterestCell = SGCellBaseDataThreeAModel()
        @JvmField val totalOverdueCell = SGCellBaseDataThreeAModel()

        // Built in onAssessmentCompleted from two text parts around a phone number that carries a
        // PhoneNumberSpan.
        @JvmField val legalChatText = ObservableField<SpannableString>()

        /**
         * Strings vary depending on arrears condition
         */
        @JvmField val headerText = ObservableField<String>()
        // Set true in two cases: a maturing loan whose balance is zero, and any loan that is not
        // maturing.
        @JvmField val showNoInterest = ObservableBoolean(false)
        @JvmField val repaymentText = ObservableField<String>() // Text present when a maturing loan still has a balance to repay
        @JvmField val showRepayButton = ObservableBoolean(false) // Set together with repaymentText
    }

    /**
     * A null amount shows the not-available string instead of a number. Otherwise the currency
     * symbol, thousands separators and fractional digits are shown, while the currency code,
     * suffix and minus sign are hidden, so a negative amount reads the same as its positive value.
     */
    private fun formatMoney(money: Money?) : String = money?.let {
        it.format(
            Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Show,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show
        )
    } ?: app.getString(R.string.Lumpsum_Not_Available)


    /**
     * Leaves resultVisible as it was, so an earlier result stays visible until completion or
     * onAssessmentNotRequired changes it.
     */
    override fun onAssessmentStarted() {
        Logger.tree.log("ArrearsAssessmentPanelViewModel: onAssessmentStarted")
        state.panelVisible.set(true)
        state.spinnerVisible.set(true)
        clearAmounts()
    }
    override fun onAssessmentNotRequired() {
        Logger.tree.log("ArrearsAssessmentPanelViewModel: onAssessmentNotRequired")
        state.panelVisible.set(false)
        state.spinnerVisible.set(false)
        state.resultVisible.set(false)

        clearAmounts()
    }

    /**
     * Both arguments may be null, and acct is not read here. With a null resultDto the result area
     * and legal note still show, but the header, repayment fields and amounts keep whatever they
     * last held.
     */
    override fun onAssessmentCompleted(resultDto: LumpsumAssesmentResultDto?, acct: TermLoanAccount?) {
        Logger.tree.log("ArrearsAssessmentPanelViewModel: onAssessmentCompleted")

        state.panelVisible.set(true)
        state.spinnerVisible.set(false)
        state.resultVisible.set(true)

        with (app) {
            resultDto?.run {
                // All three outcome fields are reset before branching so flags from an earlier
                // result cannot carry over; each branch then turns on only its own.
                state.showRepayButton.set(false)
                state.showNoInterest.set(false)
                state.repaymentText.set(null)
                val isMaturing = isMaturingLoan
                state.headerText.run {
                    when {
                        // For example, a maturing loan with a zero balance gets the no-interest
                        // header. With a nonzero balance, the repayment text states that balance
                        // and the repay button shows. A loan that is not maturing gets the arrears
                        // header.
                        isMaturing -> {
                            if (currentLoanState.balance.isZero()) {
                                set(getString(R.string.Lumpsum_Fully_Repay_No_Interest))
                                state.showNoInterest.set(true)
                            } else {
                                state.repaymentText.set(getString(R.string.Lumpsum_Fully_Repay, formatMoney(currentLoanState.balance)))
                                state.showRepayButton.set(true)
                            }
                        }
                        else -> {
                            set(getString(R.string.Lumpsum_Arrears_Repay))
                            state.showNoInterest.set(true)
                        }
                    }
                }
                // When arrears is null the four cells keep their previous values, which are blank
                // after onAssessmentStarted.
                currentLoanState.arrears?.run {
                    state.principalCell.tertiaryText.set(formatMoney(principal))
                    state.overdueInterestCell.tertiaryText.set(formatMoney(interest))
                    state.accruedInterestCell.tertiaryText.set(formatMoney(interestAccruedOnArrears))
                    state.totalOverdueCell.tertiaryText.set(formatMoney(total))
                }
            }
            // Runs even when resultDto is null, so the legal note is rebuilt on every completion.
            with (spannableProvider) {
                val builder = newTextBuilder().apply {
                    append(getString(R.string.Lumpsum_Arrears_LegalChat1))
                    // phoneStart and phoneEnd bracket exactly the phone number text, so the appends must stay in
                    // this order. For example, a first part of 10 characters and a number of 12
                    // characters give a span from 10 to 22.
                    val phoneStart = length
                    append(getString(R.string.Lumpsum_Arrears_LegalChat_PhoneNumber))
                    val phoneEnd = length
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at either edge out of the span,
                    // so the second legal part added next does not join the phone span.
                    setSpan(PhoneNumberSpan(this@ArrearsAssessmentPanelViewModel), phoneStart, phoneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(getString(R.string.Lumpsum_Arrears_LegalChat2))
                }
                state.legalChatText.set(styleTextAlternate(builder))
            }
        }
    }

    /**
     * Uses empty strings rather than the not-available text, so the cells look blank instead of
     * reporting missing data.
     */
    fun clearAmounts() {
        state.principalCell.tertiaryText.set("")
        state.overdueInterestCell.tertiaryText.set("")
        state.accruedInterestCell.tertiaryText.set("")
        state.totalOverdueCell.tertiaryText.set("")
    }

    /**
     * Runs only if this view model is added as an observer of a lifecycle; without that, the cells
     * have no labels, styles or padding.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        with (app) {
            with(state) {
                // Each cell gets a label, padding of 8 above and below and a medium divider
                // spacing. Its amount appears in the small header style once filled in.
                principalCell.run {
                    primaryText.set(getString(R.string.Lumpsum_OverdurePrincipal))
                    primaryStyle.set(SGTextType.SGTextLabelDn)
                    topPadding.set(8)
                    tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
                    bottomPadding.set(8)
                    dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                }
                overdueInterestCell.run {
                    primaryText.set(getString(R.string.Lumpsum_OverdureInterest))
                    primaryStyle.set(SGTextType.SGTextLabelDn)
                    topPadding.set(8)
                    tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
                    bottomPadding.set(8)
                    dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                }
                accruedInterestCell.run {
                    primaryText.set(getString(R.string.Lumpsum_AccruedDefaultInterest))
                    primaryStyle.set(SGTextType.SGTextLabelDn)
                    topPadding.set(8)
                    tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
                    bottomPadding.set(8)
                    dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                }
                totalOverdueCell.run {
                    primaryText.set(getString(R.string.Lumpsum_TotalOverdue))
                    // The total row also uses the header style for its label, unlike the three
                    // label-styled rows above.
                    primaryStyle.set(SGTextType.SGTextHeaderSmallDn)
                    topPadding.set(8)
                    tertiaryStyle.set(SGTextType.SGTextHeaderSmallDn)
                    bottomPadding.set(8)
                    dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                }
            }
        }
    }

}
