/*
 * Shows the accounts and activity hub: a tabbed pager plus a settings menu action. Pager setup,
 * dialogs, bottom sheets and finish requests all arrive as view-model events, which are handled by
 * handler objects. Dependencies are injected when the fragment is built. The view model is created
 * in onCreate and observes the fragment lifecycle until onDestroy. onViewCreated resets the host
 * toolbar, attaches observers to the view lifecycle, and sends the first tab and titles to one of
 * two setup streams. It then starts the loan checks, the CRS status check and the insurance
 * refresh. Each page change saves the selected tab and posts whether the new page is the activity
 * home module.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui

import timber.log.Timber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import ixdavik.ArgsBundle
import ixdavik.CheckBusinessLoanListDetailsLaunch
import ixdavik.CheckEldaRexLaunch
import ixdavik.CheckEldaRexLaunchErrorHandler
import app.drasano.callbacks.FinishActivityHandler
import app.drasano.callbacks.ShowActivationBottomSheetHandler
import app.drasano.callbacks.ShowAlertDialogHandler
import app.drasano.callbacks.ShowNaturePurposeHandler
import app.drasano.callbacks.StartActivityHandler
import app.drasano.callbacks.StabilityHolder
import app.drasano.callbacks.ViewPagerEnabledHandler
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.databinding7.IxdaVikHostBinding
import app.injection.PersonalDaggerHelper
import app.navigation.ActivityHomeDestination
import app.navigation.SettingsBottomSheetDestination
import javax.inject.Inject
import kotlinx.coroutines.launch
import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager

open class IxdaVikHostFragment : BaseFenleToFragment() {

    // Injects dependencies when the fragment is constructed
    init {
        // Runs at construction, including when the system recreates the fragment, so
        // viewModelFactory is set before onCreate reads it.
        PersonalDaggerHelper.getPersonalDagger().inject(this)
    }

    lateinit var viewModel: IxdaVikHostViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView. The page listener reads it, so pages must not be selected before then.
     */
    lateinit var viewPager: SGTabbedViewPager

    /**
     * On each selection, the position is saved and true is posted only when the current page's
     * fragment class name equals ActivityHomeDestination.MODULE_NAME. For example, selecting tab 1
     * when it holds that fragment stores 1 and posts true.
     */
    val pageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.sharedPreferencesProvider.putIntForKey(
                PersonalSharedPreferenceKey.ACCOUNT_AND_FEED_SELECTED_TAB,
                position
            )
            viewModel.eventBusProvider.post(
                IxdaVikHostViewModel.BooleanValue(
                    viewPager.currentFragment::class.java.name ==
                        ActivityHomeDestination.MODULE_NAME
                )
            )
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(IxdaVikHostViewModel::class.java)
        // The view model follows the fragment lifecycle, not the view lifecycle. It is removed
        // again in onDestroy.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.accounts_and_feed_host_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Builds the binding directly over the inflated layout with the default data binding
        // component. The pager is kept for the page listener.
        val binding = IxdaVikHostBinding(inflater.inflate(R.layout.accounts_and_feed_host_fragment, container, false), DataBindingUtil.getDefaultComponent())
        binding.onBind()
        viewPager = binding.pager
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item is consumed by returning true. Any other item goes to the superclass.
        return if (item.itemId == R.id.action_account_and_feed_host_settings) {
            val bottomSheetFragment = SettingsBottomSheetDestination.INSTANCE.loadFragment() as SGBaseBottomSheetFragment

            // requireActivity throws when the fragment is detached, so the sheet is shown only
            // while an activity is present.
            if (activity != null) {
                bottomSheetFragment.show(requireActivity().supportFragmentManager, "accsbst")
            }

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    final override fun onStart() {
        super.onStart()
        (activity as ToolbarHost).clearBackground()

        setNavigationIcon(R.drawable.sg_icon_hamburger_blue_24dp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hub's reset clears what a screen shown before left in its toolbar (the payment form's images and title).
        (activity as ToolbarHost).run {
            hideProgressBar()
            setTitle("")
        }

        viewModel.events.run {
            // Observers use the view lifecycle owner. They are removed when the view is destroyed
            // and added once again when it is recreated, so they never pile up.
            with(viewLifecycleOwner) {
                finish.observe(this, FinishActivityHandler(this@IxdaVikHostFragment))
                setupViewPager.observe(this, AccountsTabSetupLambda(this@IxdaVikHostFragment))
                setupNewAccountsViewPager.observe(this, ActivityTabSetupLambda(this@IxdaVikHostFragment))
                disableSwipe.observe(this, ViewPagerEnabledHandler(this@IxdaVikHostFragment))
                showDialogFragment.observe(this, ShowAlertDialogHandler(this@IxdaVikHostFragment))
                showMelvaVoActivatedBottomSheet.observe(this, ShowActivationBottomSheetHandler(this@IxdaVikHostFragment))
                launchWebViewForResult.observe(this, StartActivityHandler(this@IxdaVikHostFragment))
                showNatureAndPurposeBottomSheet.observe(this, ShowNaturePurposeHandler(this@IxdaVikHostFragment))
            }
        }

        val model = viewModel
        val args = arguments
        // Throws IllegalArgumentException with this message when no arguments were given.
        requireNotNull(args) { "You must pass in a bundle" }

        // initial tab index passed in by the caller
        val initialTab = ArgsBundle(args).getInt("ANDBWTP", 0)
        val titles = arrayOf(
            getString(R.string.ActivityFeed_AccountsTabTitle),
            getString(R.string.ActivityFeed_ActivityFeedTabTitle)
        )
        val toggles = model.launchDarklyProvider
        // Exactly one setup stream receives the tab and the titles, which are in the order
        // accounts, then activity feed. The new home screen flag decides which stream.
        if (toggles.isEnabled(BooleanFlag.NEW_HOME_SCREEN_UI_ENABLED)) {
            model.setupNewAccountsViewPager.value = StabilityHolder(initialTab, titles)
        } else {
            model.setupViewPager.value = StabilityHolder(initialTab, titles)
        }
        // Saves the first tab now, because the page listener only saves positions on later page
        // changes.
        model.sharedPreferencesProvider.putIntForKey(PersonalSharedPreferenceKey.ACCOUNT_AND_FEED_SELECTED_TAB, initialTab)

        Timber.d("IxdaVikHostViewModel: checkForEldaRex")
        val eldaRexEnabled = toggles.isEnabled(BooleanFlag.HOME_LOAN_LIST_DETAILS_ENDPOINT_ENABLED)
        val scope = model.viewModelScope
        // Without a session the list is empty, so no loan check is launched.
        val accounts = model.sessionProvider.accounts ?: emptyList()
        // The home-loan check runs only when the endpoint flag is on and at least one account is a
        // home loan. The redesign flag then picks which launcher runs in the view model's scope.
        if (eldaRexEnabled) {
            if (accounts.any { it.isHomeLoan }) {
                Timber.d("IxdaVikHostViewModel: checkForEldaRexLaunch")
                if (toggles.isEnabled(BooleanFlag.HOME_LOAN_ACCOUNT_DETAIL_REDESIGN)) {
                    scope.launch { CheckEldaRexLaunch(model).execute() }
                } else {
                    scope.launch { CheckEldaRexLaunchErrorHandler(model).execute() }
                }
            }
        }

        val logger = Timber.Forest
        logger.d("IxdaVikHostViewModel: checkForBusinessLoanListDetails")
        // The business loan check has no flag. It runs whenever any account is a business loan.
        if (accounts.any { it.isBusinessLoan }) {
            logger.d("IxdaVikHostViewModel: checkForBusinessLoanListDetails: loading business loans")
            logger.d("IxdaVikHostViewModel: checkForBusinessLoanListDetailsLaunch")
            scope.launch { CheckBusinessLoanListDetailsLaunch(model).execute() }
        }
        model.checkCrsStatus()
        logger.d("IxdaVikHostViewModel: checkForInsurances")
        // Insurances are refreshed only when this flag is enabled.
        if (toggles.isEnabled(BooleanFlag.APPLY_NOW_INSURANCES_THROUGH_IAG)) {
            model.insurancesRepository.refresh()
        }
    }
}
