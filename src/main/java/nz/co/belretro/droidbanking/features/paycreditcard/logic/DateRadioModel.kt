/*
 * A radio cell model for a payment date option that, when checked, also runs an optional click
 * listener.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.logic

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

@StabilityInferred(parameters = 0)
class DateRadioModel(
    val dateType: CreditCardPaymentBundleWrapper.DateType
): SGCellRadioModel() {
    val checkListener = ObservableField<View.OnClickListener>()

    /**
     * After the normal check, the listener stored in checkListener is invoked with a null View; if
     * none is set, only the check happens.
     */
    override fun check() {
        super.check()
        checkListener.get()?.onClick(null)
    }
}
