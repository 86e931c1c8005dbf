/*
 * Shows a web page in a WebView and passes its JavaScript messages, navigations, file picks and
 * failures to a WebFormViewModel. onCreateView creates the view model and the binding, and sets up
 * the WebView with a JavaScript bridge, a navigation client and a file chooser client.
 * onViewCreated subscribes consumer objects to the view model's event streams, then sets arguments
 * and title, marks loading and starts loading the URL in the view model's scope. The menu and the
 * clients read the view model, which onCreateView assigns, so they depend on it having run. Both
 * the back button and the done menu item call submitForm.
 */
package nz.co.belretro.droidbanking.apply.web.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.applynow.databinding.WebFormBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.feed.actions.ActivityUtils
import app.webform.ActionBarResetAction
import app.webform.EvaluateScriptConsumer
import app.webform.FinishActivityConsumer
import app.webform.FinishHostConsumer
import app.webform.FragmentStringConsumer
import app.webform.LaunchIntentConsumer
import app.webform.LoadUrlConsumer
import app.webform.PrimaryViewVisibilityConsumer
import app.webform.SecondaryViewVisibilityConsumer
import app.webform.SetResultConsumer
import app.webform.ShowAlertDialogConsumer
import app.webform.ShowDialogFragmentConsumer
import app.webform.StartActivityConsumer
import app.webform.WebFormMessageRunnable
import app.webform.ui.prepareAndLoadUrl
import app.webform.ui.SaveDialogCancelAction

class WebFormFragment : BNZLoggedInFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: WebFormBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; the menu, the back callback and both WebView clients read it
     * without a check.
     */
    lateinit var viewModel: WebFormViewModel

    init {
        // Injection runs in the constructor so viewModelFactory is set before onCreateView uses
        // it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.web_form_menu, menu)
        // The done item follows the current doneActionEnabled value; while that value is null the
        // item keeps the state inflated from the menu resource.
        viewModel.events.doneActionEnabled.value?.let { enabled ->
            menu.findItem(R.id.web_form_menu_action_done).run {
                isVisible = enabled
                isEnabled = enabled
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    inner class JavascriptBridge {
        @JavascriptInterface
        fun send(message: String) {
            // WebView calls @JavascriptInterface methods on its own thread, not the UI thread, so
            // each message is posted to the UI thread; requireActivity throws if the fragment is
            // detached.
            requireActivity().runOnUiThread(WebFormMessageRunnable(this@WebFormFragment, message))
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Adding it as a lifecycle observer lets the view model react to this fragment's lifecycle
        // events.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(WebFormViewModel::class.java)
                .also { viewModel ->
                    lifecycle.addObserver(viewModel)
                }

        // The container is not used: the view is inflated with no parent and is not attached, and
        // the caller attaches the returned root.
        binding = DataBindingUtil.inflate<WebFormBinding>(
            layoutInflater,
            R.layout.web_form_fragment,
            null,
            false
        ).apply {
            webView.settings.javaScriptEnabled = true
            // Pages reach JavascriptBridge.send through the global object named ExternalMessage.
            webView.addJavascriptInterface(JavascriptBridge(), "ExternalMessage")
            webView.webViewClient = WebPageClient()
            webView.webChromeClient = FileChooserClient()
            webView.settings.allowFileAccess = false
            // Reading the view model fails early if it has not been set.
            this@WebFormFragment.viewModel
            refresh()
        }

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice across view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback()
        )

        return binding.root
    }

    /**
     * Created enabled and never disabled, so every back press submits the form instead of popping
     * the fragment.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.submitForm()
        }
    }

    inner class FileChooserClient : WebChromeClient() {
        /**
         * Holds the page's pending chooser callback; at most one is kept at a time.
         */
        var filePathCallback: ValueCallback<Array<Uri>>? = null

        /**
         * Registered while the client is built in onCreateView, before the fragment is started, as
         * registerForActivityResult requires.
         */
        val fileChooserLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                filePathCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode,
                        result.data
                    )
                )
                // Cleared so one result is never delivered twice.
                filePathCallback = null
            }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // A request still waiting is answered with null first, which ends it before the new
            // one replaces it.
            this.filePathCallback?.onReceiveValue(null)
            this.filePathCallback = null
            val intent = fileChooserParams?.createIntent()
            if (intent != null) {
                this.filePathCallback = filePathCallback
                fileChooserLauncher.launch(intent)
                return true
            }
            // With no intent the callback is not stored, and returning false tells the WebView
            // this client did not take the request.
            return false
        }
    }

    inner class WebPageClient : WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // Runs for every finished page, including pages that failed, so loading always ends.
            viewModel.setLoading(false)
        }

        override fun onReceivedError(
            webView: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // This overload also reports failed subresources, so only a failed main page raises
            // the failure dialog.
            super.onReceivedError(webView, request, error)
            if (request?.isForMainFrame != true) return
            val model = viewModel
            val dialog = SGMaterialAlertDialogFragment.DialogParams()
            val context = model.context
            dialog.message = context.getString(R.string.WebForm_FailedMessage)
            dialog.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok)
            dialog.listener = SaveDialogCancelAction(model)
            // The failure dialog shows a fixed message with a single OK button and is handed to
            // the view model to present.
            model.dialog.value = dialog
        }

        override fun onReceivedSslError(
            webView: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The default WebViewClient handling cancels the load, so certificate errors are not
            // passed through.
            super.onReceivedSslError(webView, handler, error)
        }

        // The first "goto" link stays in the web view; other links open outside
        // unless they ask for target=self.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val model = viewModel
            val uri = request?.url
            if (uri != null) {
                // gotoHandled is set by the first navigation whatever its path. For example, if
                // the first request is /apply/x, a later /goto/y is no longer exempt and opens
                // outside unless it has target=self. The match ignores case and looks for a
                // substring, so a first segment of GoToForm also stays.
                if (!model.gotoHandled) {
                    model.gotoHandled = true
                    if (uri.pathSegments.firstOrNull()?.contains("goto", true) == true) {
                        return false
                    }
                }
                // A missing target parameter gives null, and null.equals returns false, so such
                // links open outside.
                if (uri.getQueryParameter("target").equals("self", true)) {
                    return false
                }
                val builtIntent = model.androidFacade.newActionIntentWithData(
                    Intent.ACTION_VIEW,
                    uri.toString()
                )
                model.openIntent.value = builtIntent
                // Returning true stops the WebView from loading the URL; the view model's
                // openIntent observer handles the intent.
                return true
            }
            // A request with no URL falls back to the default handling.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = viewModel.events
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // not duplicated when it is recreated.
        events.run {
            titleText.observe(
                viewLifecycleOwner,
                FragmentStringConsumer(this@WebFormFragment)
            )
            launchIntent.observe(
                viewLifecycleOwner,
                LaunchIntentConsumer(
                    this@WebFormFragment
                )
            )
            finishActivity.observe(viewLifecycleOwner, FinishActivityConsumer(this@WebFormFragment))
            alertDialog.observe(
                viewLifecycleOwner,
                ShowAlertDialogConsumer(
                    this@WebFormFragment,
                )
            )
            primaryViewVisibility.observe(
                viewLifecycleOwner,
                PrimaryViewVisibilityConsumer(this@WebFormFragment)
            )
            loadUrl.observe(
                viewLifecycleOwner,
                LoadUrlConsumer(
                    this@WebFormFragment
                )
            )
            secondaryViewVisibility.observe(
                viewLifecycleOwner,
                SecondaryViewVisibilityConsumer(
                    this@WebFormFragment,
                )
            )
            evaluateScript.observe(
                viewLifecycleOwner,
                EvaluateScriptConsumer(
                    this@WebFormFragment
                )
            )
            setResult.observe(viewLifecycleOwner, SetResultConsumer(this@WebFormFragment))
            doneActionEnabled.observe(
                viewLifecycleOwner,
                ActionBarResetAction(
                    this@WebFormFragment
                )
            )
        }

        // The second-factor flow's events can start activities, show dialog fragments and finish
        // the host, in addition to the form's own events.
        viewModel.secondFactorAuth.events.run {
            startIntent.observe(
                viewLifecycleOwner,
                StartActivityConsumer(
                    this@WebFormFragment
                )
            )
            showAlertDialog.observe(
                viewLifecycleOwner,
                ShowDialogFragmentConsumer(
                    this@WebFormFragment
                )
            )
            finish.observe(
                viewLifecycleOwner,
                FinishHostConsumer(
                    this@WebFormFragment
                )
            )
        }

        with(viewModel) {
            arguments =
                ActivityUtils.requireFragmentExtras(this@WebFormFragment) as ApplyAddressable.WebFormActivity.Arguments
            actionBarTitle.value =
                arguments.title ?: context.getString(R.string.WebForm_ActionBar_DefaultTitle)
            // Loading is turned on before the load starts and turned off again in
            // WebPageClient.onPageFinished.
            setLoading(true)
            scope.launch { prepareAndLoadUrl() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.web_form_menu_action_done) {
            // The done item does the same as the back button.
            viewModel.submitForm()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
