/*
 * Displays a referral web page in a WebView, driving it through an injected EventSourceController
 * whose events are handled by the inner ViewCallbacks. onViewCreated binds the views, enables
 * JavaScript, installs a ReferralWebViewClient, then pushes a title and start URL through the
 * listener; onDestroyView tears the WebView down.
 */
package nz.co.belretro.droidbanking.features.referral.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.events.EventSourceController
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.ui.widgets.BNZAlertDialogFragment
import referral.ReferralWebViewClient

class ReferralFragment : BNZFragment() {

    /**
     * Assigned in onViewCreated; being lateinit, any earlier access from callbacks or
     * onDestroyView throws.
     */
    lateinit var mWebView: WebView
    private lateinit var mProgressBar: SGProgressBarIndeterminate

    @Inject
    lateinit var mViewLogic: EventSourceController

    private val callbacks = ViewCallbacks()

    init {
        // Runs in the constructor, so mViewLogic is populated before onViewCreated registers
        // callbacks on it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.referral_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Children are removed and the cache cleared before destroy, because the WebView must not
        // be used once destroyed.
        mWebView.removeAllViews()
        mWebView.clearCache(true)
        mWebView.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWebView = view.findViewById<WebView>(R.id.referral_web_view)!!
        mProgressBar = view.findViewById<SGProgressBarIndeterminate>(R.id.referral_progress_bar)!!
        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        val webViewClient = ReferralWebViewClient(this)
        mWebView.webViewClient = webViewClient

        // Callbacks are added before the listener is invoked; the !! throws if the controller
        // exposes no listener.
        with(mViewLogic) {
            addListener(callbacks)
            // The listener is driven directly. onTitleChanged passes the title to notifyHost, then
            // onUrlChanged loads the referral page.
            listener!!.onTitleChanged(context.getString(R.string.Referral_Title))
            listener!!.onUrlChanged("https://www.bank.example/about-us/friends-and-family")
        }
    }

    inner class ViewCallbacks : EventSourceController.Listener {

        override fun onTitleChanged(title: String?) {
            // A null title reaches the host as an empty string.
            notifyHost(title.orEmpty())
        }

        override fun onUrlChanged(url: String) {
            mWebView.loadUrl(url)
        }

        override fun onResult(title: String, text: String) {
            val alertDialog = BNZAlertDialogFragment.newInstance(title, text)
            // With no attached activity there is no fragment manager, so the dialog is skipped.
            if(activity != null){
                alertDialog.show(activity!!.supportFragmentManager, "AlertDialog")
            }
        }

        /**
         * Shows the progress bar and hides the page; onPageLoadFinished reverses this.
         */
        override fun onPageLoadStarted() {
            with(mProgressBar) {
                visibility = View.VISIBLE
                mWebView.visibility = View.GONE
            }
        }

        override fun onPageLoadFinished() {
            // Restores the page unless the activity is finishing; a detached fragment with a null
            // activity still toggles the views.
            if (activity == null || !activity!!.isFinishing) {
                with(mProgressBar) {
                    visibility = View.GONE
                    mWebView.visibility = View.VISIBLE
                }
            }
        }
    }
}
