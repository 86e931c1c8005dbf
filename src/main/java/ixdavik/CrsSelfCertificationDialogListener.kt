/*
 * Reacts to the two buttons of a CRS self-certification dialog at login, each reporting its tap
 * through commonReportingStandardProvider and ending with a session refresh. The negative button
 * marks CRS as declined; the positive one opens the CRS form in WebViewActivity by setting
 * launchWebViewForResult, stores the current CRS state again and clears the declined flag.
 */
package ixdavik

import android.app.Application
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper

class CrsSelfCertificationDialogListener(
  val viewModel: IxdaVikHostViewModel,
  val response: CommonReportingStandardGetActionsResponse
) : SGMaterialAlertDialogFragment.ActionListener() {

  override fun onNegative() {
    viewModel.commonReportingStandardProvider.trackCrsEvent(
      ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_NEGATIVE,
      ICommonReportingStandardProvider.CrsEventSource.LOGIN,
      response
    )
    viewModel.sessionProvider.setCrsDeclined(true)
    viewModel.eventBusProvider.onSessionRefresh()
  }

  override fun onPositive() {
    // The path is appended straight to baseUrl, so a base URL ending in a slash gives a double
    // slash.
    val finalUrl = "${viewModel.personalConfigurationProvider.baseUrl()}/customforms?channel=mib&extra-profile=mib&instanceName=foreignTaxResidency_MIB_YourDetails&source=MIB&target=self#/crs"
    val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.getApplication<Application>(), WebViewActivity::class.java)
    // The wrapper is built around intent and then dropped; intent itself is what gets published
    // below.
    WebViewBundleWrapper(intent, viewModel.androidFrameworkClassFactory).apply {
      setContentType(WebViewBundleWrapper.ContentType.URL)
      setUrl(finalUrl)
      setTitle(viewModel.getApplication<Application>().getString(R.string.CommonReportingStandard_CrsFormWebView_Title))
    }
    viewModel.launchWebViewForResult.value = intent

    viewModel.commonReportingStandardProvider.trackCrsEvent(
      ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_POSITIVE,
      ICommonReportingStandardProvider.CrsEventSource.LOGIN,
      response
    )
    // Stores the state that currentCrsState returns before the declined flag is cleared; the
    // refresh follows both changes.
    viewModel.sessionProvider.run {
      storeCrsState(currentCrsState())
      setCrsDeclined(false)
    }
    viewModel.eventBusProvider.onSessionRefresh()
  }
}
