/*
 * Settings screen where the user turns a balance feature on for this device and picks which
 * accounts take part; it shares an InstantBalanceViewModel with its activity. onCreateView
 * inflates the binding, connects each view model event to an observer object, and fills the view
 * model's UI state with a header cell plus one item per account that has balance permission.
 * onCreateOptionsMenu sets up the save action as a styled text view. When save is chosen,
 * onOptionsItemSelected validates, stores the enabled flag, and either posts a status message or
 * launches an apply or deactivate coroutine. onResume recomputes the editable state.
 */
package nz.co.belretro.droidbanking.instantbalances.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import emptystate.EmptyStateObserverA
import emptystate.EmptyStateObserverB
import emptystate.EmptyStateObserverC
import kotlinx.coroutines.launch
import listrefresh.ListRefreshObserverA
import listrefresh.ListRefreshObserverB
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.instantbalances.logic.models.AlvoLixItemModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import settingsbinding.InstantBalanceSettingBinding
import settingsui.BalanceSettingsCallback
import settingsui.BalanceSettingsObserver
import settingsui.SaveMenuClickListener
import settingsui.ScrollStateListener
import settingsviewmodel.InstantBalanceViewModel
import toggle.ToggleClickListener

@AndroidEntryPoint
class AlvoLixSettingFragment : Hilt_AlvoLixSettingFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InstantBalanceSettingBinding

    /**
     * Stays null until the options menu has been built.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Scoped to the activity, so the same instance and its UI state outlive this fragment's view
     * and can be shared with other fragments of that activity.
     */
    private val viewModel: InstantBalanceViewModel by activityViewModels()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.instant_balances_settings_menu, menu)
        saveMenuItem = menu.findItem(R.id.save_action)
        // The menu item's action view must be an SGTextView, or this cast throws. A custom action
        // view does not route taps to onOptionsItemSelected on its own, so a click listener is
        // attached to it.
        saveMenuItem?.let { item ->
            (item.actionView as SGTextView).apply {
                // The same SG_Space2 dimension goes on left and right, and toInt truncates it to
                // whole pixels.
                setPadding(
                    requireContext().resources.getDimension(R.dimen.SG_Space2).toInt(),
                    0,
                    requireContext().resources.getDimension(R.dimen.SG_Space2).toInt(),
                    0
                )
                setTextType(SGTextType.SGTextLink)
                setOnClickListener(SaveMenuClickListener(this@AlvoLixSettingFragment, item))
                text = item.title
            }
        }
        viewModel.updateSaveState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_action -> {
                with(viewModel) {
                    // When validation fails nothing changes, yet the tap is still consumed because
                    // the method returns true.
                    if (validator.isValid()) {
                        // Save is disabled before any branch is chosen, so every valid tap leaves
                        // it disabled at this point.
                        saveEnabled.value = false
                        val countActive = countActive()
                        // The stored flag is true only when the header switch is on and at least
                        // one account is active. For example, switch on with 0 active accounts
                        // stores false.
                        val isEnabled = uiState.cell.switchOn.get() && countActive > 0
                        store.setEnabled(isEnabled)

                        // Header switch off gives Deactivated. Switch on with 0 active accounts
                        // turns the switch off, then deactivates if changes are pending or else
                        // shows Deactivated. More than 0 active with no pending changes gives
                        // Activated. More than 0 active with pending changes applies them.
                        when {
                            !uiState.cell.switchOn.get() -> {
                                status.setValue(
                                    Pair(
                                        StatusMessageView.StatusType.SUCCESS,
                                        context.getString(R.string.FastBalanceConfiguration_Deactivated)
                                    )
                                )
                            }
                            else -> {
                                // Pending changes are checked only when the header switch is on.
                                val pending = hasPendingChanges()
                                when {
                                    countActive == 0 -> {
                                        // Turns the switch off so the cell matches the false flag
                                        // stored above.
                                        uiState.cell.switchOn.set(false)
                                        when (pending) {
                                            true -> {
                                                applying.setValue(context.getString(R.string.FastBalanceConfiguration_Applying))
                                                // viewModelScope ties the coroutine to the view
                                                // model, not to this fragment's view, so it keeps
                                                // running if the view is destroyed and is cancelled
                                                // when the view model is cleared.
                                                viewModelScope.launch {
                                                    deactivateBalanceSettings()
                                                }
                                            }
                                            else -> {
                                                status.setValue(
                                                    Pair(
                                                        StatusMessageView.StatusType.SUCCESS,
                                                        context.getString(R.string.FastBalanceConfiguration_Deactivated)
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    countActive > 0 && !pending ->
                                        status.setValue(
                                            Pair(
                                                StatusMessageView.StatusType.SUCCESS,
                                                context.getString(R.string.FastBalanceConfiguration_Activated)
                                            )
                                        )
                                    else -> {
                                        applying.setValue(context.getString(R.string.FastBalanceConfiguration_Applying))
                                        viewModelScope.launch {
                                            applyBalanceSettings()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the save action, which reports the item as handled whatever happened
        // above.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): View {
        binding = InstantBalanceSettingBinding.inflate(inflater, parent, false).let { b ->
            b.setViewModel(viewModel)
            // Disabled so the list does not pass nested scroll events to a scrolling parent.
            b.listView.isNestedScrollingEnabled = false
            b.listView.addOnScrollListener(ScrollStateListener(this))
            b
        }
        setTitle(getString(R.string.InstantBalances))

        (activity as? BNZActionBarActivity)?.showBackButton()

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed; a later onCreateView registers fresh ones without piling up duplicates.
        with(viewModel) {
            events.accountsUpdated.observe(
                viewLifecycleOwner,
                BalanceSettingsObserver(this@AlvoLixSettingFragment)
            )

            events.settingsUpdated.observe(
                viewLifecycleOwner,
                ToggleClickListener(this@AlvoLixSettingFragment, 1)
            )

            events.stateChanged.observe(
                viewLifecycleOwner,
                ListRefreshObserverA(this@AlvoLixSettingFragment, 2)
            )

            events.loadingChanged.observe(
                viewLifecycleOwner,
                ListRefreshObserverB(this@AlvoLixSettingFragment, 2)
            )

            events.errorChanged.observe(
                viewLifecycleOwner,
                EmptyStateObserverA(this@AlvoLixSettingFragment, 3)
            )

            events.saveRequested.observe(
                viewLifecycleOwner,
                BalanceSettingsCallback(this@AlvoLixSettingFragment)
            )

            events.cancelRequested.observe(
                viewLifecycleOwner,
                EmptyStateObserverB(this@AlvoLixSettingFragment, 3)
            )

            events.dismissRequested.observe(
                viewLifecycleOwner,
                EmptyStateObserverC(this@AlvoLixSettingFragment, 3)
            )

            // The UI state lives in the activity-scoped view model, so it is rebuilt on each view
            // creation. The header switch and its subtitle both come from the same stored flag.
            with(uiState) {
                cell.title.set(context.getString(R.string.InstantBalances))
                cell.switchOn.set(store.isEnabled())
                cell.subtitle.set(
                    if (store.isEnabled()) {
                        context.getString(R.string.FastBalanceConfiguration_OnForThisDevice)
                    } else {
                        context.getString(R.string.FastBalanceConfiguration_OffForThisDevice)
                    }
                )
                // Replaces any callback from an earlier view, so switch changes go to
                // onInstantBalancesToggled.
                cell.onSwitchChanged = { isOn: Boolean -> onInstantBalancesToggled(isOn) }
                // Clearing before the refill stops view recreation from adding duplicate rows.
                items.clear()
                // A null result from accountsFor leaves the list empty.
                repository.accountsFor(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)?.let { accounts ->
                    imageLoader.setRadius(R.dimen.FastBalanceConfiguration_AccountImageRadius)
                    accounts.forEach { account ->
                        items.add(
                            AlvoLixItemModel().apply {
                                image.source.set(imageLoader.load(account.accountHash))
                                accountHash = account.accountHash
                                title.set(account.name)
                                subtitle.set(account.balanceText())
                                // The row switch is on whenever the account flag is nonzero, so 0
                                // means off and 1 or 2 means on.
                                switchOn.set(account.flag != 0)
                            }
                        )
                    }
                }
                // Cleared only after the list has been rebuilt.
                pendingLoad.value = null
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // update 'Editing' state.
        with(viewModel) {
            // This block runs only when the repository reports no accounts.
            if (!repository.hasAccounts()) {
                val isValid = validator.isValid()
                with(uiState) {
                    // Editable is the inverse of validity. When valid, checked copies the header
                    // switch and the save state is refreshed.
                    editable.set(!isValid)
                    if (isValid) {
                        checked.set(cell.switchOn.get())
                        updateSaveState()
                    }
                }
            }
        }
    }
}
