package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

import accounts.actions.AccountActionsView

/**
 * Hears the account details lookups that ManageDocumentsLendingProvider makes for its pending
 * sole-owned loans and cards. AccountActionsPresenter reports loaded details through onAccountUpdated and a
 * failed lookup through onError or onRequestFailure; a failure ends the whole pass.
 */
internal class LendingQueryCallback(private val provider: ManageDocumentsLendingProvider) :
    AccountActionsView.AccountActionsListener {

    override fun onAccountUpdated() = provider.onAccountDetailsLoaded()

    override fun onError(errorCode: Int, errorMessage: String?) {
        provider.callback?.onFailure()
    }

    override fun onRequestFailure(errorCode: Int, errorMessage: String?) {
        provider.callback?.onFailure()
    }
}
