/*
 * Navigates with CardDetailsToPinVerifyDirections built from the pair, whose first value is the
 * card and second the reissued flag; navigate throws if the current destination does not define
 * that action.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import androidx.navigation.fragment.findNavController

class NavigateToCardActionLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Pair<EftposCard, Boolean>) -> Unit {
    override fun invoke(value: Pair<EftposCard, Boolean>) {
        val card = value.first
        val reissued = value.second
        val action = CardDetailsToPinVerifyDirections(card, reissued)
        fragment.findNavController().navigate(action)
    }
}
