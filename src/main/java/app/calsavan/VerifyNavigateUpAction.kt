package app.calsavan

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment

/** Uses navigateUp on nav controller to return to previous screen */
class VerifyNavigateUpAction(
    val fragment: CalsaVanVerifyFragment
) : (Void?) -> Unit {

    override fun invoke(ignored: Void?) {
        // The argument is ignored. The fragment's nav controller alone decides where up leads.
        fragment.findNavController().navigateUp()
    }
}
