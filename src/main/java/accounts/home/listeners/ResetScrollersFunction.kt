/*
 * Resets the host fragment's two auto-scrollers, accounts first and then payees, to a stopped
 * state. Each scroller is updated under its own monitor.
 */
package accounts.home.listeners

import android.view.View
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.accounts.home.ui.AutoScroller

/**
 * Stops auto-scrolling on both the accounts and the payees list.
 */
internal class ResetScrollersFunction(private val fragment: AccountsHostFragment) : (Void?) -> Unit {
    /**
     * The Void? argument is ignored.
     */
    override fun invoke(p1: Void?) {
        val accountsAutoScroller = fragment.accountsAutoScroller
        // The lock lets other code that synchronizes on this scroller see all three fields change
        // together, never a partial reset.
        synchronized(accountsAutoScroller) {
            accountsAutoScroller.isScrolling = false
            accountsAutoScroller.direction = AutoScroller.AutoScrollDirection.None
            // The list is left free to overscroll again once it is no longer auto-scrolling.
            accountsAutoScroller.recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
        }
        val payeesAutoScroller = fragment.payeesAutoScroller
        // The two locks are taken one after the other and never held together.
        synchronized(payeesAutoScroller) {
            payeesAutoScroller.isScrolling = false
            payeesAutoScroller.direction = AutoScroller.AutoScrollDirection.None
            payeesAutoScroller.recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
        }
    }
}
