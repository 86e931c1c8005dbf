/*
 * Opens the phone dialer with the given string parsed as the data URI; ACTION_DIAL only prefills
 * the number and does not place the call.
 */
package app.telravo

import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

class DialPhoneLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phoneNumber)
        }
        fragment.startActivity(intent)
    }
}
