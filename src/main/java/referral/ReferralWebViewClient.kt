package referral

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.referral.ui.ReferralFragment

class ReferralWebViewClient(private val fragment: ReferralFragment) : WebViewClient() {

    /**
     * Each page load reports onPageLoadStarted when it starts and onPageLoadFinished when it
     * finishes, so the listener sees a start and an end for every page.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.mViewLogic.listener!!.onPageLoadStarted()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        fragment.mViewLogic.listener!!.onPageLoadFinished()
    }

    /**
     * On a load error the page load is reported finished first. Then the failure page is loaded and an
     * alert with the failure message is shown.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        fragment.mViewLogic.apply {
            listener!!.onPageLoadFinished()
            listener!!.onUrlChanged(context.getString(R.string.Referral_FailedUrl))
            listener!!.onResult(
                context.getString(R.string.Referral_FailedMessage), context.getString(R.string.Ok))
        }
    }

}
