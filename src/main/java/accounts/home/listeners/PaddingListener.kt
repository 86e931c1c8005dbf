/*
 * Sets the same left and right padding on recyclerView from the given value, while keeping its
 * current top and bottom padding.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

class PaddingListener(private val fragment: AccountsHostFragment) : (Int) -> Unit {

    override fun invoke(padding: Int) {
        with(fragment.binding) {
            val top = recyclerView.paddingTop
            val bottom = recyclerView.paddingBottom
            recyclerView.setPadding(padding, top, padding, bottom)
        }
    }
}
