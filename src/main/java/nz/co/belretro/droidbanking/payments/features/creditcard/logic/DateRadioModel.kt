/*
 * A radio cell model for a payment date type whose clicks are also forwarded to an optional,
 * observable click listener.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.logic

import android.view.View
import androidx.databinding.ObservableField
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

class DateRadioModel(val dateType: CreditCardPaymentBundleWrapper.DateType) : SGCellRadioModel() {
    val clickListener: ObservableField<View.OnClickListener?> = ObservableField()

    override fun onCellClicked() {
        super.onCellClicked()
        // The listener gets a null View, so any listener set here must not rely on its argument;
        // if none is set, only the base click handling runs.
        clickListener.get()?.onClick(null)
    }
}
