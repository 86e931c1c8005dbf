package app.calsavan

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanConfirmationFragment

class CardUpdateResultCallback(
    private val fragment: CalsaVanConfirmationFragment
) : (EftposCard?) -> Unit {

    /**
     * Stores the card under "cardUpdateKey" on the previous screen's saved state before leaving,
     * so that screen can read the result. With no previous entry, nothing is stored.
     */
    override fun invoke(card: EftposCard?) {
        // A null is the confirmation screen clearing an earlier result: nothing to hand back.
        if (card == null) return
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("cardUpdateKey", card)
        fragment.findNavController().navigateUp()
    }
}
