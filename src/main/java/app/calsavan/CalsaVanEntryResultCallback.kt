/*
 * Moves the entry screen to the confirmation screen. It passes the pair's card and reissued flag,
 * in that order, to CalsaVanEntryToConfirmationAction.
 */
package app.calsavan

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanEntryFragment

class CalsaVanEntryResultCallback(
    private val fragment: CalsaVanEntryFragment
) : (Pair<EftposCard, Boolean>) -> Unit {

    override fun invoke(payload: Pair<EftposCard, Boolean>) {
        val (card, reissued) = payload
        fragment.findNavController().navigate(CalsaVanEntryToConfirmationAction(card, reissued))
    }
}
