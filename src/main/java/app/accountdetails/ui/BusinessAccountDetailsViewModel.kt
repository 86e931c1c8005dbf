/*
 * Fills the data-binding rows of a business term loan details screen from one TermLoanAccount.
 * Callbacks from the account actions service arrive on accountDetailsListener, which clears the
 * loading flag and hides the content, then either binds the account or shows the request-failed
 * state. bindAccount turns the balance, rate, repayment, fee, term, due amount and dates into
 * formatted strings in UiState, writing Unavailable where a value is missing, and logs one
 * AccountView event per instance. UiState also hands the same rows out under a second set of
 * names. account must be set before binding, or the screen goes to its error state.
 */
package app.accountdetails.ui

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts.actions.AccountActionsView
import accountsummary.AccountSummaryProvider
import analytics.AnalyticsEvent as Event
import app.logging5.EventLogger
import app.session4.SessionStateListener
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.telsaRa.R as LoansR
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsSimpleItemModel
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount.FrequencyPayment.FrequencyCode
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.util.AmountFormatter
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.Interval
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Locale

/**
 * eventBusProvider only receives the loaded event; decimalFormatProvider formats only the interest
 * rate figure, while money amounts go through formatMoney.
 */
class BusinessAccountDetailsViewModel(
    private val app: Application,
    val accountProvider: AccountSummaryProvider,
    val accountDetailsService: AccountActionsView,
    private val decimalFormatProvider: AmountFormatter,
    private val eventLoggerProvider: EventLogger,
    private val eventBusProvider: SessionStateListener
) : AndroidViewModel(app) {

    /**
     * Null here sends bindAccount to the error state instead of binding rows.
     */
    var account: TermLoanAccount? = null
    private var loading = false
    /**
     * Guards the analytics event in bindAccount; it is never reset, so it stays true for the life
     * of the ViewModel.
     */
    private var accountViewLogged = false

    val infoDialog = SingleLiveEvent<DialogParams>()
    /**
     * Wraps the same infoDialog instance as read-only LiveData for observers.
     */
    val infoDialogEvents = Events(infoDialog)
    @JvmField val uiState = UiState()

    val accountDetailsListener = object : AccountActionsView.AccountActionsListener {
        // onError and onRequestFailure end the same way. showRequestFailed sets isError back to true after
        // it is cleared here.
        override fun onError(requestCode: Int, message: String) {
            loading = false
            uiState.isError.set(false)
            uiState.isContentVisible.set(false)

            showRequestFailed()
        }

        // Success path: the loaded event goes out first, then bindAccount either fills the rows
        // and shows the content again or, with no account, shows the error.
        override fun onAccountUpdated() {
            // Nothing is posted when account or its accountHash is null; binding still goes ahead.
            account?.accountHash?.let {
                eventBusProvider.post(AccountDetailsLoadedEvent(it))
            }

            loading = false
            uiState.isError.set(false)
            uiState.isContentVisible.set(false)

            bindAccount()
        }

        override fun onRequestFailure(requestCode: Int, message: String) {
            loading = false
            uiState.isError.set(false)
            uiState.isContentVisible.set(false)

            showRequestFailed()
        }
    }

    /**
     * Locale.ENGLISH fixes the month abbreviation whatever the device locale; this formatter
     * prints day, short month and four-digit year for the fixed term end, early repayment start
     * and maturity rows.
     */
    val fullDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.ENGLISH)
    /**
     * Day and short month only; used for the repayment start date inside the repayment row title.
     */
    private val shortDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd MMM").withLocale(Locale.ENGLISH)

    /**
     * Built once with this ViewModel, so the listener works with the same instance and its state.
     */
    val expectedMaturityInfoClickListener: View.OnClickListener = ExpectedMaturityClickListener(this)

    /** The application, whose strings BusinessAccountDetailsFragment reads its row titles from. */
    val context: Application get() = app
    /** The rows, under the names BusinessAccountDetailsFragment titles them by. */
    val items: UiState get() = uiState
    /** Set once the account details are asked for; cleared when the bank answers. */
    var detailsRequested: Boolean
        get() = loading
        set(value) { loading = value }

    /** The account the screen was opened for is not a business loan held in the session. */
    fun onAccountMissing() = showRequestFailed()

    /** The account's details are held: the rows show them. */
    fun onAccountLoaded() = bindAccount()

    /**
     * Most rows are rewritten on each call, so a repeat call after onAccountUpdated replaces
     * earlier text; hasDueAmount and the early repayment flag and row keep their old values when
     * their inputs are null.
     */
    fun bindAccount() {
        // The local copy lets the null check smart-cast, which the mutable property itself cannot.
        val account = this.account

        if (account == null) {
            showRequestFailed()

            return
        }

        // isError is not touched here; on the listener path it has already been cleared.
        uiState.isLoading.set(false)
        uiState.isContentVisible.set(true)

        // The AccountView event is sent once per ViewModel, even though onAccountUpdated calls bindAccount
        // again.
        if (!accountViewLogged) {
            val event = Event.EventBuilder()
            event.setId("AccountView")
            event.putData("account", account.formattedAccountNumber)
            event.putData("productCode", account.productCode)
            // A null accountType is logged as an empty string, so the key is always present.
            event.putData("accountType", account.accountType ?: "")
            event.build(eventLoggerProvider)
            Logger.instance.log("BusinessAccountDetailsViewModel: Logging AccountView for BF01 account %s", account.formattedAccountNumber)

            accountViewLogged = true
        }

        // And now bind the data into the view
        account.balance?.let { balance ->
            uiState.balance.set(formatMoney(balance))
        } ?: uiState.balance.set(app.getString(R.string.Unavailable))

        // An empty account number shows the Unavailable text rather than a blank value.
        val formattedAccountNumber: String = account.formattedAccountNumber
        uiState.accountNumberItem.value.set(
                if (formattedAccountNumber.isEmpty()) app.getString(R.string.Unavailable) else account.formattedAccountNumber
        )

        // The title depends on isVariableRate; the value puts decimalFormatProvider's output for
        // the rate into the formatted interest rate template. With no rate, the title falls back
        // to the plain interest rate wording.
        val interestRate = account.interestRate
        if (interestRate != null) {
            if (account.isVariableRate()) {
                uiState.interestRateItem.name.set(app.getString(LoansR.string.AccountDetails_InterestRate))
            } else {
                uiState.interestRateItem.name.set(app.getString(LoansR.string.AccountDetails_FixedInterestRate))
            }

            uiState.interestRateItem.value.set(
                    app.getString(
                            LoansR.string.AccountDetails_FormattedInterestRate,
                            decimalFormatProvider.formatCurrency(interestRate)
                    )
            )
        } else {
            uiState.interestRateItem.name.set(app.getString(LoansR.string.AccountDetails_InterestRate))
            uiState.interestRateItem.value.set(app.getString(R.string.Unavailable))
        }

        val frequencyPayment = account.frequencyPayment
        if (frequencyPayment != null) {
            // Any code not listed falls to the unknown label, the same string used as the title
            // when there is no frequency payment at all.
            val frequencyCodeString = when (frequencyPayment.frequencyCode) {
                FrequencyCode.Annually -> LoansR.string.AccountDetails_BusinessLoanFrequencyAnnualy
                FrequencyCode.Daily -> LoansR.string.AccountDetails_BusinessLoanFrequencyDaily
                FrequencyCode.EightWeekly -> LoansR.string.AccountDetails_BusinessLoanFrequencyEightWeekly
                FrequencyCode.Fortnightly -> LoansR.string.AccountDetails_BusinessLoanFrequencyFortnightly
                FrequencyCode.FourWeekly -> LoansR.string.AccountDetails_BusinessLoanFrequencyFourWeekly
                FrequencyCode.FiftyTwoWeekly -> LoansR.string.AccountDetails_BusinessLoanFrequencyFiftyTwoWeekly
                FrequencyCode.FirstBusinessDay -> LoansR.string.AccountDetails_BusinessLoanFrequencyFirstBusinessDay
                FrequencyCode.HalfYearly -> LoansR.string.AccountDetails_BusinessLoanFrequencyHalfYearly
                FrequencyCode.LastBusinessDay -> LoansR.string.AccountDetails_BusinessLoanFrequencyLastBusinessDay
                FrequencyCode.Monthly -> LoansR.string.AccountDetails_BusinessLoanFrequencyMonthly
                FrequencyCode.Quarterly -> LoansR.string.AccountDetails_BusinessLoanFrequencyQuarterly
                FrequencyCode.TwelveWeekly -> LoansR.string.AccountDetails_BusinessLoanFrequencyTwelveWeekly
                FrequencyCode.TwentySixWeekly -> LoansR.string.AccountDetails_BusinessLoanFrequencyTwentySixWeekly
                FrequencyCode.TwoMonthly -> LoansR.string.AccountDetails_BusinessLoanFrequencyTwoMonths
                FrequencyCode.Weekly -> LoansR.string.AccountDetails_BusinessLoanFrequencyWeekly
                else -> LoansR.string.AccountDetails_BusinessLoanFrequencyRepaymentUnknown
            }

            // The title joins the frequency label and the start date in short form, e.g. a monthly
            // loan gives the monthly label with a day and short month.
            uiState.repaymentItem.name.set(app.getString(
                    LoansR.string.AccountDetails_BusinessLoanFrequencyRepayment,
                    app.getString(frequencyCodeString),
                    shortDateFormatter.print(frequencyPayment.startDate)
            ))

            uiState.repaymentItem.value.set(formatMoney(frequencyPayment.amount))
        } else {
            uiState.repaymentItem.name.set(app.getString(LoansR.string.AccountDetails_BusinessLoanFrequencyRepaymentUnknown))
            uiState.repaymentItem.value.set(app.getString(R.string.Unavailable))
        }

        // The fee row shows the fee amount or Unavailable; its title is not set here.
        account.feeDetails?.let {
            uiState.feeItem.value.set(formatMoney(it.amount))
        } ?: uiState.feeItem.value.set(app.getString(R.string.Unavailable))

        // Three title cases: variable rate gives the reset date title; fixed rate with a term
        // length gives the length-specific title; fixed rate without one gives the plain end of
        // fixed term title. The value prints endDate only when termLength exists, for variable
        // rates too, and shows Unavailable otherwise. With no fixedTerm, the title and value fall
        // back to end of term and Unavailable.
        account.fixedTerm?.let { fixedTerm ->
            if (account.isVariableRate()) {
                uiState.fixedTermItem.name.set(app.getString(LoansR.string.AccountDetails_InterestResetDate))
            } else {
                fixedTerm.termLength?.let { termLength ->
                    val days = termLength.days
                    val months = termLength.months
                    val years = termLength.years

                    // Builds e.g. "2<year> 3<month> 5<day>", skipping zero parts
                    val termLengthText = StringBuilder()
                    // Each part appears only when above zero, and a space follows it only if a
                    // later part will print, so there is no trailing space. Example: years 2,
                    // months 0, days 5 gives 2, the year label, a space, 5, the day label. All
                    // three at zero leaves the text empty inside the template.
                    if (years > 0) {
                        termLengthText.append(years)
                        termLengthText.append(app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Year))
                        if (months > 0 || days > 0) {
                            termLengthText.append(" ")
                        }
                    }
                    if (months > 0) {
                        termLengthText.append(months)
                        termLengthText.append(app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Month))
                        if (days > 0) {
                            termLengthText.append(" ")
                        }
                    }
                    if (days > 0) {
                        termLengthText.append(days)
                        termLengthText.append(app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Day))
                    }

                    uiState.fixedTermItem.name.set(
                            app.getString(
                                    LoansR.string.AccountDetails_EndOfVariableLengthFixedTerm,
                                    termLengthText.toString()
                            )
                    )
                } ?: uiState.fixedTermItem.name.set(app.getString(LoansR.string.AccountDetails_EndOfFixedTerm))
            }

            fixedTerm.termLength?.let {
                uiState.fixedTermItem.value.set(fullDateFormatter.print(fixedTerm.endDate))
            } ?: uiState.fixedTermItem.value.set(app.getString(R.string.Unavailable))
        } ?: run {
            uiState.fixedTermItem.name.set(app.getString(LoansR.string.AccountDetails_EndOfTerm))
            uiState.fixedTermItem.value.set(app.getString(R.string.Unavailable))
        }

        // Only a non-null dueAmount updates the flag: a zero amount sets it false, and a null
        // leaves the previous value.
        account.dueAmount?.let {
            uiState.hasDueAmount.set(!it.isZero)
        }

        // A null dueAmount still prints, as 0.00 through formatMoney.
        uiState.amountDueItem.value.set(formatMoney(account.dueAmount))

        // The early repayment note is decided only when both dates are present; if either is null,
        // the flag and the row keep their previous values.
        val currentDate = account.currentDate
        if (currentDate != null) {
            val maturityDate = account.maturityDate
            if (maturityDate != null) {
                // The dates are compared through compareTo; on or after maturity the note is
                // hidden and the value row is left unchanged.
                if (currentDate < maturityDate) {
                    uiState.showEarlyRepaymentNote.set(true)

                    // The period is normalised to years, months and days, but the formatter prints
                    // only years and months, so days are dropped. appendSuffix takes the singular
                    // label for 1 and the plural otherwise. Example: 1 year, 2 months and 10 days
                    // prints a newline, 1 with the year label, a comma and space, 2 with the
                    // months label, then the early label.
                    val interval = Interval(currentDate, maturityDate).toPeriod().normalizedStandard(PeriodType.yearMonthDay())
                    val repaymentPeriodStrings = PeriodFormatterBuilder()
                            .appendLiteral("\n")
                            .appendYears()
                            .appendSuffix(
                                    app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Year),
                                    app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Years))
                            .appendSeparator(", ")
                            .appendMonths()
                            .appendSuffix(
                                    app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Month),
                                    app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Months))
                            .appendLiteral(app.getString(LoansR.string.AccountDetails_BusinessLoanPeriod_Early))
                            .toFormatter()

                    // The current date in full form comes first; the period text starts on a new
                    // line after it.
                    uiState.earlyRepaymentItem.value.set(fullDateFormatter.print(currentDate) + repaymentPeriodStrings.print(interval))
                } else {
                    uiState.showEarlyRepaymentNote.set(false)
                }
            }
        }

        // The maturity row shows the maturity date in full form, or Unavailable when it is null.
        account.maturityDate?.let {
            uiState.maturityItem.value.set(fullDateFormatter.print(it))
        } ?: uiState.maturityItem.value.set(app.getString(R.string.Unavailable))
    }

    /**
     * Shared failure state for a null account, onAccountMissing and both listener failure
     * callbacks: loading and content hidden, error shown with the request failed message.
     */
    private fun showRequestFailed() {
        uiState.isLoading.set(false)
        uiState.isError.set(true)
        uiState.isContentVisible.set(false)

        uiState.errorMessage.set(app.getString(R.string.AccountDetails_RequestFailed))
    }

    companion object {
        /**
         * A null amount gives the literal 0.00; a non-null amount goes through Money.format with
         * the flags below. Being in the companion, it reads no ViewModel state.
         */
        fun formatMoney(money: Money?): String {
            return money?.run {
                format(Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show)
            } ?: "0.00"
        }
    }

    data class Events(val showDialog: LiveData<DialogParams>)

    class UiState(
            @JvmField val isLoading: ObservableBoolean = ObservableBoolean(),
            @JvmField val isError: ObservableBoolean = ObservableBoolean(),
            @JvmField val isContentVisible: ObservableBoolean = ObservableBoolean(),
            @JvmField val errorMessage: ObservableField<String> = ObservableField(),
            @JvmField val summaryItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val accountNumberItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val interestRateItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val repaymentItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val feeItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val fixedTermItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val hasDueAmount: ObservableBoolean = ObservableBoolean(),
            @JvmField val amountDueItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val showEarlyRepaymentNote: ObservableBoolean = ObservableBoolean(),
            @JvmField val earlyRepaymentItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val maturityItem: BusinessAccountDetailsSimpleItemModel = BusinessAccountDetailsSimpleItemModel(),
            @JvmField val balance: ObservableField<String> = ObservableField()
    ) {
        // The rows as BusinessAccountDetailsFragment names them, in the order the binding shows them.
        val accountType get() = summaryItem
        // Each alias returns the very same observable as its field, so a value set through one
        // name is seen through the other.
        val accountNumber get() = accountNumberItem
        val finalRepayment get() = feeItem
        val principalPaidOff get() = amountDueItem
        val principalPaidOffVisible get() = hasDueAmount
        val expectedMaturityDate get() = earlyRepaymentItem
        val expectedMaturityDateVisible get() = showEarlyRepaymentNote
        val maturityDate get() = maturityItem
        val loading get() = isLoading
        // The status panel shows its progress while it is shown.
        val progressVisible get() = isError
    }
}
