/*
 * Pops the entry screen off the navigation stack through its nav controller's navigateUp. The
 * argument is ignored.
 */
package app.calsavan

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanEntryFragment

class CalsaVanEntryNavigateUpCallback(
    private val fragment: CalsaVanEntryFragment
) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        fragment.findNavController().navigateUp()
    }
}
