/*
 * Opens a date picker dialog from the date picker bottom sheet, using the received Bundle as the
 * dialog's arguments and the hosting activity's support fragment manager.
 */
package app.callbacks4

import android.os.Bundle
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentDatePickerBottomSheetFragment
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment

internal class ShowDatePickerDialogHandler(
    private val fragment: CreditCardPaymentDatePickerBottomSheetFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val activity = fragment.requireActivity()
        val datePicker = DatePickerDialogFragment()
        datePicker.arguments = bundle
        datePicker.retainInstance = true
        datePicker.show(activity.supportFragmentManager, "datePicker")
    }
}
