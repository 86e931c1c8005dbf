/*
 * Backs a term-deposit confirmation screen by holding LiveData and data-binding fields for the
 * view, building styled text from string resources, describing interest instructions and totalling
 * balance changes. The LiveData and ObservableField values are filled in by other code.
 * calculateBalance reads the lateinit initialBalance, so that must be assigned first. The model
 * also answers ValidateFormEvent posts on eventBusProvider and detaches from that provider when
 * cleared.
 */
package app.termdeposit

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.clock2.ClockProvider
import org.greenrobot.eventbus.Subscribe
import app.logging5.EventLogger
import app.session4.SessionStateListener
import app.ui.extensions.AccountLabels
import accounts3.AccountRepository
import java.math.BigDecimal
import java.util.Locale
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChange
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class ReinvestConfirmationViewModel(
        app: Application,
        val sessionProvider: AccountRepository,
        val eventBusProvider: SessionStateListener,
        val eventLoggerProvider: EventLogger,
        val timestampProvider: ClockProvider,
        val spannableProvider: SpanStyler
) : AndroidViewModel(app), SessionStateListener.SessionHandle {

    companion object {
        /**
         * Joda pattern: two-digit day, full month name in the formatter's locale, then the year.
         */
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("dd MMMM YYYY")
    }

    /**
     * Each mutable field and the public field declared after it refer to the same LiveData
     * instance, so a value set through either one is seen through both.
     */
    val mutableHeading = MutableLiveData<String>()
    @JvmField val heading: MutableLiveData<String> = mutableHeading

    val mutableMessage = MutableLiveData<String>()
    @JvmField val message: MutableLiveData<String> = mutableMessage

    val mutableDetails = MutableLiveData<String>()
    @JvmField val details: MutableLiveData<String> = mutableDetails

    val mutableValid = MutableLiveData<Boolean>()
    val valid: MutableLiveData<Boolean> = mutableValid

    val mutableError = MutableLiveData<String>()
    @JvmField val error: MutableLiveData<String> = mutableError

    val mutableLoading = MutableLiveData<Boolean>()
    @JvmField val loading: MutableLiveData<Boolean> = mutableLoading

    /**
     * These start with no value until code sets them.
     */
    @JvmField val summary: ObservableField<CharSequence> = ObservableField()
    @JvmField val description: ObservableField<CharSequence> = ObservableField()

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: NorleLorFormState
    lateinit var initialBalance: BigDecimal


    /**
     * Loads the resource text, wraps it through spannableProvider and covers the whole text with
     * the default spacer span; EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge outside the
     * span.
     */
    fun getSpannableString(@StringRes stringRes: Int): SpannableString {
        val text = getApplication<Application>().getString(stringRes)
        val spannableString = spannableProvider.createSpannable(text)
        spannableString.setSpan(SpanStyler.SpanStylerDefaults.createDefaultSpacer(spannableProvider), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }


    // Pay-out instructions name the nominated account, matched on the account number without dashes.
    fun describeFrequency(instructions: InterestInstructions?): String {
        // With no instructions the description is empty.
        if (instructions == null) return ""

        if (instructions.method == Method.PAY_NOMINATED) {
            // For example, "12-3456-7890" matches an account numbered "1234567890". name stays
            // null when there is no account number, getAccounts returns null or no account
            // matches.
            val name = instructions.accountNumber?.replace("-", "")?.let { acctNum -> sessionProvider.getAccounts()?.firstOrNull { it.formattedAccountNumber.replace("-", "") == acctNum }?.let { AccountLabels.displayName(it) } }
            return getApplication<Application>().getString(R.string.TermDepositNorleLor_FrequencyPayoutTo, instructions.frequency.label.lowercase(Locale.getDefault()), name)
        } else {
            // Every method other than PAY_NOMINATED uses the compounding text.
            return getApplication<Application>().getString(R.string.TermDepositNorleLor_CompoundFrequency, instructions.frequency.label.lowercase(Locale.getDefault()))
        }
    }

    // Applies top-ups and withdrawals to the initial balance.
    fun calculateBalance(list: List<AmountChange>?): BigDecimal {
        // BigDecimal is immutable, so each step reassigns the result. For example, 1000 with a
        // TOPUP of 200 and a withdrawal of 50 gives 1150. Any type other than TOPUP subtracts, and
        // a null list returns initialBalance unchanged.
        var balance = initialBalance
        list?.let {
            for (change in it) {
                balance = if (change.amountChangeType == AmountChangeType.TOPUP) {
                    balance.add(change.payment.amount)
                } else {
                    balance.subtract(change.payment.amount)
                }
            }
        }
        return balance
    }

    /**
     * The event's contents are ignored. Each ValidateFormEvent posts one new ResponseAdapter.
     */
    @Subscribe
    fun nextEvent(@Suppress("UNUSED_PARAMETER") validateFormEvent: ValidateFormEvent) {
        eventBusProvider.post(ResponseAdapter())
    }

    public override fun onCleared() {
        super.onCleared()

        // Detaching here stops the provider from calling into a model that has been cleared.
        eventBusProvider.removeHandle(this)
    }

}
