/*
 * Handles the three ways a self-certification alert dialog can end, and records an analytics event
 * for each one with the same event source and the response it was given. Only the positive button
 * does more. It builds a custom-form intent for the wrapper activity and hands it to the view
 * model to launch, then clears the decline flag and tells the view model the form was opened.
 */
package app.viewmodel3

import dialog.wwwform.CustomFormBuilder
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.salesonline.ui.SalesOnlineWrapperActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class CrsDialogListener(
    val viewModel: AccountsHostViewModel,
    val response: CommonReportingStandardGetActionsResponse
) : SGMaterialAlertDialogFragment.ActionListener() {

    override fun onCancelled() {
        viewModel.crsProvider.trackEvent(
            ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_DISMISS,
            ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
            response)
    }

    override fun onNegative() {
        viewModel.crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_NEGATIVE,
            ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
            response)
    }

    override fun onPositive() {
        viewModel.crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_POSITIVE,
            ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
            response)
        // The form address is the environment's base URL with a fixed path and query added, so it
        // follows whichever environment the view model is set to.
        val url = viewModel.environment.baseUrl() +
                "/customforms?channel=mib&extra-profile=mib&instanceName=foreignTaxResidency_MIB_YourDetails&source=MIB&target=self#/crs"
        val intentFactory = viewModel.androidFacade
        val intent = intentFactory.newIntentForClass(viewModel.context, SalesOnlineWrapperActivity::class.java)
        // The builder writes into the intent created above, so its setters affect the same object
        // that is published to launchIntent below.
        CustomFormBuilder(intent, intentFactory).also {
            it.setUrl(url)
            it.setTitle(viewModel.context.getString(R.string.CommonReportingStandard_CrsFormWebView_Title))
            it.setCategory(viewModel.context.getString(R.string.CommonReportingStandard_OpenAccount_CrsFormWebView_AnalyticsPageName))
            it.setResultCode(1000)
        }
        viewModel.launchIntent.value = intent
        viewModel.accountRepository.setCrsDeclined(false)
        viewModel.onFormOpened()
    }
}
