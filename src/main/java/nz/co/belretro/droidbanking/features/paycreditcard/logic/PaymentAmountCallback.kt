/*
 * Keeps the screen view model's money in step with the amount form's text, parsing it on each
 * change, with null text giving null money.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.logic

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.domain.money.parseMoney

class PaymentAmountCallback(private val screenViewModel: CreditCardPaymentViewModel) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(observable: Observable, propertyId: Int) {
        screenViewModel.money = screenViewModel.screenModels.amountForm.value.get()?.let { parseMoney(it) }
        // A zero, negative or null amount leaves any error text in place.
        if (screenViewModel.money?.isPositive() == true) {
            screenViewModel.screenModels.amountForm.clearErrorText()
        }
    }
}
