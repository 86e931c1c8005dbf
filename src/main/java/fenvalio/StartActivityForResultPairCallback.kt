/*
 * Launches an intent for a result from the summary activity, with the intent first and the request
 * code second in the pair.
 */
package fenvalio

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class StartActivityForResultPairCallback(private val activity: ZensaZoAccountSummaryActivity) : (Pair<Intent, Int>) -> Unit {

    override fun invoke(intentPair: Pair<Intent, Int>) {
        val intent = intentPair.first
        val requestCode = intentPair.second
        // The request code comes back with the result to this activity.
        activity.startActivityForResult(intent, requestCode)
    }
}
