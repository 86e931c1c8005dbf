/*
 * Drives a bottom sheet of payment-amount radio options. bindAmountModel presets each option from
 * the stored amountType and attaches a callback. Checking a fixed option publishes its subtitle
 * through amountUpdated, then dismisses the sheet. Checking the other-amount option shows a text
 * field and requests focus instead. amountType is the state shared by binding, callbacks and
 * publishAmount, and it is updated before anything is published.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.logic

import android.app.Application
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.threading.MainThreadDispatcher
import java.math.BigDecimal
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.parseMoney
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentBundleWrapper.AmountType
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class CreditCardAmountViewModel(
    private val app: Application,
    private val delayedCallbackProvider: MainThreadDispatcher,
    private val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app) {

    var selectedAmount: Money? = null

    @VisibleForTesting
    var amountType: AmountType = AmountType.AMOUNT_TYPE_UNSELECTED

    @VisibleForTesting
    var creditCardAccount: CreditCardAccount? = null

    val amountUpdated = SingleLiveEvent<Bundle>()
    val requestFocus = SingleLiveEvent<Void>()
    val hideKeyboard = SingleLiveEvent<Void>()
    val dismissBottomSheet = SingleLiveEvent<Void>()

    val events = Events(
        amountUpdated = amountUpdated,
        hideKeyboard = hideKeyboard,
        requestFocus = requestFocus,
        dismissBottomSheet = dismissBottomSheet
    )
    val formState = AmountFormState()

    companion object {

        // Shows the amount only when its sign suits canPayNow: positive when it is false, negative
        // when it is true. Otherwise the radio model is disabled, textColor and subtitleColor get
        // the disabled colour, and zero is shown.
        fun formatAmount(amountModel: AmountRadioModel, amount: Money?, canPayNow: Boolean): String {
            // Example: with canPayNow false, 50.00 is shown, while -20.00 or null disables the
            // model and shows zero. Because the negative symbol is hidden, a negative amount shown
            // when canPayNow is true appears without its minus.
            val shouldDisplayAmount = when {
                (!canPayNow && amount != null && amount.isPositive()) ||
                    (canPayNow && amount != null && amount.isNegative()) -> {

                    true
                }
                else -> {
                    // Disabling changes the passed model in place, so bindAmountModel will not
                    // pre-check a model disabled here.
                    amountModel.actionStyle.enabled.set(false)
                    amountModel.textColor.set(R.color.SG_DN_Disabled)
                    amountModel.subtitleColor.set(R.color.SG_DN_Disabled)

                    false
                }
            }

            // The ?. never meets null here: a displayed amount is non-null and the fallback is
            // zero.
            val formatAmount = if (shouldDisplayAmount) amount else Money(BigDecimal.ZERO)
            return formatAmount?.format(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Show,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Hide,
                Money.FractionalDigits.Show
            ).toString()
        }
    }

    fun bindAmountModel(amountModel: AmountRadioModel) {
        when {
            // Restores an earlier choice on rebinding: only the enabled option matching the stored
            // amountType starts checked. For the other-amount option, its text field is reopened
            // and its subtitle emptied.
            amountModel.amountType == amountType && amountModel.actionStyle.enabled.get() -> {
                amountModel.checked.set(true)
                if (amountType == AmountType.AMOUNT_TYPE_OTHER_AMOUNT) {
                    formState.otherAmountVisible.set(true)
                    amountModel.subtitle.set("")
                }
            }
            else -> amountModel.checked.set(false)
        }
        amountModel.checked.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(observable: Observable?, id: Int) {
                    if (amountModel.checked.get()) {
                        // amountType is set before publishAmount reads it, so the bundle carries
                        // the newly chosen type.
                        amountType = amountModel.amountType
                        if (amountType == AmountType.AMOUNT_TYPE_OTHER_AMOUNT) {
                            formState.otherAmountVisible.set(true)
                            amountModel.subtitle.set("")
                            requestFocus.value = null
                        } else {
                            hideKeyboard.value = null
                            formState.otherAmountVisible.set(false)
                            // A null subtitle publishes nothing and leaves the sheet open.
                            amountModel.subtitle.get()?.let {
                                publishAmount(it)
                                // Close the sheet shortly after the chosen amount has been published
                                delayedCallbackProvider.createTracker({ dismissBottomSheet.value = null }, 300)
                            }
                        }
                    } else {
                        // Leaving the other-amount option turns the typed text into its subtitle,
                        // formatted with canPayNow false. A positive amount is shown; zero or a
                        // negative amount shows zero and disables the option.
                        if (amountModel.amountType == AmountType.AMOUNT_TYPE_OTHER_AMOUNT) {
                            formState.otherAmountCell.value.get()?.let {
                                amountModel.subtitle.set(
                                    formatOtherAmount(
                                        amountModel,
                                        parseMoney(it)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    private fun formatOtherAmount(amountModel: AmountRadioModel, amount: Money?): String =
        formatAmount(amountModel, amount, false)

    @VisibleForTesting
    internal fun publishAmount(amount: String) {
        val bundle = androidFrameworkClassFactory.newBundle()
        val wrapper = CreditCardPaymentBundleWrapper(bundle)
        wrapper.setAmount(parseMoney(amount))
        wrapper.setAmountType(amountType)
        amountUpdated.value = bundle
    }

    /**
     * Exposes the single-shot events as read-only LiveData; the Void events carry no value and
     * signal only by being set.
     */
    data class Events(
        val amountUpdated: LiveData<Bundle>,
        val hideKeyboard: LiveData<Void>,
        val requestFocus: LiveData<Void>,
        val dismissBottomSheet: LiveData<Void>
    )

    /**
     * Holds the option rows, the cell with the typed other amount, and whether that cell is
     * visible.
     */
    class AmountFormState {
        val items = ObservableArrayList<Any>()
        val otherAmountCell = SGCellFormModel()
        val otherAmountVisible = ObservableBoolean()
    }
}
