/*
 * Shows the date picker dialog on the fragment's activity, passing the range's selected, minimum
 * and maximum dates in that order; requireActivity throws if the fragment is not attached to an
 * activity.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment

class ShowDatePickerFunction(
    private val fragment: PaymentFragment
) : (PaymentViewModel.DateRange) -> Unit {
    override fun invoke(range: PaymentViewModel.DateRange) {
        DatePickerDialogFragment.DatePickerDialogFactory.show(
            fragment.requireActivity(),
            range.selectedDate,
            range.minDate,
            range.maxDate
        )
    }
}
