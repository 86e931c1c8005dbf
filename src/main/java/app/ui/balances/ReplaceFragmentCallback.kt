/*
 * Swaps the given fragment into the accounts container of the host fragment's child fragment
 * manager.
 */
package app.ui.balances

import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountsHostFragment

class ReplaceFragmentCallback(
    val hostFragment: AccountsHostFragment
) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        val fragmentTransaction =
            hostFragment.childFragmentManager.beginTransaction()
        // The replace is committed without a back stack entry, so Back does not bring the previous
        // fragment back.
        fragmentTransaction
            .replace(R.id.accounts_fragment_container, fragment)
            .commit()
    }
}
