/*
 * Shows a settings web page in a WebView, opening it at the base URL with the session's mapped
 * cookies appended to the fragment. Dependencies are injected in init, so the factory exists
 * before onCreate builds the SessionCookieViewModel, and that view model must exist before the URL
 * is built. Both the back key and the action bar home button step back through the page history
 * before leaving the screen. Load and SSL errors are only logged.
 */
package nz.co.belretro.droidbanking.features.connections.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.net.http.SslError
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import app.session3.SessionCookieViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import app.databinding7.ConnectionsSettingsActivityBinding
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import timber.log.Timber

class ConnectionsSettingsActivity : BNZLoggedInActionBarActivity() {
    lateinit var viewModel: SessionCookieViewModel

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The layout is set lazily on first access, which is binding.refresh() in onCreate, after
     * super.onCreate.
     */
    private val binding: ConnectionsSettingsActivityBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.connections_settings_activity) as ConnectionsSettingsActivityBinding
    }

    init {
        (PersonalDaggerHelper.component() as AppComponent).inject(this)
    }

    override fun onBackPressed() {
        // With WebView history, back returns to the previous page; otherwise it leaves the
        // activity as normal.
        when(binding.webView.canGoBack()) {
            true -> binding.webView.goBack()
            else -> super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModels<SessionCookieViewModel> { viewModelFactory }.value
        binding.refresh()
        WebView.setWebContentsDebuggingEnabled(false)
        // The loaded URL is the base URL plus "/#source=retail-android&", then one name=value pair
        // for each cookie whose name has an entry in cookieNameMap. Values are URL-encoded, so "a
        // b" becomes "a+b". Unmapped cookies are dropped, and if none are mapped the URL ends in
        // "&".
        binding.webView.apply {
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            isVerticalScrollBarEnabled = false
            isScrollContainer = false
            webViewClient = SettingsWebViewClient()
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
            }

            // Known session cookies are handed to the web page in the URL fragment
            loadUrl(
                viewModel.baseUrl.get() + "/${"#source=retail-android"}&" + viewModel.cookieStore.get()
                    .mapNotNull { cookie ->
                        SessionCookieViewModel.cookieNameMap[cookie.name]?.let {
                            "${it}=${
                                URLEncoder.encode(cookie.value, StandardCharsets.UTF_8.name())
                            }"
                        }
                    }.joinToString("&")
            )
        }
        setActionBarTitle("")
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This branch matches when the item id is android.R.id.home, routing it through
        // onBackPressed so it also steps back in the WebView first.
        return when (android.R.id.home) {
            item.itemId -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    class SettingsWebViewClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            Timber.e("errorCode=${error.errorCode}, description=${error.description}, url=${request.url}")
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            Timber.e("sslError=${error}")
            // Calling super keeps WebViewClient's default handling, which cancels the load after
            // the error is logged.
            super.onReceivedSslError(view, handler, error)
        }
    }

}
