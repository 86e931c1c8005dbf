/*
 * Builds the host fragment's two-page tab pager from a StabilityHolder, with accounts first and
 * activity second. It opens on the page index in holder.mode, then tells the view model whether
 * that opening page is the activity page.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui

import androidx.fragment.app.Fragment
import app.drasano.callbacks.StabilityHolder
import app.navigation.ActivityHomeDestination
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel

class AccountsTabSetupLambda(private val fragment: IxdaVikHostFragment) : (StabilityHolder) -> Unit {

    override fun invoke(holder: StabilityHolder) {
        val listOfFragmentPages = arrayOf<Fragment>(AccountsHostFragment(), ActivityHomeDestination.INSTANCE.loadFragment())
        fragment.viewPager.setupTabs(fragment.childFragmentManager, listOfFragmentPages, holder.values)
        fragment.viewPager.viewPager.setCurrentItem(holder.mode, false)
        // The listener is added after setCurrentItem, so it never hears the opening selection; the
        // post below reports that selection instead.
        fragment.viewPager.viewPager.addOnPageChangeListener(fragment.pageChangeListener)

        val currentFragmentPage = fragment.viewPager.currentFragment
        val activityFragmentTag = ActivityHomeDestination.MODULE_NAME
        val isActivityFragment = currentFragmentPage.javaClass.name == activityFragmentTag
        fragment.viewModel.eventBusProvider.post(IxdaVikHostViewModel.BooleanValue(isActivityFragment))
    }
}
