/*
 * Passes the received Int to the fragment's setNavigationIcon, so the value is used as an icon
 * resource id.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

class ShowIntResultLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(iconRes: Int) {
        fragment.setNavigationIcon(iconRes)
    }
}
