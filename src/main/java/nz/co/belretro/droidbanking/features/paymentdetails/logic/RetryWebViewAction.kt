/*
 * Opens WebViewActivity for the retry flow. It builds an intent through the logic's facade, fills
 * in the title, a URL content type, the URL and an analytics page-hit suffix, records the retry
 * web-view analytics event and then hands the intent to the attached view to start.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic.PaymentDetailsView
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper

class RetryWebViewAction(
    private val logic: PaymentDetailsBaseViewLogic,
    private val title: String?,
    private val url: String?
) : PaymentDetailsViewModel.PaymentDetailsViewModelAction() {
    override fun onAction() {
        // The url must be non-null; a null url throws here, before any intent is built or
        // analytics recorded.
        val url = this.url!!
        with(logic) {
            val intent = facade.newIntentForClass(context, WebViewActivity::class.java)
            val bundleWrapper = WebViewBundleWrapper(intent, facade)
            bundleWrapper.setTitle(title)
            bundleWrapper.setContentType(WebViewBundleWrapper.ContentType.URL)
            bundleWrapper.setUrl(url)
            // analytics page-hit suffix
            bundleWrapper.putSerializable(
                "WVBWWVAPHS",
                WebViewBundleWrapper.AnalyticsPageHitSuffix.PaymentRetrying
            )
            analytics.trackRetryWebView()
            (view!! as PaymentDetailsView).startWebView(intent)
        }
    }
}
