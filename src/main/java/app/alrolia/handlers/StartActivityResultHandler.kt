/*
 * Starts the intent for a result through the fragment itself with the given request code, so the
 * result comes back to that fragment's onActivityResult.
 */
package app.alrolia.handlers

import android.content.Intent
import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment

class StartActivityResultHandler(private val fragment: SecureMessageDetailsFragment): (Pair<Intent, Int>) -> Unit {
    override fun invoke(pair: Pair<Intent, Int>) {
        val (intent, requestCode) = pair
        fragment.startActivityForResult(intent, requestCode)
    }
}
