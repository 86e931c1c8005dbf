/*
 * Backs the principal-amount step. It parses the amount typed into amountFormModel, keeps in
 * accounts the session's active, visible accounts whose available balance covers that amount,
 * checks the amount against the limits in the shared form state, and posts a FormValidEvent. The
 * listener classes in this package call refreshAccountsAndValidate and use accounts, pickerEvent
 * and loadingEvent. state must be assigned before any refresh runs.
 */
package app.di17

import accounts3.AccountRepository
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.currency2.CurrencyException
import java.math.BigDecimal
import app.logging5.EventLogger
import app.media.ImageLoader
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.session4.SessionStateListener
import app.threading.MainThreadDispatcher

class PrincipalAmountViewModel(val context: Context, val sessionProvider: AccountRepository,
    val eventBusProvider: SessionStateListener, val delayedCallbackProvider: MainThreadDispatcher,
    val imageLoader: ImageLoader, val eventLoggerProvider: EventLogger): ViewModel() {

    companion object {

        /**
         * Shows the currency prefix, suffix, thousands separators and fraction digits, and is used
         * for the minimum and maximum messages.
         */
        @JvmStatic
        fun formatAmount(amount: BigDecimal) = Money(amount).format(Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Show,
            Money.CurrencySuffix.Show,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show)
    }

    class BooleanEventHolder {
        val event = SingleLiveEvent<Boolean>()
    }

    data class ShowPickerEvent(val dialogId: Int = 0, val headerText: String, val footerText: String, val accounts: ArrayList<SGCellSimpleModel>)

    /**
     * Because it is lateinit, reading it before assignment throws, so it must be set before
     * refreshAccountsAndValidate runs.
     */
    lateinit var state: OpenTermDepositFormState

    /**
     * Each refresh clears and refills it, and ShowAccountPickerListener builds its picker cells
     * from it.
     */
    val accounts = ArrayList<Account>()

    @JvmField val amountFormModel = SGCellFormModel()
    @JvmField val accountFormModel = SGCellFormModel()

    val pickerEvent = MutableLiveData<ShowPickerEvent>()
    val showPickerEvent: LiveData<ShowPickerEvent> = pickerEvent

    val loadingEvent = BooleanEventHolder()

    fun refreshAccountsAndValidate(showErrors: Boolean) {
        accounts.clear()
        val fetchedAccounts = sessionProvider.accounts
        val amount = parseAmount()
        fetchedAccounts?.let {
            // Only accounts whose balance covers the larger of the minimum and the entered amount
            val minAmount = state.minimumAmount.max(parseAmount())
            accounts.addAll(it.filter { it.isActive() &&
                    it.isVisible && it.availableBalance.let { balance -> balance != null && balance.value?.let { value -> value >= minAmount } == true } })
        }

        // A blank field gets no amount message, but the validity check below still rejects it.
        val amountError = if (amountFormModel.value.get().isNullOrBlank()) {
            null
        } else if (amount < state.minimumAmount) {
            context.getString(R.string.OpenTD_MinMessage, formatAmount(state.minimumAmount))
        } else if (amount > state.maximumAmount) {
            context.getString(R.string.OpenTD_MaxMessage, formatAmount(state.maximumAmount))
        } else {
            null
        }

        // Counts only when the entered amount exceeds the selected account's known balance; no
        // selection or no balance value counts as not too small.
        val selectedAccountTooSmall = state.account?.availableBalance?.value?.let { amount > it } ?: false

        val accountError =
            if (selectedAccountTooSmall) {
                context.getString(R.string.OpenTD_InsufficientFundsSelected)
            } else if (accounts.isEmpty()) {
                context.getString(R.string.OpenTD_InsufficientFundsAll)
            } else {
                null
            }

        // Messages are shown only when asked for, but validity, state.amount and the posted event
        // are updated either way.
        if (showErrors) {
            amountFormModel.setErrorText(amountError)
            amountFormModel.errorVisible.set(!amountError.isNullOrBlank())
            accountFormModel.setErrorText(accountError)
            val amountValue = amountFormModel.value
            if (!amountValue.get().isNullOrBlank()) {
                // Rewrites a non-empty entry as the parsed amount without symbols or separators.
                amountValue.set(Money(amount).format(Money.CurrencyCodePrefix.Hide,
                    Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Hide,
                    Money.NegativeAmountSymbol.Hide,
                    Money.FractionalDigits.Show))
            }
        }

        state.amount = amount

        // Repeats the minimum test because a blank entry has no error message but parses to zero.
        val valid = amountError.isNullOrBlank() &&
                amount >= state.minimumAmount &&
                state.account != null &&
                accountError.isNullOrBlank()

        eventBusProvider.post(FormValidEvent(valid, state, false))
    }

    /**
     * Returns zero when the text gives no value or when Money throws CurrencyException, so callers
     * never get null.
     */
    fun parseAmount(): BigDecimal {
        return try {
            Money(amountFormModel.value.get(), null).value ?: BigDecimal.valueOf(0)
        } catch (ex: CurrencyException) {
            BigDecimal.ZERO
        }
    }
}
