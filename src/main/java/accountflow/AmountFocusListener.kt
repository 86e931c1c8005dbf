/*
 * Normalises the goal amount field when its focus changes. It parses the text as NZD Money and
 * writes it back with no currency prefix, suffix, thousands separator or negative symbol.
 */
package accountflow

import android.view.View
import app.currency2.Currency
import nz.co.belretro.droidbanking.domain.money.Money
import app.currency2.CurrencyException

internal class AmountFocusListener(
        private val owner: AccountOpeningPresenter
)  : View.OnFocusChangeListener {
    /**
     * Runs both when the field gains focus and when it loses it, since hasFocus is not checked.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        with(owner.formState) {
            try {
                val currentValue = goalAmountFormModel.value.get()
                currentValue.let {
                    // This return leaves onFocusChange, so a null or empty field is left as it is.
                    if (currentValue.isNullOrEmpty()) return
                    val amount = Money(currentValue, Currency.NZD).format(
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Hide,
                            Money.NegativeAmountSymbol.Hide
                    )
                    goalAmountFormModel.value.set(amount)
                }
            } catch (ex: CurrencyException) {
                // Text that fails to parse is logged and stays unchanged in the field.
                owner.analyticsProvider.logException(ex)
            }
        }
    }
}
