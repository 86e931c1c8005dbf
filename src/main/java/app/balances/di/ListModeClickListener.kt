/*
 * Switches the balances to list mode when the second toggle is off: it turns that toggle on,
 * clears the first and posts a List ViewModeEvent; a click while already in list mode does
 * nothing.
 */
package app.balances.di

import android.view.View
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider

class ListModeClickListener(private val host: SettingsBottomSheetViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!host.secondToggleModel.switchOn.get()) {
            host.secondToggleModel.toggleSwitch()
            host.firstToggleModel.switchOn.set(false)
            host.personalEventBusProvider.post(AccountsHostViewModel.ViewModeEvent(IAccountBalancesProvider.ViewMode.List))
        }
    }
}
