/*
 * Launches the given intent from the fragment with request code 300, so the result comes back to
 * that fragment under that code.
 */
package app.transactions.filter

import android.content.Intent
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment

class StartActivityForResultAction(
    val fragment: TransactionListFilterFragment
) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        fragment.startActivityForResult(intent, 300)
    }
}
