/*
 * Navigation callback for the disclosure screen. Given a card and its reissued flag, it moves that
 * fragment's nav controller to the entry screen and passes both values as arguments.
 */
package app.calsavan

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanDisclosureFragment

class CalsaVanDisclosureResultCallback(
    private val fragment: CalsaVanDisclosureFragment
) : (Pair<EftposCard, Boolean>) -> Unit {

    override fun invoke(payload: Pair<EftposCard, Boolean>) {
        val (card, reissued) = payload
        fragment.findNavController().navigate(ActionCalsaVanDisclosureFragmentToCalsaVanEntryFragment(card, reissued))
    }
}
