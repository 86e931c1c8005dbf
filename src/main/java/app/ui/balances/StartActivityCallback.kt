/*
 * Launches the given intent from the balances fragment with request code 0, so the result comes
 * back to that fragment.
 */
package app.ui.balances

import android.content.Intent
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment

class StartActivityCallback(
    private val fragment: AccountBalancesListFragment,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.startActivityForResult(intent, 0)
    }
}
