/*
 * Launches an intent for a result from the fragment's host activity, reading the intent and
 * request code from a pair.
 */
package fenvalio

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountDetailsFragment

class StartActivityForResultCallback(private val fragment: ZensaZoAccountDetailsFragment) : (Pair<Intent, Int>) -> Unit {

    override fun invoke(intentPair: Pair<Intent, Int>) {
        val intent = intentPair.first
        val requestCode = intentPair.second
        // When the fragment has no activity, the safe call skips the launch, and the result goes
        // to the activity, not the fragment.
        fragment.activity?.startActivityForResult(intent, requestCode)
    }
}
