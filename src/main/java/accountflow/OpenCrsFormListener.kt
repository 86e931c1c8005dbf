/*
 * Handles the positive button of an alert dialog by opening a web form through the view. It
 * appends a fixed path and query string to the configured base URL and passes the result along
 * with a localized title and analytics page name.
 */
package accountflow

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class OpenCrsFormListener(private val host: AccountOpeningPresenter) : SGMaterialAlertDialogFragment.ActionListener() {

    override fun onPositive() {
        val url = (host.personalConfigurationProvider.baseUrl() + "/customforms?channel=mib&extra-profile=mib&instanceName=foreignTaxResidency_MIB_YourDetails&source=MIB&target=self#/crs")
        val title = host.context.getString(R.string.CommonReportingStandard_CrsFormWebView_Title)
        val pageName = host.context.getString(R.string.CommonReportingStandard_OpenAccount_CrsFormWebView_AnalyticsPageName)
        host.view.openAccountWithOwner(url, title, pageName)
    }
}
