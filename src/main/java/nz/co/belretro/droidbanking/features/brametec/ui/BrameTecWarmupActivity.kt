/*
 * Hosts a blank warm-up screen that reads launch extras, configures BrameTecWarmupViewModel, and
 * then opens a URL in a Custom Tabs browser or shows an error dialog. The view model sends
 * LiveData events, and the observers set up in onCreate turn them into activity actions:
 * finishing, launching intents, showing dialogs, or calling launchCustomTab. launchCustomTab
 * connects to the provider when needed, extends the session timeout, and posts the tab intent.
 * That intent is launched through an activity-result launcher, whose callback restarts the timeout
 * and disconnects when the tab returns.
 */
package nz.co.belretro.droidbanking.features.brametec.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.brametec.logic.BrameTecWarmupViewModel
import app.brametec.logic.ExitIncompatibleBrowserAction
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

open class BrameTecWarmupActivity : BNZLoggedInActionBarActivity() {

    /**
     * Injection runs in the constructor, so viewModelFactory is set before the lazy viewModel
     * delegate first reads it in onCreate.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: BrameTecWarmupViewModel by viewModels { viewModelFactory }

    //region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chrome_custom_tabs_warmup_activity)
        supportActionBar?.hide()

        // The observers are registered before the view model is configured below, so events posted
        // during that setup reach a live observer.
        val events = viewModel.events
        events.finishActivity.observe(this) {
            Logger.log("BrameTecWarmupActivity: finishing the activity")
            finish()
        }

        // This is registered during onCreate because Android only allows result launchers to be
        // registered before the activity reaches STARTED.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Logger.log("BrameTecWarmupActivity: returned from the custom tab activity")
            viewModel.run {
                Logger.log("BrameTecWarmupViewModel: The custom tab had been launched, resetting the app timeout")
                // This restarts the session timeout that launchCustomTab moved to
                // sessionTimeoutMillis while the tab was open.
                sessionTimeoutManager.start()
                // It uses the same flag that decided whether launchCustomTab called connect, so
                // disconnect only follows a connect.
                if (isCustomTabLaunched) {
                    Logger.log("BrameTecWarmupViewModel: Disconnecting the url '$customTabUrl' from the custom tab service")
                    brameTecProvider.disconnect(this@BrameTecWarmupActivity)
                }
                customTabClosed.value = null
            }
        }
        events.showCustomTab.observe(this) { customTabIntent ->
            Logger.log("BrameTecWarmupActivity: starting the custom tab activity")
            launcher.launch(customTabIntent.intent)
        }
        events.customTabPreLaunch.observe(this) {
            launchCustomTab()
        }
        events.launchIntent.observe(this) { intent ->
            startActivity(intent)
        }
        events.showErrorDialog.observe(this) { data ->
            SGMaterialAlertDialogFragment
                .newInstanceFromParams(data)
                .showWithId(this, 1)
        }
        events.showTimezoneErrorDialog.observe(this) { data ->
            SGMaterialAlertDialogFragment
                .newInstanceFromParams(data)
                .showWithId(this, 2)
        }

        // After recreation, the FragmentManager restores the dialogs but not their listeners, so
        // they are reattached by the ids 1 and 2 used in showWithId. If neither dialog is showing,
        // this does nothing.
        SGMaterialAlertDialogFragment
            .findDialog(supportFragmentManager, 1)
            ?.listener = viewModel.errorDialogListener
        SGMaterialAlertDialogFragment
            .findDialog(supportFragmentManager, 2)
            ?.listener = viewModel.timezoneDialogListener

        //Intent extraData is preferred over Bundle
        val extras = intent.extras ?: savedInstanceState
        // If there is no URL, onCreate throws and the screen cannot start.
        val customTabUrl = getCustomTabUrl(extras)
            ?: throw IllegalArgumentException("The custom tab url to call must be provided.")
        // containsKey separates a missing key from a stored value, because getLong and getBoolean
        // return 0 or false for absent keys.
        val timeoutMillis =
            if (extras?.containsKey("btm") == true) {
                extras.getLong("btm")
            } else null
        val requiresSecondFactor =
            if (extras?.containsKey("brsfa") == true) {
                extras.getBoolean("brsfa")
            } else null
        val requiresServiceBinding =
            if (extras?.containsKey("brsb") == true) {
                extras.getBoolean("brsb")
            } else null

        viewModel.run {
            this.customTabUrl = customTabUrl
            // The default of 1200000 ms is 1200 s, or 20 minutes.
            sessionTimeoutMillis = timeoutMillis ?: 1200000L

            if (timeoutMillis != null) {
                Logger.log("BrameTecWarmupViewModel: provided timeoutMillis=${this.sessionTimeoutMillis}ms")
            } else {
                Logger.log("BrameTecWarmupViewModel: timeoutMillis not provided, defaulted to $sessionTimeoutMillis" +
                    "ms")
            }

            // A missing "brsfa" extra means second-factor authentication runs.
            val doRequiresSecondFactor = true
            val requiresSecondFactorInternal = if (requiresSecondFactor != null) {
                requiresSecondFactor.also {
                    Logger.log("BrameTecWarmupViewModel: provided requiresSecondFactorAuthentication=$it")
                }
            } else {
                doRequiresSecondFactor.also {
                    Logger.log("BrameTecWarmupViewModel: requiresSecondFactorAuthentication not provided, defaulted to " +
                        "$it")
                }
            }

            val defaultRequiresServiceBinding = false
            // The "brsb" extra, false if absent, becomes isCustomTabLaunched, which controls the
            // connect in launchCustomTab and the disconnect in the result callback.
            isCustomTabLaunched = if (requiresServiceBinding != null) {
                requiresServiceBinding.also {
                    Logger.log("BrameTecWarmupViewModel: provided requiresServiceBinding=$it")
                }
            } else {
                defaultRequiresServiceBinding.also {
                    Logger.log("BrameTecWarmupViewModel: requiresServiceBinding not provided, defaulted to " +
                        "$it")
                }
            }

            // With no Custom Tabs package, an error dialog is shown. With a second factor,
            // authentication runs in a coroutine. Otherwise customTabPreLaunch fires the observer
            // that calls launchCustomTab.
            if (brameTecProvider.findCustomTabsPackage() != null) {
                if (requiresSecondFactorInternal) {
                    coroutineScope.launch {
                        beginSecondFactorAuthentication()
                    }
                } else {
                    customTabPreLaunch.value = null
                }
            } else {
                Logger.log("BrameTecWarmupViewModel: Unable to find compatible browser, showing error")
                showErrorDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                    this.title = app.getString(R.string.BrameTec_ErrorTitle)
                    this.message = app.getString(R.string.BrameTec_ErrorMessage)
                    this.positiveText = app.getString(R.string.Ok)
                    // The action is also kept as errorDialogListener so the restored dialog with
                    // id 1 gets it back after recreation.
                    this.listener = ExitIncompatibleBrowserAction(viewModel).also {
                        errorDialogListener = it
                    }
                }
            }
        }
    }
    //endregion

    /**
     * Launches the custom tab browser with the url stored on the [BrameTecWarmupViewModel].
     * If [BrameTecWarmupViewModel.isCustomTabLaunched] is true the url is first registered
     * with the custom tab service.
     */
    open fun launchCustomTab() {
        viewModel.run {
            // The URI is parsed once and used both for the service connection and for the tab
            // intent.
            val uri = androidFrameworkClassFactory.parseUri(customTabUrl)

            if (isCustomTabLaunched) {
                Logger.log("BrameTecWarmupViewModel: Registering the url '$customTabUrl' with the custom tab service")
                brameTecProvider.connect(
                    this@BrameTecWarmupActivity,
                    uri
                )
            }

            // This throws a plain Exception if no Custom Tabs package is found when the tab is
            // launched.
            val packageName = brameTecProvider.findCustomTabsPackage()
                ?: throw Exception("Invalid package name found for chrome custom tabs")

            val intent = brameTecProvider.buildCustomTabsIntent(
                app,
                packageName,
                uri
            )

            // The timeout is moved forward before the tab opens; with the default, this logs
            // 1200s.
            Logger.log("BrameTecWarmupViewModel: Updating the app timeout to ${sessionTimeoutMillis / 1000}s for the custom tab")
            sessionTimeoutManager.run {
                seekTo(sessionTimeoutMillis)
            }

            Logger.log("BrameTecWarmupViewModel: Starting custom tab with package='$packageName' for url='$customTabUrl'")
            // Posting the intent triggers the showCustomTab observer, which launches it through
            // the result launcher so the callback runs when the tab closes.
            showCustomTab.value = intent
        }
    }

    /**
     * Retrieves the custom tab url from the given [Bundle].
     */
    open fun getCustomTabUrl(bundle: Bundle?): String? =
        bundle?.getString("bctu")
}
