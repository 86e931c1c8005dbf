/*
 * Receives the loaded opening types for the selected owner and hands them to the presenter. On
 * success it stores the list, picks the preferred type by product code or falls back to the first
 * entry, then hides progress. Errors and messages hide progress and show the text; messages also
 * clear the input.
 */
package accountflow

import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType
import app.connection.ListenableConnection.ResultListener

class AccountOpeningTypesCallback(val presenter: AccountOpeningPresenter) : ResultListener<List<AccountOpeningType>> {

    override fun onSuccess(accountOpeningTypes: List<AccountOpeningType>) {
        presenter.accountOpeningTypes = accountOpeningTypes
        if (presenter.preferredTypeCode != null) {
            val openingType = accountOpeningTypes.find { type ->
                type.productCode == presenter.preferredTypeCode
            }
            // If preferredTypeCode matches nothing, index 0 is used; on an empty list that leaves
            // the selection unchanged.
            if (openingType == null) {
                presenter.selectOpeningTypeAt(0)
            } else {
                presenter.applyOpeningType(openingType)
            }
        } else {
            presenter.selectOpeningTypeAt(0)
        }
        presenter.view.hideProgress()
    }

    override fun onError(code: Int, errorMessage: String) {
        val openingPresenter = presenter
        openingPresenter.view.hideProgress()
        openingPresenter.showMessage(errorMessage, code, true, true)
    }

    override fun onMessage(s: Int, errorMessage: String) {
        val openingPresenter = presenter
        openingPresenter.view.hideProgress()
        openingPresenter.showMessage(errorMessage, s, false, true)
        openingPresenter.view.clearInput()
    }
}
