/*
 * Adapts the host fragment into an (Intent) -> Unit callback that launches through resultLauncher.
 */
package accounts.home.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

/**
 * Calls [AccountsHostFragment.resultLauncher] to launch an Intent.
 */
internal class LaunchIntentBFunction(private val fragment: AccountsHostFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // resultLauncher is read on every call, not captured once.
        fragment.resultLauncher.launch(intent)
    }
}
