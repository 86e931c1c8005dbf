/*
 * Switches the balances to grid mode when the first toggle is off: it turns that toggle on, clears
 * the second and posts a Grid ViewModeEvent; a click while already in grid mode does nothing.
 */
package app.balances.di

import android.view.View
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider

class GridModeClickListener(private val host: SettingsBottomSheetViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!host.firstToggleModel.switchOn.get()) {
            host.firstToggleModel.toggleSwitch()
            host.secondToggleModel.switchOn.set(false)
            host.personalEventBusProvider.post(AccountsHostViewModel.ViewModeEvent(IAccountBalancesProvider.ViewMode.Grid))
        }
    }
}
