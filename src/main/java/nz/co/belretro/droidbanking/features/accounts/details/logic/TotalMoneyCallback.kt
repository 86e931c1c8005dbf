/*
 * Handles the total money load for the details screen. Each outcome clears
 * viewLogic.cifSyncPending. Success refreshes the details, an error hides the content and passes
 * the code and message to handleError, and a server error hides the content and shows a
 * request-failed title.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import app.totalmoney.TotalMoneyView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup

class TotalMoneyCallback(
    private val viewLogic: PersonalAccountDetailsViewLogic,
) : TotalMoneyView.TotalMoneyCallback {

    override fun onTotalMoneyLoaded(group: TotalMoneyGroup?) {
        viewLogic.cifSyncPending = false
        viewLogic.refreshAccountDetails()
    }

    override fun onError(code: Int, errorMessage: String) {
        viewLogic.cifSyncPending = false
        viewLogic.view!!.hideContent()
        viewLogic.view!!.handleError(code, errorMessage)
    }

    /**
     * Content is hidden and a request-failed title is shown.
     */
    override fun onServerError() {
        viewLogic.cifSyncPending = false
        viewLogic.view!!.hideContent()
        viewLogic.view!!.showTitle(viewLogic.context.getString(R.string.TotalMoney_RequestFailed))
    }
}
