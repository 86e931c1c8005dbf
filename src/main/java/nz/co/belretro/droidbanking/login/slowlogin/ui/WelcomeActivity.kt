/*
 * Shows the welcome screen that comes before login and turns the view model's live events into
 * activity starts, finishes and dialogs. onCreate first drops a duplicate launcher start. It then
 * binds the layout and observes the events, wires the join link, and decides whether to redirect,
 * clear cached login data or show a message passed in the extras. Code here asks for navigation by
 * setting the view model's live values, such as launchActivityLive and finishLive, and does not
 * call startActivity directly. onResume registers the view model on its event bus, and onPause
 * unregisters it. On each resume the activity either skips ahead when a session is valid or
 * prepares login and enables the buttons.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.di.AppInjector
import app.di.LoginComponentHolder
import events.ActivityResultEvent
import javax.inject.Inject
import logging.Logger
import nz.co.belretro.droidbanking.features.logon.home.logic.LogonHomeBundleWrapper
import nz.co.belretro.droidbanking.login.R
import app.databinding2.PinPadLayoutBinding
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.util.BundleWrapper
import app.util.settings.ValueSource
import app.login.DevSettingsDialogListener
import app.login.WelcomeViewModel

open class WelcomeActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The binding is lazy, so the layout is inflated only when first read in onCreate. That read
     * comes after the non-root check, so an activity that finishes early never inflates it.
     */
    private val binding: PinPadLayoutBinding by lazy {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.welcome_activity) as PinPadLayoutBinding
    }

    /**
     * The factory is read on first access. This relies on the injection in the init block having
     * already set viewModelFactory.
     */
    private val viewModel: WelcomeViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var screenConfigProvider: ValueSource

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Injection runs during construction, before onCreate, so the lateinit fields are ready when
     * lifecycle callbacks read them.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectWelcomeActivity(this)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is reposted as an ActivityResultEvent. Anything handling results must be
        // registered on the view model's event bus.
        viewModel.eventBus.post(ActivityResultEvent(requestCode, resultCode, data))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!screenConfigProvider.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Launched from the launcher on top of an existing task
        if (!isTaskRoot) {
            val intent = intent
            val intentAction = intent.action
            // Only a MAIN intent with the LAUNCHER category finishes here. A non-root start with
            // any other action continues normally.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intentAction != null &&
                    intentAction == Intent.ACTION_MAIN) {
                Logger.info("Not root task finishing")
                finish()

                return
            }
        }

        binding.statusModel = viewModel

        viewModel.events.run {
            launchLoginActivity.observe(this@WelcomeActivity, Observer { intent ->
                startActivity(intent)
                overridePendingTransition(
                        nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom,
                        nz.co.belretro.droidbanking.R.anim.sg_noanim)
            })

            launchActivity.observe(this@WelcomeActivity, Observer {
                startActivity(it)
            })

            finish.observe(this@WelcomeActivity, Observer {
                finish()
            })

            // The general dialog always uses id 1. Showing a second one reuses that id.
            showDialog.observe(this@WelcomeActivity,
                    Observer<DialogParams> {
                        val dialogFragment =
                                SGMaterialAlertDialogFragment.newInstanceFromParams(it)

                        dialogFragment.showWithId(this@WelcomeActivity, 1)
                    })
            // After recreation, showDialog may still hold the last params. The dialog with id 1 is
            // then looked up in the fragment manager together with that pending listener.
            val pendingDialog = showDialog.value
            if (pendingDialog != null) {
                SGMaterialAlertDialogFragment.findDialogWithListener(supportFragmentManager, 1,
                        pendingDialog.listener)
            }

            // The warning dialog uses id 1001 and is kept in dialogFragment, so hideWarningDialog
            // can dismiss it. onPause triggers that hide.
            showWarningDialogWithAction.observe(this@WelcomeActivity, Observer {
                dialogFragment =
                        SGMaterialAlertDialogFragment.newInstanceFromParams(it)
                dialogFragment?.showInManager(supportFragmentManager, 1001)
            })
            hideWarningDialog.observe(this@WelcomeActivity, Observer {
                dialogFragment?.dismiss()
            })
        }

        binding.run {
            titleView.movementMethod = LinkMovementMethod.getInstance()
            titleView.text =
                    Html.fromHtml(getString(R.string.WelcomeScreen_JoinMessage), Html.FROM_HTML_MODE_LEGACY)
            // Tapping the join text resolves an ACTION_VIEW intent. It launches only if the
            // resolved activity exists, is enabled and is exported, and otherwise a cancelable
            // no-browser dialog is queued. An error is logged to the crash reporter on either
            // path.
            titleView.linkifyText(getString(R.string.WelcomeScreen_JoinLinkText)) {
                val joinIntent = viewModel.androidFrameworkClassFactory.newActionIntentWithData(Intent.ACTION_VIEW, "https://bank.example/goto/join")
                joinIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val context = viewModel.context
                val info = joinIntent.resolveActivityInfo(context.packageManager, 0)
                if (info != null && info.enabled && info.exported) {
                    viewModel.launchActivityLive.value = joinIntent
                } else {
                    // No browser available to open the link
                    val params = DialogParams()
                    params.message = context.getString(R.string.LoginFlow_NoBrowserError)
                    params.cancelable = true
                    params.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok)
                    params.autoDismiss = true
                    viewModel.showDialogLive.value = params
                }
                viewModel.crashReporter.logError(Exception("Clicked join now"))
            }
        }

        val extras = intent.extras
        // With a token and no logon home bundle, the login activity is brought forward with
        // CLEAR_TOP and SINGLE_TOP and this activity finishes. The early return skips the cache
        // handling and the launchTracker call.
        if (viewModel.netguardProvider.hasToken()) {
            if (!LogonHomeBundleWrapper.isLogonHomeBundle(extras)) {
                val homeIntent = viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.context, viewModel.componentResolutionProvider.getLoginActivity())
                homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                viewModel.launchActivityLive.value = homeIntent
                viewModel.finishLive.value = null
                return
            }
        }
        // A logon home bundle ends the session. A non-empty message stored under "HAEM" is shown
        // in a dialog that cannot be cancelled; a missing value becomes an empty string and shows
        // nothing.
        if (LogonHomeBundleWrapper.isLogonHomeBundle(extras)) {
            viewModel.sessionManager.endSession()
            val message = BundleWrapper.getString(extras, "HAEM") ?: ""
            if (message.isNotEmpty()) {
                val params = DialogParams()
                params.message = message
                params.positiveText = viewModel.context.getString(nz.co.belretro.droidbanking.R.string.Close)
                params.cancelable = false
                params.autoDismiss = true
                viewModel.showDialogLive.value = params
            }
        } else {
            // Without the bundle, both cached credentials and login data are cleared.
            viewModel.credentialCache.clear()
            viewModel.loginCache.clear()
        }
        // This runs only when onCreate neither finished early nor redirected.
        viewModel.launchTracker.onLaunch()
    }

    final override fun onPause() {
        super.onPause()

        // Unregistering here pairs with addHandle in onResume, so the view model gets bus events
        // only while the activity is in the foreground.
        viewModel.eventBus.removeHandle(viewModel)
        viewModel.hideWarningDialogLive.value = null
    }

    final override fun onResume() {
        super.onResume()

        // The developer options warning is queued again on every resume while the options stay
        // enabled, and its listener holds the view model.
        if (viewModel.developerOptions.isEnabled()) {
            val context = viewModel.context
            val title = context.getString(R.string.LoginFlow_DoNotKeepOptions_Title)
            val message = context.getString(R.string.LoginFlow_DoNotKeepOptions_Message)
            val cancelLabel = context.getString(R.string.LoginFlow_DoNotKeepOptions_CancelLabel)
            val confirmLabel = context.getString(R.string.LoginFlow_DoNotKeepOptions_ConfirmLabel)
            val params = DialogParams()
            params.title = title
            params.message = message
            params.negativeText = cancelLabel
            params.positiveText = confirmLabel
            params.cancelable = true
            params.autoDismiss = true
            params.listener = DevSettingsDialogListener(viewModel)
            viewModel.showWarningDialogLive.value = params
        }
        viewModel.eventBus.addHandle(viewModel)
        val state = viewModel.welcomeState
        // The logo is picked again on each resume from releaseControlProvider, so a change of
        // period shows up without restarting the activity.
        state.logoResId.set(if (viewModel.releaseControlProvider.isMatarikiPeriod()) R.drawable.ic_matariki_bnz_lightmode
                else nz.co.belretro.droidbanking.R.drawable.bnz_logo_blue)
        // An existing session skips login: start the main activity and finish. Otherwise login is
        // prepared and the buttons enabled.
        if (viewModel.sessionManager.isSessionValid()) {
            val mainIntent = viewModel.componentResolutionProvider.createIntent()
            viewModel.launchActivityLive.value = mainIntent
            viewModel.finishLive.value = null
        } else {
            viewModel.loginPreparer.prepare()
            state.enabled.set(true)
        }
    }

    /**
     * Holds only the warning dialog with id 1001. Dialogs with id 1 are not stored here.
     */
    var dialogFragment: SGMaterialAlertDialogFragment? = null
}
