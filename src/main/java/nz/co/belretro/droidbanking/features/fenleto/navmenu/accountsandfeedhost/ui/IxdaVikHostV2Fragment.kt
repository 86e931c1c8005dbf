/*
 * Extends the accounts-and-activity host with an options menu and an atomic container. View model
 * event streams drive the UI: onViewCreated attaches handlers for both settings bottom sheets, the
 * atomic container and the menu content description. The selected tab stored in shared preferences
 * picks which sheet and which description apply. The destroy-container observer uses
 * observeForever, so onDestroy must detach it.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.drasano.callbacks.SetSettingsContentDescriptionHandler
import app.drasano.callbacks.ShowAccountsBottomSheetHandler
import app.drasano.callbacks.ShowAsbBottomSheetHandler
import app.drasano.callbacks.ShowAtomicContainerHandler
import sdk.core.ActionCardsContainer
import app.databinding7.TabbedPagerBinding as AccountsAndFeedHostV2FragmentBinding
import app.navigation.AccountsSettingsBottomSheetDestination
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

class IxdaVikHostV2Fragment : IxdaVikHostFragment() {

    /**
     * The menu last inflated by onCreateOptionsMenu; it is null before the first call.
     */
    var menu: Menu? = null

    /**
     * Takes the container out of the child fragment manager; a null container is ignored.
     */
    val childFragmentAttacher: (action: ActionCardsContainer?) -> Unit = { action ->
        action?.removeFromManager(childFragmentManager)
    }

    /**
     * Kept as one instance so that removeObserver in onDestroy matches the observer added with
     * observeForever.
     */
    private val destroyAtomicContainerObserver = Observer(childFragmentAttacher)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        viewModel.run {
            // In landscape the host goes back to its default, without the atomic container. Any
            // other orientation sets the container up again.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideAtomicContainer()
            } else {
                initAtomicContainer()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Cleared first so the menu holds only the items inflated below, with none left from
        // earlier calls or other menus.
        menu.clear()
        inflater.inflate(R.menu.accounts_and_feed_host_v2_menu, menu)
        this.menu = menu

        viewModel.run {
            val selectedTab = sharedPreferencesProvider.getIntForKey(PersonalSharedPreferenceKey.ACCOUNT_AND_FEED_SELECTED_TAB)
            val context = requireContext()

            // Tab 0 is the accounts tab; the settings item is described by the selected tab's title.
            setMenuItemContentDescription.value = when (selectedTab) {
                0 -> context.getString(R.string.Account_MenuItem_Accounts)
                else -> context.getString(R.string.Account_MenuItem_Activity)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AccountsAndFeedHostV2FragmentBinding.inflate(inflater, container, false)
        binding.model = viewModel
        // The tab setup lambdas read this pager through fragment.viewPager, so it must be set
        // before they run.
        viewPager = binding.tabbedPager
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host state goes back to its default (no atomic container) whenever this fragment is
        // destroyed.
        viewModel.atomicContainer = null
        // observeForever is not bound to a lifecycle, so without this call the observer would stay
        // registered with the view model after the fragment is gone.
        viewModel.events.destroyAtomicContainer.removeObserver(destroyAtomicContainerObserver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_account_and_feed_host_settings -> {
                activity?.let {
                    // Nothing happens unless an activity is attached and the settings destination
                    // reports itself available. Then a stored tab of 0 opens the accounts sheet,
                    // and any other value opens the activity sheet.
                    if (AccountsSettingsBottomSheetDestination.INSTANCE.isAvailable()) {
                        if (viewModel.sharedPreferencesProvider.getIntForKey(PersonalSharedPreferenceKey.ACCOUNT_AND_FEED_SELECTED_TAB) == 0) {
                            viewModel.showAccountSettingsBottomSheet.value = null
                        } else {
                            viewModel.showActivitySettingsBottomSheet.value = null
                        }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // The settings item reports itself as handled even when no sheet was shown.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.events.showAccountSettingsBottomSheet.observe(viewLifecycleOwner, Observer(ShowAccountsBottomSheetHandler(this)))
        viewModel.events.showActivitySettingsBottomSheet.observe(viewLifecycleOwner, Observer(ShowAsbBottomSheetHandler(this)))
        viewModel.events.setupAtomicContainer.observe(viewLifecycleOwner, Observer(ShowAtomicContainerHandler(this)))
        // Unlike the others, this observer is not tied to the view lifecycle, so it stays active
        // between view teardown and onDestroy.
        viewModel.events.destroyAtomicContainer.observeForever(destroyAtomicContainerObserver)
        viewModel.events.setMenuItemContentDescription.observe(viewLifecycleOwner, Observer(SetSettingsContentDescriptionHandler(this)))

        super.onViewCreated(view, savedInstanceState)
    }
}
