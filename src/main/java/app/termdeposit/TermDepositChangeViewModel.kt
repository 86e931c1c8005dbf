/*
 * Validates the amount a user enters to change a term deposit's balance and turns it into a top-up
 * or payout change on the shared form state. validateAmount reloads the term-deposit accounts and
 * checks the typed amount against the form's minimum and MAX_AMOUNT. It then sets error text on
 * the amount and account form models, posts a confirmation for the difference from initialBalance,
 * and writes the resulting AmountChange list into formState. publishValidation and the
 * ValidateFormEvent subscriber both run it and report through the session listener. formState,
 * initialBalance and lastValidatedAmount are lateinit and must be assigned before any validation.
 */
package app.termdeposit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import accounts3.AccountRepository
import amountvalidation.AmountValidator
import app.currency2.CurrencyException
import app.logging5.EventLogger
import app.media.ImageLoader
import app.session4.SessionStateListener
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChange
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Payment
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.validators.AmountValidatorResult
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class TermDepositChangeViewModel(
        application: Application,
        val eventBusProvider: SessionStateListener,
        val eventLoggerProvider: EventLogger,
        val sessionProvider: AccountRepository,
        val imageLoader: ImageLoader
) : AndroidViewModel(application), SessionStateListener.SessionHandle {

    @JvmField val amountFormModel: SGCellFormModel = SGCellFormModel()
    @JvmField val accountFormModel: SGCellFormModel = SGCellFormModel()

    lateinit var formState: NorleLorFormState

    var selectedAccount: Account? = null
    lateinit var initialBalance: BigDecimal
    /**
     * Refilled on every loadAccounts call; PickerClickListener builds its cells from it.
     */
    val accounts = ArrayList<Account>()
    var validated = false

    /**
     * Amount from the previous validateAmount call. A result is true only when the current amount
     * matches it, so the first validation of a new amount returns false even if it passes every
     * check.
     */
    lateinit var lastValidatedAmount: BigDecimal
    val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage
    /**
     * Holds the confirmation message paired with the plain formatted difference; null when no
     * confirmation should show.
     */
    val confirmation = MutableLiveData<Pair<String, String>>()
    val confirmationLiveData: LiveData<Pair<String, String>> = confirmation
    val progressVisible = MutableLiveData<Boolean>()
    val progressVisibleLiveData: LiveData<Boolean> = progressVisible
    val pickerEvents = SingleLiveEvent<ShowPickerEvent>()
    /**
     * The picker's event channel is the same object as pickerEvents, so posts to either reach the
     * same observers.
     */
    val accountPicker = PickerState(SingleLiveEvent(), pickerEvents)

    companion object {
        // Upper bound of five million, passed to AmountValidator and checked again in the final
        // result.
        val MAX_AMOUNT = BigDecimal.valueOf(5_000_000)

        // Shows the currency prefix and suffix but hides the negative symbol; used in the min and
        // max error messages.
        fun formatAmount(n: BigDecimal): String {
            return Money(n).format(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Show,
                Money.CurrencySuffix.Show,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Hide,
                Money.FractionalDigits.Show)
        }

        // Hides the currency prefix and suffix as well, so the confirmation shows only the size of
        // the difference.
        fun formatAmountPlain(n: BigDecimal): String {
            return Money(n).format(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Hide,
                Money.FractionalDigits.Show)
        }
    }

    fun loadAccounts() {
        // Clearing first keeps repeated calls from duplicating accounts; a null repository list
        // leaves it empty.
        accounts.clear()
        accounts.addAll(sessionProvider.accounts?.asSequence()?.filter(TermDepositFilter)?.toList()
                ?: emptyList<Account>())
    }

    fun publishValidation() {
        val result = validateAmount()
        // Sends the result together with formState whether validation passed or failed.
        eventBusProvider.onTokenRefreshed(FormValidEvent(result, formState, true))
    }

    @Subscribe
    fun nextEvent(validateFormEvent: ValidateFormEvent) {
        // Only a passing validation sends ResponseAdapter, the sub-form Next event.
        if (validateAmount()) {
            eventBusProvider.onTokenRefreshed(ResponseAdapter())
        }
    }

    override fun onCleared() {
        super.onCleared()
        eventBusProvider.addHandle(this)
    }

    fun validateAmount(): Boolean {
        // Set error state and return validation result
        loadAccounts()

        // A blank field is validated as the amount zero.
        val cellModelFromModel = amountFormModel.value.get().let {
            if (it.isNullOrBlank()) "0" else it
        }
        val amountValidatorResult = AmountValidator.validateAmount(cellModelFromModel, formState.minimumAmount, MAX_AMOUNT)

        // Only over-max, under-min and invalid-input results produce an error; any other result
        // leaves amountError null.
        val amountError = when (amountValidatorResult) {
            AmountValidatorResult.OVER_MAX_LIMIT -> getApplication<Application>().getString(R.string.OpenTD_MaxMessage, formatAmount(MAX_AMOUNT))
            AmountValidatorResult.UNDER_MIN_LIMIT -> getApplication<Application>().getString(R.string.OpenTD_MinMessage, formatAmount(formState.minimumAmount))
            AmountValidatorResult.INVALID_INPUT -> getApplication<Application>().getString(R.string.OpenTD_InvalidAmount)
            else -> null
        }

        // A parse failure or a null amount both fall back to zero, so the arithmetic below never
        // sees null.
        var amount = try {
            Money(amountFormModel.value.get(), null).amount
        } catch (e: CurrencyException) {
            BigDecimal.ZERO
        } ?: BigDecimal.ZERO

        val confirmation = confirmation.value
        val selectBankAccountError = if (amount != initialBalance && selectedAccount == null) {
            getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.ObjectPicker_SelectAccount)
        } else null

        amountFormModel.setErrorText(amountError)
        amountFormModel.errorVisible.set(amountError.isNullOrBlank())
        accountFormModel.setErrorText(if (confirmation != null) selectBankAccountError else null) // account error only while a confirmation is shown
        if (amountError == null) {
            // With initialBalance 1000, an amount of 1200 gives -200, a top-up; 999.50 gives 0.50,
            // under one, so the withdrawal-minimum error shows and the confirmation is cleared.
            val topupDifference = initialBalance.subtract(amount)
            val topupAmount = topupDifference.toDouble()
            // Differences strictly between zero and one in either direction are rejected as too
            // small.
            if (Math.abs(topupAmount) < 1 && topupAmount != 0.0) {
                this.confirmation.value = null
                amountFormModel.setErrorText(getApplication<Application>().getString(if (topupAmount < 0) R.string.TermDepositNorleLor_TopupMinimun else R.string.TermDepositNorleLor_WithdrawalMinimun))
                amountFormModel.errorVisible.set(false)
            } else if (topupAmount < 0) {
                val amount = formatAmountPlain(topupDifference)
                this.confirmation.value = Pair(getApplication<Application>().getString(R.string.TermDepositNorleLor_TopupMessage, amount), amount)
            } else if (topupAmount > 0) {
                val amount = formatAmountPlain(topupDifference)
                this.confirmation.value = Pair(getApplication<Application>().getString(R.string.TermDepositNorleLor_WithdrawlMessage, amount), amount)
            } else {
                this.confirmation.value = null
            }
        } else {
            this.confirmation.value = null
        }


        // remove any existing or add this one
        val account = selectedAccount
        // The change is amount minus initialBalance: positive becomes TOPUP and negative PAYOUT,
        // carrying the absolute value and the account number without hyphens; for example, 1000 to
        // 1200 gives TOPUP 200.
        val changes: List<AmountChange> =
            if (amount != initialBalance && account != null) {
                val amountChange = amount.subtract(initialBalance)
                listOf(AmountChange(
                    if (amountChange > BigDecimal.ZERO) AmountChangeType.TOPUP else AmountChangeType.PAYOUT,
                    Payment(
                        amountChange.abs(),
                        account.formattedAccountNumber.replace("-", "", false)
                    )
                ))
            } else listOf()
        // Replaces any earlier changes, so the form holds at most one AmountChange.
        formState.amountChanges = changes
        // Amounts are compared as doubles here, so 100 and 100.00 match. Every check must pass and
        // the amount must equal the previously validated one.
        val correctAmount = lastValidatedAmount.toDouble() == amount.toDouble() &&
                amountError.isNullOrBlank() &&
                selectBankAccountError.isNullOrBlank() &&
                amount >= formState.minimumAmount &&
                amount <= MAX_AMOUNT &&
                (amount.toDouble() == initialBalance.toDouble() || selectedAccount != null)
        // Recorded after the comparison so the next call is checked against this amount.
        lastValidatedAmount = amount

        return correctAmount
    }

    /**
     * Pairs the picker's loading event with the channel that carries ShowPickerEvent to the view.
     */
    class PickerState(val loading: SingleLiveEvent<Boolean>, val pickerEvent: SingleLiveEvent<ShowPickerEvent>)
    /**
     * Built by PickerClickListener with only the header and cells set; dialogId and footerText
     * keep their defaults.
     */
    data class ShowPickerEvent(val dialogId: Int = 0, val headerText: String, val footerText: String = "", val accounts: ArrayList<SGCellSimpleModel>)
}
