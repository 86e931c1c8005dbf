/*
 * Adapts the host fragment into an (Intent) -> Unit callback, so callers can launch Intents
 * without holding the fragment.
 */
package accounts.home.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

/**
 * Calls [AccountsHostFragment.secondResultLauncher] to launch an Intent.
 */
internal class LaunchIntentAFunction(private val fragment: AccountsHostFragment) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        // secondResultLauncher is read on every call, not captured once.
        fragment.secondResultLauncher.launch(p1)
    }
}
