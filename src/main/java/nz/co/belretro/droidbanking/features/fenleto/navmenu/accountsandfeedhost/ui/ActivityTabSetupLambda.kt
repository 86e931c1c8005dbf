/*
 * Sets up the host fragment's pager with an accounts page and then an activity page. It selects
 * the page at holder.mode without animation, attaches the page listener, and posts whether the
 * selected page's class name equals ActivityHomeDestination.MODULE_NAME.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui

import androidx.fragment.app.Fragment
import app.drasano.callbacks.StabilityHolder
import app.navigation.AccountsHostDestination
import app.navigation.ActivityHomeDestination
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel

/**
 * This differs from AccountsTabSetupLambda only in how the accounts page is made. Here it comes
 * from AccountsHostDestination.INSTANCE.loadFragment().
 */
class ActivityTabSetupLambda(private val fragment: IxdaVikHostFragment) : (StabilityHolder) -> Unit {

    override fun invoke(holder: StabilityHolder) {
        val listOfFragmentPages = arrayOf<Fragment>(AccountsHostDestination.INSTANCE.loadFragment(), ActivityHomeDestination.INSTANCE.loadFragment())
        fragment.viewPager.setupTabs(fragment.childFragmentManager, listOfFragmentPages, holder.values)
        // holder.mode is used as a page index, so 0 opens accounts and 1 opens activity; other
        // values go to the pager as they are.
        fragment.viewPager.viewPager.setCurrentItem(holder.mode, false)
        fragment.viewPager.viewPager.addOnPageChangeListener(fragment.pageChangeListener)

        val currentFragmentPage = fragment.viewPager.currentFragment
        val activityFragmentTag = ActivityHomeDestination.MODULE_NAME
        val isActivityFragment = currentFragmentPage.javaClass.name == activityFragmentTag
        fragment.viewModel.eventBusProvider.post(IxdaVikHostViewModel.BooleanValue(isActivityFragment))
    }
}
