/*
 * Hides or shows a feed account when its switch is toggled, by setting the account's hidden flag
 * and sending the account to the personal finance service in the view model's coroutine scope.
 * Success clears the spinner and the in-progress flag. A failed call or an exception goes to
 * showAccountSwitchError, which rolls the switch back.
 */
package app.balances.di

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.activity.settings.logic.FeedAccountWeldeViaModel
import listeners.CheckedChangeListener

class AccountSwitchListener(
    private val viewModel: SettingsBottomSheetV2ViewModel,
    private val switchModel: FeedAccountWeldeViaModel
) : CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        if (viewModel.switchInProgress) {
            // Revert the switch without re-triggering this listener
            switchModel.switchListener = null
            switchModel.switchOn.set(!switchModel.switchOn.get())
            // A fresh listener replaces the one removed above, so later toggles are handled again.
            switchModel.switchListener = AccountSwitchListener(viewModel, switchModel)
            return
        }

        viewModel.switchInProgress = true
        // The DTO is changed before the request so updateAccount sends the new hidden state; on
        // failure showAccountSwitchError sets it back from the restored switch.
        switchModel.feedAccount.hidden = !isChecked
        viewModel.cellsState.loading.set(true)
        viewModel.viewModelScope.launch {
            try {
                val response = viewModel
                        .personalFinancialManagementService
                        .updateAccount(switchModel.feedAccount.accountKey, switchModel.feedAccount)
                        .takeIf {
                            it.isSuccessful
                        }
                if (response?.body() != null) {
                    viewModel.cellsState.loading.set(false)
                    viewModel.switchCompleted = true
                    viewModel.switchInProgress = false
                } else viewModel.showAccountSwitchError(
                        accountKey = switchModel.feedAccount.accountKey
                )
            } catch (e: Exception) {
                Logger.log.e(e)
                viewModel.showAccountSwitchError(accountKey = switchModel.feedAccount.accountKey)
            }
        }
    }
}
