/*
 * Shows a date picker on the fragment's activity, seeded with the range's date and bounded by its
 * minimum and maximum dates; requireActivity throws IllegalStateException when the fragment is
 * detached.
 */
package transfer.callbacks

import androidx.fragment.app.FragmentActivity
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment

class ShowDatePicker(private val fragment: TransferFragment) : Function1<TransferViewModel.DateRange, Unit> {

    override fun invoke(range: TransferViewModel.DateRange) {
        val activity: FragmentActivity = fragment.requireActivity()
        DatePickerDialogFragment.DatePickerDialogFactory.show(activity, range.date, range.minDate, range.maxDate)
    }
}
