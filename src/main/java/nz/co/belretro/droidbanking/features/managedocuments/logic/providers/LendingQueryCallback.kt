package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

import accounts.actions.AccountActionsView

/**
 * Hears the account details lookups that ManageDocumentsLendingProvider makes for its pending
 * sole-owned loans and cards. AccountActionsPresenter reports loaded details through onCancel and a
 * failed lookup through onError or onRetry; a failure ends the whole pass.
 */
internal class LendingQueryCallback(private val provider: ManageDocumentsLendingProvider) :
    AccountActionsView.AccountActionsListener {

    override fun onCancel() = provider.onAccountDetailsLoaded()

    override fun onError(resId: Int, tag: String?) {
        provider.callback?.onFailure()
    }

    override fun onRetry(resId: Int, tag: String?) {
        provider.callback?.onFailure()
    }
}
