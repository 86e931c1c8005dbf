/*
 * Opens a LandaZaBottomSheetFragment for a payment summary event. The event's adf is stored as a
 * serializable argument under "FPBSF-ADF", and the sheet is shown in the activity's support
 * fragment manager with the tag "LandaZaPaymentBottomSheet".
 */
package payment.fragment.handlers

import android.os.Bundle
import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class ShowLandaZaFunction(
    private val fragment: PaymentFragment
) : (PaymentViewModel.ShowPaymentSummaryEvent) -> Unit {
    override fun invoke(event: PaymentViewModel.ShowPaymentSummaryEvent) {
        LandaZaBottomSheetFragment().also { sheet ->
            val arguments = Bundle()
            arguments.putSerializable("FPBSF-ADF", event.adf)
            // Arguments are attached before show, so they are in place when the sheet is created
            // and are kept if the fragment is recreated.
            sheet.arguments = arguments
            sheet.show(
                fragment.requireActivity().supportFragmentManager,
                "LandaZaPaymentBottomSheet"
            )
        }
    }
}
