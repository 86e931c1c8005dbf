/*
 * Navigates from the verify screen to the disclosure screen, taking the card and reissued flag as
 * a Pair and wrapping them in CalsaVanVerifyToDisclosureAction for the fragment's nav controller.
 */
package app.calsavan

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment

class VerifyNavigateToDisclosureAction(
    val fragment: CalsaVanVerifyFragment
) : (Pair<EftposCard, Boolean>) -> Unit {

    override fun invoke(args: Pair<EftposCard, Boolean>) {
        val (card, reissued) = args
        fragment.findNavController().navigate(
            CalsaVanVerifyToDisclosureAction(
                card, reissued
            )
        )
    }
}
