/*
 * Passes each direction-and-flag pair to the host fragment's accounts auto-scroller, so it can be
 * used wherever a function of that pair is expected.
 */
package nz.co.belretro.droidbanking.accounts.home.ui

class AccountsAutoScrollHandler(
    private val hostFragment: AccountsHostFragment
) : (Pair<AutoScroller.AutoScrollDirection, Boolean>) -> Unit {
  override operator fun invoke(pair: Pair<AutoScroller.AutoScrollDirection, Boolean>) {
    hostFragment.accountsAutoScroller.run(pair.first, pair.second)
  }
}
