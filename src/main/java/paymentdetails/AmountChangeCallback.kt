/*
 * Turns the amount text into a payment amount. It reads the text from the logic's frequency cell,
 * stores it as NZD Money on the logic's payment, and sets or clears the zero-amount error. After a
 * successful update, it posts a PaymentChangedEvent so other parts can react.
 */
package paymentdetails

import androidx.databinding.Observable
import app.currency2.Currency
import app.currency2.CurrencyException
import java.math.BigDecimal
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic
import nz.co.belretro.droidbanking.util.StringUtil

class AmountChangeCallback(private val logic: PaymentDetailsAPInstructionViewLogic) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(observable: Observable, propertyId: Int) {
        with(logic.cells.frequencyCell) {
            val context = logic.context

            try {
                when {
                    // A blank amount is stored as zero and flagged as an error.
                    StringUtil.isBlank(value.get()) -> {
                        logic.payment!!.amount = Money(BigDecimal.ZERO)
                        errorText.set(context.getString(R.string.PaymentDetailsAPInstruction_ZeroAmountError))
                    }
                    else -> {
                        // If building Money from the text throws a CurrencyException, the payment
                        // keeps its previous amount.
                        val amountMoney = Money(value.get(), Currency.NZD)

                        if (amountMoney.isZero) {
                            errorText.set(context.getString(R.string.PaymentDetailsAPInstruction_ZeroAmountError))
                        } else {
                            errorText.set(null)
                        }

                        // A zero amount is still stored, so the payment shows zero while the error
                        // text is displayed.
                        logic.payment!!.amount = amountMoney
                    }
                }
            } catch (exception: CurrencyException) {
                logic.analytics.trackError()
                // Returning here means no PaymentChangedEvent is posted when the amount could not
                // be built.
                return
            }

            // This is a separate try, so a failure while posting is tracked without undoing the
            // amount already stored.
            try {
                logic.eventBusProvider.post(PaymentDetailsBaseViewLogic.PaymentChangedEvent())
            } catch (exception: CurrencyException) {
                logic.analytics.trackError()
            }
        }
    }
}
