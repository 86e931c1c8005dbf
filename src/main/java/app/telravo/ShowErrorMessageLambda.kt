/*
 * Passes the error message unchanged to the card details fragment's notifyHost, with no check for
 * an empty string.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

class ShowErrorMessageLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(message: String) {
        fragment.notifyHost(message)
    }
}
