/*
 * Displays the pair's text, its second value, in the fragment's status message view, using the
 * status type given as its first value.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class ShowStatusMessageLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Pair<StatusMessageView.StatusType, String>) -> Unit {
    override fun invoke(value: Pair<StatusMessageView.StatusType, String>) {
        fragment.binding.statusMessage.showStatus(value.first, value.second)
    }
}
