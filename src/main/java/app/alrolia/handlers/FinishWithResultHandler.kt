/*
 * Sets the result code and intent on the host activity before finishing it, so the caller receives
 * them; skipped when detached.
 */
package app.alrolia.handlers

import android.content.Intent
import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment

class FinishWithResultHandler(private val fragment: SecureMessageDetailsFragment): (Pair<Int, Intent?>) -> Unit {
    override fun invoke(pair: Pair<Int, Intent?>) {
        val (resultCode, intent) = pair
        fragment.activity?.setResult(resultCode, intent)
        fragment.activity?.finish()
    }
}
