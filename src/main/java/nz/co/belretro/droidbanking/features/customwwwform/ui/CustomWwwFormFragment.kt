/*
 * Hosts a form page in a WebView and connects it to a view logic object that is created lazily and
 * observes the fragment's lifecycle. In onViewCreated it sets up the WebView and its script
 * bridge, reads the start URL and form settings from the arguments bundle, or falls back to a
 * default URL and title, and logs a page-shown event. It then resets the observable state and
 * launches DoSecondFactorAuthAndLoadUrl on the logic's scope. The logic drives the UI through
 * viewLogicCallbacks, and page scripts reach the logic through externalMessageListener. File
 * chooser results return through onActivityResult and are passed to the logic's pending
 * filePathCallback.
 */
package nz.co.belretro.droidbanking.features.customwwwform.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.logging3.MessageLogger
import app.databinding7.WebFormBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.BundleWrapper
import app.ui.dialog.DialogPresenter
import analytics.AnalyticsEvent as Event
import dialog.wwwform.CustomFormBuilder
import dialog.wwwform.DoSecondFactorAuthAndLoadUrl
import dialog.wwwform.StabilityMarker
import dialog.wwwform.WebFormJavascriptBridge
import app.customform.web.CustomWwwFormWebViewClient
import app.customform.web.WwwFormChromeClient

@StabilityInferred(parameters = 0)
open class CustomWwwFormFragment : BNZLoggedInFragment() {

    /**
     * These are filled by the init block below, which runs in the constructor, so they are set
     * before any lifecycle callback reads them.
     */
    @Inject lateinit var analyticsProvider: MessageLogger
    @Inject lateinit var platformUtilsProvider: DialogPresenter
    @Inject lateinit var cookieManagerWrapper: StabilityMarker

    /**
     * The cast throws ClassCastException if the helper's interface is not an AppComponent, so the
     * fragment cannot be constructed without it.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectCustomWwwForm(this)
    }

    private lateinit var binding: WebFormBinding
    /**
     * The logic is built on first access, normally when onCreate adds it as an observer, and the
     * same instance is kept afterwards; subclasses can override createLogic to supply another one.
     */
    private val logicLazy = lazy { createLogic() }
    val logic get() = logicLazy.value

    open fun createLogic(): CustomWwwFormViewLogic {
        return PersonalDaggerHelper.getPersonalDaggerInterface().customWwwFormViewLogic()
    }

    /**
     * Only request code 2994 is handled. If no callback is pending, the result is dropped. The
     * callback is nulled after use so a later result cannot invoke it a second time.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val logic = logic
        // 2994 is the request code used when the file chooser is started
        if (requestCode == 2994) {
            logic.filePathCallback
                ?.let {
                    logic.view.onFileChooserResult(it, resultCode, data)
                    logic.filePathCallback = null
                }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is removed again in onDestroy, after disconnect.
        lifecycle.addObserver(logic)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so onViewCreated and onDestroyView depend on this having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_www_form_fragment, container, false)
        binding.setLogic(logic)
        return binding.root
    }

    final override fun onDestroy() {
        super.onDestroy()
        logic.disconnect()
        lifecycle.removeObserver(logic)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Fails if the wrapper was never injected
        cookieManagerWrapper
        // CookieManager is a process-wide singleton, so this clears every WebView cookie in the
        // app, not only this form's. Child views are removed before the WebView is destroyed.
        CookieManager.getInstance().removeAllCookies(null)
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // JavaScript is enabled so the page can call the bridge, which is exposed to scripts as
        // the global object ExternalMessage.
        binding.webView.run {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            settings.javaScriptEnabled = true
            webViewClient = CustomWwwFormWebViewClient(this@CustomWwwFormFragment)
            webChromeClient = WwwFormChromeClient(this@CustomWwwFormFragment)
            val javascriptBridge = WebFormJavascriptBridge(analyticsProvider)
            javascriptBridge.attachView(externalMessageListener)
            addJavascriptInterface(javascriptBridge, "ExternalMessage")
        }

        val logic = logic
        val bundle: Bundle? = arguments

        // This must happen before any logic.view call below, such as closeForm or postUrl, because
        // those calls go to these callbacks.
        logic.attachView(viewLogicCallbacks)

        // Without arguments the form starts at the website base url
        var url: String? = logic.context.getString(R.string.websitebase_url)
        val eventLogger = logic.eventLoggerProvider
        // An empty bundle takes the same default path as a missing one.
        if (bundle != null && !bundle.isEmpty) {
            val bundleWrapper: BundleWrapper = CustomFormBuilder(bundle, 0)
            val formUrl = bundleWrapper.getSerializable("CWFBWUP") as String?
            val analyticsCategory = bundleWrapper.getSerializable("CWFBWAC") as String?

            if (formUrl.isNullOrBlank() || analyticsCategory.isNullOrBlank()) {
                val eventBuilder = Event.EventBuilder()
                eventBuilder.setId(logic.getFormName())
                eventBuilder.putData("UnexpectedRuntimeException", String.format("%s:%s", logic.getFormName(), "Invalid bundle data"))
                eventBuilder.build(eventLogger)
                Logger.d("The bundle wrapper for custom www form is missing url or analytics category")
                logic.view.closeForm()
                return
            }

            // The value under this key must be present, because the !! throws NullPointerException
            // if it is absent.
            logic.view.postUrl((bundleWrapper.getSerializable("CWFBWST") as String?)!!)

            // This is the same key as formUrl, so url is non-blank at this point.
            url = bundleWrapper.getSerializable("CWFBWUP") as String?
            logic.fromEventBus = false
            logic.analyticsName = bundleWrapper.getSerializable("CWFBWAC") as String?
            logic.formName = bundleWrapper.getSerializable("CWFBWADFN") as String?
            logic.draftId = bundleWrapper.getSerializable("CWFBWADI") as String?
            logic.draftTile = bundleWrapper.getBoolean("CWFBWAIFOFDT")

            (bundleWrapper.getSerializable("CWFBWRC") as Int?)?.let {
                logic.requestCode = it
            }

            logic.message = bundleWrapper.getSerializable("CWFBWSM") as String?
            logic.submitSuccess = bundleWrapper.getBoolean("CWFBWWFUE", false)
            logic.saveEnabled = bundleWrapper.getBoolean("CWFBWIPTSFE", false)

            val eventBuilder = Event.EventBuilder()
            eventBuilder.setId(logic.getFormName())
            eventBuilder.putData("PageShown", "true")
            eventBuilder.build(eventLogger)
        } else {
            // In the default path, the logic's own title is posted and fromEventBus is set to
            // true.
            logic.view.postUrl(logic.getTitle())
            logic.fromEventBus = true

            val eventBuilder = Event.EventBuilder()
            eventBuilder.setId(logic.getFormName())
            eventBuilder.putData("PageShown", "true")
            eventBuilder.build(eventLogger)
        }

        // The progress indicator is shown and the WebView is hidden until loading reports back.
        // submitSuccess starts as false, which keeps the host's Done item hidden.
        with(logic.observableState) {
            progressVisible.set(true)
            webViewVisible.set(false)
            submitSuccess.set(false)
        }

        // In both branches url is non-null here, from the checked bundle value or from the string
        // resource.
        val startUrl = url!!
        logic.isGotoUrl = startUrl.contains("/goto")
        logic.scope.launch(block = DoSecondFactorAuthAndLoadUrl(logic, startUrl))
    }

    /**
     * Callbacks that use activity?. do nothing while the fragment is detached. showAlert and
     * setTitle use activity!!, and showDialog and startActivityForResult use requireActivity, so
     * those throw when detached.
     */
    private val viewLogicCallbacks = object : CustomWwwFormViewLogic.CustomWwwFormView {
        override fun onFileChooserResult(filePathCallback: ValueCallback<Array<Uri>>, resultCode: Int, data: Intent?) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        }

        override fun hideProgress() {
            // Invalidating the menu makes the host activity rebuild it, so the Done item picks up
            // the current submitSuccess value.
            activity?.invalidateOptionsMenu()
        }

        // The result is set before finish so that it is delivered to the caller.
        override fun notifySuccessAndClose(resultCode: Int, message: String?) {
            notifySuccess(resultCode, message)
            activity?.finish()
        }

        override fun showAlert(requestCode: Int, title: String, message: String) {
            val alertFragment = BNZMaterialAlertDialogFragment.newInstance(null, title, message, null, true, false)
            alertFragment.show(activity!!, requestCode)
        }

        override fun startActivityForResult(intent: Intent) {
            requireActivity().startActivity(intent)
        }

        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams) {
            val dialogFragment = SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            // 999 is the id the dialog is shown under.
            dialogFragment.showWithId(requireActivity(), 999)
        }

        override fun evaluateScript(script: String) {
            binding.webView.evaluateJavascript(script, null)
        }

        override fun startActivity(intent: Intent) {
            // The result comes back in onActivityResult
            this@CustomWwwFormFragment.startActivityForResult(intent, 2994)
        }

        // The result Intent carries a SUCCESS status and, only when one is given, a message. It
        // sets the activity result without finishing.
        override fun notifySuccess(resultCode: Int, message: String?) {
            with(Intent()) {
                val extras = StatusMessageExtras(this)
                extras.setStatusType(StatusMessageView.StatusType.SUCCESS)
                if (message != null) {
                    extras.setMessage(message)
                }
                activity?.setResult(resultCode, this)
            }
        }

        override fun showContent() {
            // The cast throws if the host is not an AppCompatActivity. All three home and up
            // affordances are turned off.
            with(activity as AppCompatActivity) {
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(false)
                    setDisplayShowHomeEnabled(false)
                    setHomeButtonEnabled(false)
                }
            }
        }

        override fun setTitle(title: String) {
            platformUtilsProvider.showMessage(activity!!, title)
        }

        override fun postUrl(title: String) {
            notifyHost(title)
        }

        override fun loadUrl(url: String) {
            binding.webView.loadUrl(url)
        }

        override fun closeForm() {
            activity?.finish()
        }
    }

    // Messages from the page's script arrive off the main thread
    private val externalMessageListener = object : WebFormJavascriptBridge.WebFormCallbacks {
        // If the fragment has no activity when the message arrives, the message is dropped.
        override fun onFormChanged() {
            activity?.runOnUiThread { logic.onFormChanged() }
        }
        override fun onPostFailed() {
            activity?.runOnUiThread { logic.onPostFailed() }
        }
        override fun onFormCancelled() {
            activity?.runOnUiThread { logic.onFormCancelled() }
        }
        override fun onSaveSuccess() {
            activity?.runOnUiThread { logic.onSaveSuccess() }
        }
        override fun onSaveFailed() {
            activity?.runOnUiThread { logic.onSaveFailed() }
        }
        override fun onLoadFailed() {
            activity?.runOnUiThread { logic.onLoadFailed() }
        }
        override fun onLoadSuccess() {
            activity?.runOnUiThread { logic.onLoadSuccess() }
        }
        override fun onPostSuccess() {
            activity?.runOnUiThread { logic.onPostSuccess() }
        }
    }
}
