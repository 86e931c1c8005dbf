/*
 * Launches the given intent from the transaction search activity each time it is invoked, wherever
 * a plain intent-taking callback is expected.
 */
package e30

import android.content.Intent
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity

class StartActivityAction(private val activity: TransactionSearchActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) = activity.startActivity(intent)
}
