/*
 * Opens a web page about pending merchant payments when the pending information action fires.
 * onAction clears the analytics log and builds an intent for WebViewActivity through the framework
 * factory. It configures that intent as a URL page, with the title and URL taken from string
 * resources and the payment-pending analytics suffix attached. It then posts the intent to the
 * view model's intentEvents, which observers receive through events.startActivity.
 */
package app.transaction.detail

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsViewModel
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper

internal class PendingInformationListener(
    private val viewModel: TransactionDetailsViewModel
): PaymentDetailsViewModel.PaymentDetailsViewModelAction() {

    override fun onAction() {
        viewModel.analyticsProvider.clearLog()
        with(viewModel.androidFrameworkClassFactory) {
            val context = viewModel.app
            val intent = newIntentForClass(context, WebViewActivity::class.java)

            val learnMoreConfig = WebViewBundleWrapper(intent, this)
            learnMoreConfig.setContentType(WebViewBundleWrapper.ContentType.URL)
            learnMoreConfig.setUrl(context.getString(R.string.TransactionDetailsItem_PendingInformation_Merchant_LearnMoreWebViewUrl))
            learnMoreConfig.setTitle(context.getString(R.string.TransactionDetailsItem_PendingInformation_Merchant_LearnMoreWebViewTitle))
            with(WebViewBundleWrapper.AnalyticsPageHitSuffix.PaymentPending) {
                learnMoreConfig.putSerializable("WVBWWVAPHS", this)
            }

            viewModel.intentEvents.value = intent
        }
    }
}
