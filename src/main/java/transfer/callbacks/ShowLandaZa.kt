/*
 * Opens a LandaZaBottomSheetFragment on the activity's support fragment manager under the tag
 * LandaZaBottomSheet, passing the event's adf value as an argument.
 */
package transfer.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class ShowLandaZa(private val fragment: TransferFragment) : Function1<TransferViewModel.FrequencySelectedEvent, Unit> {

    override fun invoke(adf: TransferViewModel.FrequencySelectedEvent) {
        val activity: FragmentActivity = fragment.requireActivity()
        LandaZaBottomSheetFragment().also { bottomSheetFragment ->
            bottomSheetFragment.arguments = Bundle().apply {
                // Arguments are set before show, so they are in place when the sheet is added; adf
                // must be Serializable to go in under this key.
                putSerializable("FPBSF-ADF", adf.adf)
            }
            bottomSheetFragment.show(activity.supportFragmentManager, "LandaZaBottomSheet")
        }
    }
}
