/*
 * Receives the result of the CRS actions lookup for the presenter. A failure reported through
 * submitReport hides progress and shows the generic open-account error dialog. A loaded response
 * is stored on the session provider under the selected owner's customer number, then passed to
 * handleCrsResponse.
 */
package accountflow

import app.reporting2.ReportingCallback
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class CrsCallback(val presenter: AccountOpeningPresenter) : ReportingCallback {

    override fun submitReport(code: String, message: String?) {
        presenter.view.hideProgress()
        val errorConfig = SGMaterialAlertDialogFragment.DialogParams()
        errorConfig.title = presenter.context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Title)
        errorConfig.message = presenter.context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Body)
        errorConfig.neutralText = presenter.context.getString(R.string.Ok)
        presenter.view.showDialog(errorConfig, 1341)
    }

    override fun onActionsLoaded(
        getActionsResponse: CommonReportingStandardGetActionsResponse,
    ) {
        presenter.view.hideProgress()
        // Relies on selectAccountOwner having run; the lateinit owner throws otherwise.
        val relationship = presenter.selectedAccountOwner
        presenter.sessionProvider.setActionsResponse(relationship.customerNumber, getActionsResponse)
        presenter.handleCrsResponse(getActionsResponse)
    }
}
