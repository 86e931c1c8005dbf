/*
 * Screen for the instant balances setting: a master switch plus one switch row per account that
 * has the balances permission, with a Save action that commits the choices. onCreateView binds the
 * view model, routes each of its LiveData events to a matching action observer and rebuilds the
 * rows from the session, while onCreateOptionsMenu sets up the Save action as a styled text view.
 * All state lives in the view model, so it outlives view recreation. Pressing Save picks one of
 * four outcomes: a local success message or a background save step, depending on the master
 * switch, the number of selected accounts and pending changes.
 */
package nz.co.belretro.droidbanking.features.jalterio.settings.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding7.DetailSwitchBinding
import app.feed.chart.AppComponent
import jalterio.settings.AlvoLixSettingViewModel
import jalterio.settings.AlvoLixSwitchListener
import jalterio.settings.SaveWithNoneSelectedStep
import jalterio.settings.SaveWithSomeSelectedStep
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.MenuItemClickListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.features.jalterio.settings.logic.models.FastBalanceItemModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import alvolix.AlertDialogShower
import alvolix.BeginTransitionAction
import alvolix.CellClickListener
import alvolix.HideProgressDialogAction
import alvolix.RequestFocusAction
import alvolix.SetMenuItemVisibilityAction
import alvolix.ShowProgressDialogAction
import alvolix.ShowStatusMessageAction
import alvolix.StartActivityAction

class AlvoLixSettingFragment : BNZLoggedInFragment() {
    lateinit var binding: DetailSwitchBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var saveMenuItem: MenuItem? = null

    val viewModel: AlvoLixSettingViewModel by viewModels { viewModelFactory }

    /**
     * Injection runs in the constructor because the viewModels delegate reads viewModelFactory on
     * first access, which must not happen before it is set.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectAlvoLixSetting(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.instant_balances_settings_menu, menu)
        val findItem = menu.findItem(R.id.save_action)
        saveMenuItem = findItem
        if (findItem != null) {
            // The menu resource must supply an SGTextView as the action view, otherwise this cast
            // throws.
            val view = findItem.actionView as SGTextView
            // getDimension returns pixels as a float and toInt truncates, giving equal left and
            // right padding.
            view.setPadding(requireContext().resources.getDimension(R.dimen.SG_Space2).toInt(), 0, requireContext().resources.getDimension(R.dimen.SG_Space2).toInt(), 0)
            view.applyTextType(SGTextType.SGTextLink)
            // A custom action view does not trigger normal menu dispatch, so clicks are forwarded
            // through this listener instead.
            view.setOnClickListener(MenuItemClickListener(1, this, findItem))
            view.text = findItem.title
        }
        // Runs after saveMenuItem is stored so the save button's state is re-evaluated once the
        // menu exists.
        viewModel.updateSaveButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailSwitchBinding.inflate(inflater, container, false)
        binding.setDetailSwitchModel(viewModel)
        binding.detailSwitchRecyclerView.setNestedScrollingEnabled(false)
        binding.detailSwitchRecyclerView.setOnCellClickListener(CellClickListener(this, 0))
        notifyHost(getString(R.string.InstantBalances))
        (activity as? BNZActionBarActivity)?.applyDefaultToolbarStyle()
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel.events.showAlertDialog.observe(viewLifecycleOwner, Observer(AlertDialogShower(this)))
        viewModel.events.showProgressDialog.observe(viewLifecycleOwner, Observer(ShowProgressDialogAction(this)))
        viewModel.events.hideProgressDialog.observe(viewLifecycleOwner, Observer(HideProgressDialogAction(this)))
        viewModel.events.showSaveButton.observe(viewLifecycleOwner, Observer(SetMenuItemVisibilityAction(this)))
        viewModel.events.launchIntent.observe(viewLifecycleOwner, Observer(StartActivityAction(this)))
        viewModel.events.showStatusMessage.observe(viewLifecycleOwner, Observer(ShowStatusMessageAction(this)))
        viewModel.events.startAnimatingFieldTransitions.observe(viewLifecycleOwner, Observer(BeginTransitionAction(this)))
        viewModel.events.resetScreenFocus.observe(viewLifecycleOwner, Observer(RequestFocusAction(this)))
        val state = viewModel.state
        state.switchModel.caption.set(viewModel.getApplication<Application>().getString(R.string.InstantBalances))
        state.switchModel.switchOn.set(viewModel.instantBalancesSessionProvider.isEnabled())
        // The caption and switch both come from isEnabled(), so they agree on first display.
        state.switchModel.detailText.set(viewModel.getApplication<Application>().getString(if (viewModel.instantBalancesSessionProvider.isEnabled()) R.string.FastBalanceConfiguration_OnForThisDevice else R.string.FastBalanceConfiguration_OffForThisDevice))
        state.switchModel.switchListener = AlvoLixSwitchListener(viewModel)
        val items = state.items
        // The item list belongs to the view model and survives view recreation, so it is cleared
        // here to avoid duplicated rows.
        items.clear()
        // A null resource state produces no account rows, leaving only the master switch.
        viewModel.sessionProvider.getResourceState(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)?.let {
            val imageLoader = viewModel.imageLoader
            // The dimension has to be set before the loop's loadImage calls so every avatar uses
            // it.
            imageLoader.setImageDimension(R.dimen.FastBalanceConfiguration_AccountImageRadius)
            for (bNZAccount in it) {
                val fastBalanceItemModel = FastBalanceItemModel()
                fastBalanceItemModel.textModel.image.set(imageLoader.loadImage(bNZAccount.accountHash))
                fastBalanceItemModel.accountHash = bNZAccount.accountHash
                fastBalanceItemModel.caption.set(bNZAccount.name)
                fastBalanceItemModel.detailText.set(bNZAccount.formattedAccountNumber)
                // Any non-zero instant balances order shows the account as selected.
                fastBalanceItemModel.switchOn.set(bNZAccount.alvoLixSequenceIndex != 0)
                items.add(fastBalanceItemModel)
            }
        }
        viewModel.resetScreenFocus.value = null
        return binding.root
    }

    /**
     * Example: master on, two accounts selected and no pending changes gives the Activated message
     * with no background step; master on, none selected and pending changes forces the switch off,
     * shows the progress dialog and runs SaveWithNoneSelectedStep.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_action) {
            // Without a token nothing is saved, yet the item is still reported as handled.
            if (viewModel.netguardProvider.hasToken()) {
                // The button is hidden first so a second tap cannot start another save while this
                // one runs.
                viewModel.saveButtonVisible.value = false
                var selectedFastBalanceCount = viewModel.countSelected()
                val state = viewModel.state
                // Both conditions are required, so master on with zero selected accounts stores
                // false.
                val balancesActive = state.switchModel.switchOn.get() && selectedFastBalanceCount > 0
                viewModel.instantBalancesSessionProvider.setEnabled(balancesActive)
                if (!state.switchModel.switchOn.get()) {
                    viewModel.statusMessage.value = Pair(StatusMessageView.StatusType.SUCCESS, viewModel.getApplication<Application>().getString(R.string.FastBalanceConfiguration_Deactivated))
                } else {
                    // Read before the switch may be turned off below
                    val hasPendingChanges = viewModel.hasPendingChanges()
                    if (selectedFastBalanceCount == 0) {
                        state.switchModel.switchOn.set(false)
                        if (!hasPendingChanges) {
                            viewModel.statusMessage.value = Pair(StatusMessageView.StatusType.SUCCESS, viewModel.getApplication<Application>().getString(R.string.FastBalanceConfiguration_Deactivated))
                        } else {
                            viewModel.progressDialog.value = viewModel.getApplication<Application>().getString(R.string.FastBalanceConfiguration_Applying)
                            // The step is a suspend invoke on the view model's scope, so it keeps
                            // running if the view goes away and is cancelled only when the view
                            // model is cleared.
                            viewModel.viewModelScope.launch { SaveWithNoneSelectedStep(viewModel)() }
                        }
                    } else if (selectedFastBalanceCount > 0 && !hasPendingChanges) {
                        viewModel.statusMessage.value = Pair(StatusMessageView.StatusType.SUCCESS, viewModel.getApplication<Application>().getString(R.string.FastBalanceConfiguration_Activated))
                    } else {
                        viewModel.progressDialog.value = viewModel.getApplication<Application>().getString(R.string.FastBalanceConfiguration_Applying)
                        viewModel.viewModelScope.launch { SaveWithSomeSelectedStep(viewModel)() }
                    }
                }
            }
            // The save item is always consumed here, whichever branch ran.
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.sessionProvider.isSessionValid()) {
            val isEnabled = viewModel.netguardProvider.hasToken()
            val state = viewModel.state
            // balancesEnabled is given the negation of hasToken().
            state.balancesEnabled.set(!isEnabled)
            if (isEnabled) {
                // With a token present, the promo is shown exactly when the master switch is on.
                state.promoVisible.set(state.switchModel.switchOn.get())
                viewModel.updateSaveButton()
            }
        }
    }
}
