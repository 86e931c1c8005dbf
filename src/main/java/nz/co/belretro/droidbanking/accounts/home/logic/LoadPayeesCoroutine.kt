/*
 * Refreshes payees while the status panel shows, and hides it once onPayeesLoaded returns. Any
 * Exception from either call instead shows a failure message and calls updateContent(true).
 */
package nz.co.belretro.droidbanking.accounts.home.logic

import nz.co.belretro.droidbanking.R

suspend fun AccountsHostViewModel.loadPayees() {
    try {
        viewState.statusPanelVisible.set(true)
        viewState.statusTextVisible.set(false)
        payeeProvider.refresh()
        onPayeesLoaded()
        viewState.statusPanelVisible.set(false)
    } catch (e: Exception) {
        viewState.statusPanelVisible.set(false)
        viewState.statusTextVisible.set(true)
        viewState.statusText.set(context.getString(R.string.AccountBalancesGrid_DalnoToRequestFailure))
        updateContent(true)
    }
}
