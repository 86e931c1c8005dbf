/*
 * Shows one of three kinds of content in a WebView, chosen by the launching intent's extras: an
 * HTML file from the app's assets, a remote URL, or an inline HTML string. onCreate reads the
 * extras through WebViewBundleWrapper and attaches viewCallback to the injected WebPresenter. It
 * then does all of its UI work through viewLogic.view: title, page load, progress dialog, and
 * pause and resume. Two WebViewClient subclasses pass link taps through WebViewUrlRouter and
 * viewLogic.openLink. The remote client also hides the progress dialog, shows a failure asset on
 * errors and, while viewLogic.enabled is true, schedules a 20-second timeout tracker. The webView
 * field must be set from the binding and attachView must run before any callback or client touches
 * them.
 */
package nz.co.belretro.droidbanking.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil

import app.databinding7.WebViewBinding as WebviewActivityBinding
import logging.Logger
import app.injection.PersonalDaggerHelper
import app.media.WebViewUrlRouter

import java.util.Locale

import javax.inject.Inject

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.util.BundleWrapper

import util.lang.StringUtils

class WebViewActivity : BNZActionBarActivity() {

    @Inject
    lateinit var viewLogic: WebPresenter

    lateinit var webView: WebView

    init {
        // Injection runs during construction, before onCreate, so viewLogic is already set by the
        // time onCreate attaches the callback.
        PersonalDaggerHelper.getAppComponent().inject(this)
    }

    /**
     * Holds the only mutable page state: the pageLoaded flag, which the finish callback and the
     * timeout callback share.
     */
    private val viewCallback = object : WebPresenter.Callbacks {

        // Set to true by onPageLoaded when a remote page finishes. onLoadTimeout only swaps in
        // the failure page while this is still false.
        private var pageLoaded = false

        override fun showTitleRes(@StringRes titleId: Int) {
            val title = this@WebViewActivity.getString(titleId)
            this@WebViewActivity.onResult(title)
        }

        override fun loadText(text: String) {
            val url = "text/html; charset=UTF-8"
            // Sending the UTF-8 bytes as base64 means characters such as # or % in the HTML need
            // no percent-escaping. The value named url is passed as the MIME type.
            webView.loadData(Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), url, "base64")
            Logger.debug("text:{{{%s}}}", text)
        }

        override fun finishView() {
            finish()
        }

        // The progress dialog is dismissed on every timeout. The page is swapped for the failure
        // asset only if no remote page has finished. stopLoading cancels the slow load first so
        // that it cannot replace the failure page later.
        override fun onLoadTimeout(webView: WebView) {
            SGProgressDialog.dismissProgress(this@WebViewActivity)
            if (!pageLoaded) {
                webView.stopLoading()
                webView.loadUrl("file:///android_asset/urlloadfailure.html")
                pageLoaded = false
            }
        }

        override fun showTitle(title: String) {
            this@WebViewActivity.onResult(title)
        }

        override fun resumeWebView() {
            webView.onResume()
        }

        override fun showLoadFailure(webView: WebView) {
            webView.loadUrl("file:///android_asset/urlloadfailure.html")
        }

        override fun onPageLoaded() {
            pageLoaded = true
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun loadRemotePage(url: String) {
            this@WebViewActivity.run {
                webView.settings.javaScriptEnabled = true
                webView.settings.javaScriptCanOpenWindowsAutomatically = false
                webView.setWebViewClient(RemoteWebViewClient())
                webView.loadUrl(url)
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun loadAssetPage(filename: String) {
            this@WebViewActivity.run {
                webView.setWebViewClient(LocalWebViewClient())
                webView.settings.javaScriptEnabled = true
                webView.loadUrl("file:///android_asset/$filename.html")
            }
        }

        override fun showLoading() {
            this@WebViewActivity.run {
                SGProgressDialog.showProgress(this@WebViewActivity, getString(R.string.LoadingPleaseWait))
            }
        }

        override fun pauseWebView() {
            // This is reached from the activity's onPause and suspends the WebView. resumeWebView
            // resumes it from onResume.
            webView.onPause()
        }

        override fun hideLoading() {
            SGProgressDialog.dismissProgress(this@WebViewActivity)
        }

        override fun startIntent(intent: Intent) {
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch without extras crashes here rather than showing an empty page.
        val extras = intent.extras ?: throw IllegalArgumentException("Intent must contain bundle")
        val bundleWrapper: BundleWrapper = WebViewBundleWrapper(extras)
        // Inflates the layout through data binding and copies the binding's WebView into the field
        // that every callback uses.
        DataBindingUtil.setContentView<WebviewActivityBinding>(this, R.layout.webview_activity).run {
            this@WebViewActivity.webView = webView
            webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        }

        viewLogic.attachView(viewCallback)

        // A non-empty string under WVBWWVT wins. Otherwise a non-zero resource id under WVBWWVTID
        // is used. If neither is present, the title is set to an empty string.
        val title = bundleWrapper.getString("WVBWWVT")
        if (!title.isNullOrEmpty()) {
            viewLogic.view.showTitle(title)
        } else if (bundleWrapper.getInt("WVBWWVTID") != 0) {
            viewLogic.view.showTitleRes(bundleWrapper.getInt("WVBWWVTID"))
        } else {
            viewLogic.view.showTitle("")
        }
        // If a key is missing, enabled defaults to true and allowExternal defaults to false.
        viewLogic.enabled = bundleWrapper.getBoolean("WVBWWVELD", true)
        viewLogic.allowExternal = bundleWrapper.getBoolean("WVBWOLIB", false)

        val contentType = bundleWrapper.getSerializable("WVBWWVCT") as WebViewBundleWrapper.ContentType?
        if (contentType == null) {
            // With no content type, nothing is loaded and no progress dialog is shown; the problem
            // is only logged.
            viewLogic.helpLogger.logTagged("WebViewViewLogic", "Content type for web view is null.")
        } else {
            // Each branch runs only when WVBWWVC holds a non-empty string. The asset and text
            // branches clear enabled, so neither shows the progress dialog.
            if (contentType == WebViewBundleWrapper.ContentType.HTMLFILE &&
                    !StringUtils.isEmpty(bundleWrapper.getString("WVBWWVC"))) {
                viewLogic.enabled = false
                val content = bundleWrapper.getString("WVBWWVC")
                viewLogic.view.loadAssetPage(content)
            } else if (contentType == WebViewBundleWrapper.ContentType.URL &&
                    !StringUtils.isEmpty(bundleWrapper.getString("WVBWWVC"))) {
                val content = bundleWrapper.getString("WVBWWVC")
                viewLogic.view.loadRemotePage(content)
            } else if (contentType == WebViewBundleWrapper.ContentType.TEXT && !StringUtils.isEmpty(
                            bundleWrapper.getString("WVBWWVC"))) {
                viewLogic.enabled = false
                val content = bundleWrapper.getString("WVBWWVC")
                viewLogic.view.loadText(content)
            }

            val aPHS = bundleWrapper.getSerializable("WVBWWVAPHS") as WebViewBundleWrapper.AnalyticsPageHitSuffix?
            if (aPHS != null) {
                // The pieces are joined as "WebView", the content type's string form, an
                // underscore, and the suffix's string form.
                viewLogic.helpLogger.logInfo(String.format(Locale.ENGLISH, "%s%s_%s",
                        "WebView", contentType, aPHS))
            }
            // This runs after the load has been started, so for a URL the dialog appears over a
            // page that is already loading.
            if (viewLogic.enabled) {
                viewLogic.view.showLoading()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewLogic.view.pauseWebView()
    }

    override fun onResume() {
        super.onResume()
        viewLogic.view.resumeWebView()
    }

    inner class RemoteWebViewClient : WebViewClient() {
        /**
         * The router decides whether the URL should leave the app. The presenter's answer is
         * returned, and true stops the WebView from loading the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val openExternally = WebViewUrlRouter.shouldOpenExternally(this@WebViewActivity,
                    url,
                    "Remote")
            return viewLogic.openLink(url, openExternally)
        }


        override fun onReceivedError(view: WebView,
                                     errorCode: Int,
                                     description: String,
                                     failingUrl: String) {
            // Any load error closes the progress dialog and replaces the page with the bundled
            // failure asset.
            viewLogic.view.hideLoading()
            viewLogic.view.showLoadFailure(view)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Each page start schedules a new tracker while enabled is true, including starts
            // caused by redirects or by links followed inside the WebView.
            if (viewLogic.enabled) {
                // Runs the timeout check for pages that take too long to load
                viewLogic.scheduler.createTracker(WebViewAction(viewLogic, view), 20000)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Marks the page as loaded, so a later onLoadTimeout call leaves it in place.
            viewLogic.view.onPageLoaded()
            viewLogic.view.hideLoading()
            viewLogic.pending = true
        }
    }

    inner class LocalWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Unlike the remote client, this returns the router's decision itself and ignores what
            // openLink returns. If the router answers false, the WebView loads the link in place.
            return WebViewUrlRouter.shouldOpenExternally(
                    this@WebViewActivity,
                    url,
                    "Local")
                    .apply {
                        viewLogic.openLink(url, this)
                    }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            if (url.contains("#CLOSE")) {
                viewLogic.view.finishView()
            }
        }
    }
}
