package nz.co.belretro.droidbanking.accounts.home.logic

import nz.co.belretro.droidbanking.R

/**
 * Any exception from the refresh or the loaded callback ends loading and shows the failure banner
 * instead.
 */
suspend fun AccountsHostViewModel.loadPayees() {
    try {
        payeesState.isLoading.set(true)
        payeesState.showErrorBanner.set(false)
        payeeProvider.refresh()
        onPayeesLoaded()
        payeesState.isLoading.set(false)
    } catch (e: Exception) {
        payeesState.isLoading.set(false)
        payeesState.showErrorBanner.set(true)
        payeesState.errorBannerText.set(app.getString(R.string.AccountBalancesGrid_DalnoToRequestFailure))
        updateContent(true)
    }
}
