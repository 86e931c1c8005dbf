/*
 * Runs a custom form WebView from its fragment's logic object. Each finished page marks build
 * utilities loaded, injects a CSRF token for form hosts, swaps the progress indicator for the
 * WebView and logs a success event. A load error logs a failure, loads a failure page from
 * resources and raises an alert.
 */
package app.customform.web

import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormFragment
import nz.co.belretro.droidbanking.util.StringUtil

class CustomWwwFormWebViewClient(private val fragment: CustomWwwFormFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        val viewLogic = fragment.logic
        viewLogic.buildUtilsProvider.onPageLoaded()

        // Blank URLs are skipped before parsing, and the token is injected only when the host
        // matches the form domain, so pages on other hosts get none from here.
        if (!StringUtil.isBlank(url) && isFormHost(url)) {
            viewLogic.injectCsrfToken()
        }

        // Progress is hidden and the WebView shown in both this path and the error path, so a load
        // that ends either way leaves no spinner.
        viewLogic.observableState.apply {
            progressVisible.set(false)
            webViewVisible.set(true)
        }

        EventLoggerProvider.EventBuilder().apply {
            setId(viewLogic.getFormName())
            putData("Custom form load", "Success")
        }.build(viewLogic.eventLoggerProvider)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        Logger.logger.d("errorCode=$errorCode, description=$description, url=$failingUrl")

        val viewLogic = fragment.logic
        EventLoggerProvider.EventBuilder().apply {
            setId(viewLogic.getFormName())
            putData("Custom form load", "Fail")
        }.build(viewLogic.eventLoggerProvider)

        viewLogic.observableState.apply {
            progressVisible.set(false)
            webViewVisible.set(true)
        }

        // After a failure the view is moved to a failure page from resources and shows an alert
        // with a Close button.
        viewLogic.view.apply {
            loadUrl(viewLogic.context.getString(R.string.CustomWwwForm_FailedUrl))
            showAlert(667, viewLogic.context.getString(R.string.CustomWwwForm_FailedMessage),
                    viewLogic.context.getString(R.string.Close))
        }
    }

    /**
     * A URL without a host gives false; the suffix starts with a dot, so the bare domain does not
     * match, while a subdomain matches in any letter case.
     */
    private fun isFormHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host.endsWith(".bank.example", ignoreCase = true)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        super.onReceivedSslError(view, handler, e)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val viewLogic = fragment.logic
        // The first navigation after the flag is set loads in place; links not marked target=self go to the form view.
        return when {
            viewLogic.unusedFlag -> {
                viewLogic.unusedFlag = false
                false
            }
            // This is a case-sensitive substring test anywhere in the URL, so the marker also
            // counts inside a query value.
            url.contains("target=self", false) -> false
            else -> {
                // Returning true cancels the WebView's own load, so for these links the only
                // effect here is the URL becoming the view's title.
                viewLogic.view.setTitle(url)
                true
            }
        }
    }
}
