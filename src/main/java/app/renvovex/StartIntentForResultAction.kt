/*
 * Starts the pair's intent for a result; the pair holds the request code first and the intent
 * second, the reverse of the call's argument order.
 */
package app.renvovex

import android.content.Intent
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class StartIntentForResultAction(
    private val fragment: RenvoVexFragment
) : (Pair<Int, Intent>) -> Unit {
    override fun invoke(intentRequestPair: Pair<Int, Intent>) {
        fragment.startActivityForResult(intentRequestPair.second, intentRequestPair.first)
    }
}
