/*
 * Suspending extension that passes the wallet flag on to the card-management refresh.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

internal suspend fun CreditCardAccountSummaryViewModel.cardManagementCall(fromAccountWallet: Boolean) {
    refreshCardManagement(fromAccountWallet)
}
