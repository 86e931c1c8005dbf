/*
 * Hosts a payment-request web page inside a WebView and ties it to a view model that the page's
 * scripts can call as "nativeBridge". onCreate reads the request from the launch extras, builds
 * the page address from app configuration, the session and the request, and works out how long the
 * request has left before it expires. If time remains, it schedules a close tracker and publishes
 * the address for loading. Otherwise it submits an empty result without showing the page. The view
 * model drives the WebView through loadUrl and close events, and onDestroy releases both.
 */
package nz.co.belretro.droidbanking.login.paymentrequests.ui

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import app.feed.actions.ActivityUtils.getActivityExtras
import kotlinx.coroutines.launch
import logging.Logger
import app.databinding2.ProgressWebBinding
import app.di.LoginComponentHolder
import app.di3.NoInternetViewModel
import app.di3.PaymentRequestsCloseListener
import app.di3.uiInitialised

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.modules.addressables.LoginAddressable
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class PaymentRequestsActivity : BNZLoggedInActionBarActivity() {
    init {
        // Injection runs in the constructor, so viewModelFactory is already set when onCreate
        // reads it.
        LoginComponentHolder.getComponent().injectPaymentRequestsActivity(this)
    }

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NoInternetViewModel
    private lateinit var binding: ProgressWebBinding

    /**
     * super is not called, so the back press navigates only when the view model reports that the
     * web content can go back. The slide-out transition is applied on every press.
     */
    override fun onBackPressed() {
        if (viewModel.state.canGoBack.get()) {
            viewModel.navigateBack()
        }
        overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[NoInternetViewModel::class.java]
        binding.viewModel = viewModel
        binding.webView.run {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            settings.javaScriptEnabled = true
            val args = getActivityExtras(this@PaymentRequestsActivity) as LoginAddressable.PaymentRequestsActivity.Arguments?
            var paymentRequestDTO = args?.paymentRequestDTO
            // Without a request there is nothing to show, so the screen closes before any WebView
            // client, bridge or observer is set up.
            if (paymentRequestDTO == null) {
                Logger.error("paymentRequestDTO is null")
                finish()
                return
            }
            webViewClient = object : WebViewClient() {
                // Returning false lets the WebView itself load every navigation inside this
                // screen.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }

                // The WebView stays invisible behind the progress indicator until the first page
                // has finished.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    viewModel.run {
                        state.progressVisible.set(false)
                        state.webViewVisibility.set(View.VISIBLE)
                    }
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    // The query string is cut from the logged address, as is done for the page URL
                    // below.
                    Logger.error("errorCode=${error.errorCode}, description=${error.description}, url=${request.url.toString().substringBefore('?')}")
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    Logger.error("sslError=$error")
                    // Calling super keeps WebViewClient's default handling of the certificate
                    // error after it is logged.
                    super.onReceivedSslError(view, handler, error)
                }
            }
            addJavascriptInterface(viewModel, "nativeBridge")
            viewModel.run {
                events.loadUrl.observe(this@PaymentRequestsActivity) {
                    loadUrl(it)
                }
                events.closeEvent.observe(this@PaymentRequestsActivity) {
                    finish()
                }
                // The cache is cleared and the request ids are stored on the view model before
                // anything can load.
                cache.clear()
                requestId = paymentRequestDTO.requestId
                intentId = paymentRequestDTO.openbankingIntentId
                val appConfig = appConfig
                // A null session id becomes an empty session_id value.
                val url = appConfig.run {
                    "$paymentsUrl/?source=mobile&session_id=${session.sessionId ?: ""}&client_name=${paymentRequestDTO.clientName}&intent_id=${paymentRequestDTO.openbankingIntentId}&mib_base_url=$mibUrl"
                }
                // The query carries the session id, so only the base address is logged
                Logger.debug("spa url=${url.substringBefore('?')}")
                // Current time is estimated as the repository's last update time plus the clock
                // time elapsed since cacheTimestamp. dateExpires is in seconds, so it is scaled to
                // milliseconds. For example, dateExpires 1000 gives 1,000,000 ms. With an
                // estimated now of 999,400 ms, remainTime is 600 ms.
                val remainTime = accountRepository.run {
                    val currentDateTime = lastUpdateDateTime.plus(clock.elapsedMillis - cacheTimestamp)
                    paymentRequestDTO.dateExpires * 1000L - currentDateTime.millis
                }
                Logger.debug("remainTime=$remainTime")
                if (remainTime > 0) {
                    // The tracker gets the remaining time as an Int, so the view model can close
                    // the screen when the request expires.
                    timeoutHandle = scheduler.createTracker(PaymentRequestsCloseListener(this), remainTime.toInt())
                    urlLiveData.value = url
                    state.run {
                        progressVisible.set(true)
                        webViewVisibility.set(View.INVISIBLE)
                        containerVisible.set(false)
                    }
                } else {
                    // An expired request is reported as initialised and then answered with an
                    // empty result, and its page is never loaded.
                    coroutineScope.launch { uiInitialised(paymentRequestDTO) }
                    submitResult("")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.run {
            dispose()
            binding.webView.run {
                // Loading a blank page before destroy stops the current page's scripts from
                // running any further.
                loadUrl("about:blank")
                destroy()
            }
        }
    }
}
