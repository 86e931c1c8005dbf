/*
 * Passes each direction-and-flag pair to the host fragment's payees auto-scroller, so it can be
 * used wherever a function of that pair is expected.
 */
package nz.co.belretro.droidbanking.accounts.home.ui

class PayeesAutoScrollHandler(
    private val hostFragment: AccountsHostFragment
) : (Pair<AutoScroller.AutoScrollDirection, Boolean>) -> Unit {
  override operator fun invoke(pair: Pair<AutoScroller.AutoScrollDirection, Boolean>) {
    hostFragment.payeesAutoScroller.run(pair.first, pair.second)
  }
}
