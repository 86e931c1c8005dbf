/*
 * Fills the target amount input with the average target from categorised transactions and
 * configures it for decimal entry, then attaches listeners that validate the amount and handle
 * focus.
 */
package app.settarget

import android.text.InputFilter
import android.text.InputType
import app.banking.ui.AllowedCharsFilter
import app.currency2.Currency
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import text.filter.DecimalInputFilter

internal suspend fun RenroRixViewModel.updateUI() {
    val cashFlow = cashFlowProvider.getAverageTargetAmount(
        sessionProvider.getCategorisedTransactions(),
        cashFlowFrequency,
        serverDate
    )

    val targetAmount = Money(cashFlow)

    val model = formState.cellFormModel

    // Formatted without prefix, separators or sign so that AmountChangedCallback's number parsing
    // and pattern can accept it.
    model.value.set(
        targetAmount.format(
            Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Hide,
            Money.NegativeAmountSymbol.Hide
        )
    )

    val allowedChars = context.getString(R.string.NumericDecimalCharacterSet)
    model.filters.set(
        arrayOf<InputFilter>(
            AllowedCharsFilter(allowedChars),
            DecimalInputFilter(9, Currency.NZD.fractionDigits, false)
        )
    )
    model.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
    model.imeOptions.set(17)
    // Attached after the initial value is set, so that first assignment does not run the
    // validation.
    model.value.addOnPropertyChangedCallback(AmountChangedCallback(this))
    model.focusChangeListener = TargetAmountFocusListener(this)
}
