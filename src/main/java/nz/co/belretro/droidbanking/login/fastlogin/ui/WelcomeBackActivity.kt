/*
 * Runs the welcome-back login screen: a list of cells behind a bottom sheet that holds PIN entry,
 * with a biometric prompt started when the sheet expands. The activity keeps only views and
 * Android objects. State lives in WelcomeBackViewModel, which the activity writes through its
 * signals and fields. The activity reads that state back as observed events, which start
 * activities, move the sheet, show or dismiss dialogs and run the biometric prompt.
 * viewModel.pinLength holds the last sheet state seen, and pendingFlag and pendingRedirect decide
 * whether an expansion may prompt. Injection in init must come before the first read of viewModel;
 * onCreate wires observers before handling the launch intent.
 */
package nz.co.belretro.droidbanking.login.fastlogin.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import biometric.BiometricManagerProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import app.di.LoginComponentHolder
import javax.inject.Inject
import app.media.ActivityUtils
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui.GooglePayStepUpNewActivity
import nz.co.belretro.droidbanking.features.logon.home.logic.LogonHomeBundleWrapper
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import nz.co.belretro.droidbanking.login.R
import app.databinding2.ListScreenBinding
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper
import app.util.settings.ValueSource
import app.login.welcomeback.DeveloperSettingsDialogAction
import app.login.welcomeback.WelcomeBackResetCallback
import app.login.welcomeback.WelcomeBackViewModel
import app.login.welcomeback.screenResumed
import app.welcomeback.AlvoLixCellFactory
import app.welcomeback.SettingsRefreshListener
import app.welcomeback.WelcomeBackCellClickListener

class WelcomeBackActivity : BNZActionBarActivity() {
    // region Views
    private val binding: ListScreenBinding by lazy {
        // Lazy, so the layout is inflated and set as the content view on first access, normally
        // binding.setViewModel in onCreate; the generated binding for welcome_back_activity must
        // be a ListScreenBinding or the cast throws.
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.welcome_back_activity) as ListScreenBinding
    }

    // region Members
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var screenConfigProvider: ValueSource
    /**
     * The factory is read on the first access of viewModel, so it must already be injected; init
     * guarantees that.
     */
    val viewModel by viewModels<WelcomeBackViewModel> { viewModelFactory }
    /**
     * While true, every sheet state change is forced back to expanded; set only by the
     * disableDragging event.
     */
    private var disableBottomSheetDragging = false
    /**
     * Replaced each time a prompt is shown and kept so the cancelBiometric event can cancel the
     * running one.
     */
    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Last dialog from dialogEvent, kept so dismissDialog can close it; the call does nothing
     * while null.
     */
    private var dialogFragment: SGMaterialAlertDialogFragment? = null
    // endregion

    init {
        // Runs during construction, before onCreate, so both @Inject fields are set before any
        // lifecycle method uses them.
        LoginComponentHolder.getComponent().injectWelcomeBackActivity(this)
    }

    // region Activity Lifecycle
    override fun hideKeyboard() {
        ActivityUtils.hideKeyboard(this)
        // Moving focus to the spacer takes it off the PIN field once the keyboard is hidden.
        binding.spacer.requestFocus()
    }

    /**
     * super is never called, so every exit goes through view model signals, and back is ignored
     * while isBusy is set.
     */
    override fun onBackPressed() {
        val viewState = viewModel.viewState
        if (!viewState.isBusy.get()) {
            // The first back press collapses an open sheet; only a collapsed sheet lets back leave
            // the screen.
            if (viewModel.pinLength != STATE_COLLAPSED) {
                viewModel.collapseSheetSignal.value = null
            } else if (viewState.isGooglePayStepUp.get()) {
                val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.application, GooglePayStepUpNewActivity::class.java)
                intent.putExtra("GPSUNFI", true)
                // CLEAR_TOP with SINGLE_TOP returns to an existing GooglePayStepUpNewActivity
                // instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                viewModel.navigateSignal.value = intent
            } else {
                viewModel.closeScreenSignal.value = null
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Marks the screen as paused so the sheet callback will not start a biometric prompt; any
        // running prompt and the open dialog are closed at the same time.
        viewModel.pendingFlag = true
        viewModel.cancelBiometricSignal.value = null
        viewModel.dismissDialogSignal.value = null
    }

    override fun onResume() {
        super.onResume()

        val extras = intent.extras
        // Cleared on resume so a later expansion may prompt again.
        viewModel.pendingFlag = false
        // While statusSource reports enabled, the warning dialog params are posted again on each
        // resume.
        val doNotKeepActivities = viewModel.statusSource.isEnabled()
        val context: Context = viewModel.application
        if (doNotKeepActivities) {
            val title = context.getString(R.string.LoginFlow_DoNotKeepOptions_Title)
            val message = context.getString(R.string.LoginFlow_DoNotKeepOptions_Message)
            val cancelLabel = context.getString(R.string.LoginFlow_DoNotKeepOptions_CancelLabel)
            val confirmLabel = context.getString(R.string.LoginFlow_DoNotKeepOptions_ConfirmLabel)
            val params = SGMaterialAlertDialogFragment.DialogParams()
            params.title = title
            params.message = message
            params.negativeText = cancelLabel
            params.positiveText = confirmLabel
            params.listener = DeveloperSettingsDialogAction(viewModel)
            params.cancelable = true
            viewModel.doNotKeepActivitiesDialog.value = params
        }

        val viewState = viewModel.viewState
        // Stores whether this login was started from the step-up flow, refreshed on each resume.
        viewModel.sharedPreferencesProvider.setBoolean(
            CommonSharedPreferenceKey.GOOGLE_PAY_STEP_UP_INITIALISED_LOGIN,
            viewState.isGooglePayStepUp.get()
        )
        val alvoLixProvider = viewModel.alvoLixProvider
        // Balances count as loaded only while alvoLixProvider holds valid data.
        viewState.isInstantBalancesLoaded.set(alvoLixProvider.isValid)
        viewModel.refreshState(false)
        val maintenance = viewModel.authenticationMaintenanceProvider
        // Biometric login that is enabled but no longer available on the device is switched off,
        // so the sheet will not try to prompt.
        if (maintenance.isFingerprintEnabled() && !viewModel.biometricManagerProvider.isAuthenticationAvailable()) {
            maintenance.setFingerprintEnabled(false)
        }
        // Mode 4 is the only screen mode that restoreScreenMode is called for on resume.
        if (viewState.screenMode.get() == 4) {
            viewModel.restoreScreenMode()
        }
        // Launched without waiting, so onResume finishes before screenResumed does.
        viewModel.coroutineScope.launch { viewModel.screenResumed() }
        viewState.isProcessing.set(false)

        // Loads when the sheet is expanded, or when none of valid data, a pending refresh or
        // unhandled logon-home extras apply. Example: collapsed, invalid data, no pending refresh
        // and not from logon home gives !(false) = true, so it loads; with valid data and a
        // collapsed sheet it does not.
        if (viewModel.pinLength == STATE_EXPANDED ||
            !(alvoLixProvider.isValid || viewState.hasPendingRefresh.get() ||
                (LogonHomeBundleWrapper.isFromLogonHome(extras) && !viewModel.logonHomeExtrasHandled))
        ) {
            viewModel.coroutineScope.launch { viewModel.loadInstantBalances() }
        }

        // Handled once per view model; the flag is set even when the message is missing or empty,
        // so the error dialog never reappears on later resumes.
        if (LogonHomeBundleWrapper.isFromLogonHome(extras) && !viewModel.logonHomeExtrasHandled) {
            val errorMessage = BundleWrapper.getString(extras, "HAEM") ?: ""
            if (errorMessage.isNotEmpty()) {
                val params = SGMaterialAlertDialogFragment.DialogParams()
                params.message = errorMessage
                params.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Close)
                params.cancelable = true
                viewModel.logonHomeErrorDialog.value = params
            }
            viewModel.logonHomeExtrasHandled = true
        }

        // The logo is chosen again on each resume, so it follows isMatarikiPeriod without a
        // restart.
        val logo = if (viewModel.releaseControlProvider.isMatarikiPeriod()) R.drawable.ic_matariki_bnz_lightmode
            else nz.co.belretro.droidbanking.R.drawable.bnz_logo_blue
        viewState.logoRes.set(logo)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The activity's intent is not replaced here, so onResume still reads extras from the
        // launching intent.
        viewModel.handleIncomingIntent(intent.data, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait; tablets keep the default orientation.
        if(!screenConfigProvider.isTablet()) requestedOrientation = SCREEN_ORIENTATION_PORTRAIT

        // A launcher intent delivered to an activity that is not the task root just closes it
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            // Returning before binding is touched means no layout is inflated for the activity
            // being closed.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                Logger.tree.info("Not root task finishing")
                finish()
                finish()
                return
            }
        }

        // First access of binding, which inflates the layout.
        binding.setViewModel(viewModel)

        // region Recycler View
        binding.recyclerView.apply {
            darkMode = true
            setCustomViewHolderGenerator(AlvoLixCellFactory())
            setUpAdapter(WelcomeBackCellClickListener())
        }
        // endregion

        // region Bottom Sheet
        binding.refreshLayout.setOnRefreshListener(SettingsRefreshListener(this))
        // Colours the pull-to-refresh spinner that the showRefreshing and hideRefreshing events
        // toggle.
        binding.refreshLayout.setColorSchemeResources(nz.co.belretro.droidbanking.R.color.SG_Midblue)

        // b is the bottom sheet behaviour of binding.card, which both the callback and the sheet
        // events drive.
        val b = from(binding.card)
        b.setBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                Logger.tree.debug("disableBottomSheetDragging=${disableBottomSheetDragging}, state=$newState")

                if (disableBottomSheetDragging) {
                    b.state = STATE_EXPANDED
                    Logger.tree.debug("Block dragging")
                    return
                }
                // pinLength holds the previous state, so a repeated state is handled only once.
                if (viewModel.pinLength == newState) {
                    return  // Nothing to do
                }
                Logger.tree.info("Bottom sheet state change $newState")
                // While the sheet is expanded, balances are hidden and the content behind it is
                // disabled.
                viewModel.viewState.isInstantBalancesLoaded.set(newState != STATE_EXPANDED && viewModel.alvoLixProvider.isValid)
                viewModel.viewState.isEnabled.set(newState != STATE_EXPANDED)

                // Biometrics
                val maintenance = viewModel.authenticationMaintenanceProvider
                val biometricManagerProvider = viewModel.biometricManagerProvider
                // A prompt needs all of: expanded, biometrics enabled and available, no redirect
                // pending and the screen not paused.
                if (newState == STATE_EXPANDED && maintenance.isFingerprintEnabled() && biometricManagerProvider.isAuthenticationAvailable() && !viewModel.pendingRedirect && !viewModel.pendingFlag) {
                    // No prompt until the timestamp reaches biometricLockoutUntil.
                    if (viewModel.timestampProvider.getTimestamp() >= viewModel.biometricLockoutUntil) {
                        val cryptoObject = biometricManagerProvider.createDecryptCryptoObject()
                        val authCallback = biometricManagerProvider.getFallbackCallback()
                        // Without a crypto object, biometric login is turned off and the user sees
                        // the deactivation error instead of a prompt.
                        if (cryptoObject == null) {
                            maintenance.setFingerprintEnabled(false)    //disable biometrics
                            val errorMsg = viewModel.application.getString(R.string.BiometricLogin_Deactivated)
                            viewModel.showErrorDialog("", errorMsg)
                        } else {
                            biometricManagerProvider.attachView(viewModel.promptCallback)
                            viewModel.biometricPromptEvent.value = BiometricManagerProvider.BiometricAuthResult(cryptoObject, authCallback)
                            // Blocks further prompts on later expansions until the sheet collapses
                            // again.
                            viewModel.pendingRedirect = true
                            viewModel.bioPromptVisibleEvent.value = true
                        }
                    }
                } else if (newState == STATE_EXPANDED && !maintenance.isFingerprintEnabled()) {
                    // If biometrics is not configured and the pin sheet is expanded post a callback to reset it and make the welcome view visible
                    val callback = WelcomeBackResetCallback(viewModel)
                    viewModel.delayedCallbackProvider.createTracker(callback, 200)
                } else if (newState == STATE_COLLAPSED || newState == STATE_DRAGGING) {
                    // Dragging and collapsing both hide biometrics and clear the PIN; only
                    // collapsing also clears pendingRedirect and resets the pad. Example: a drag
                    // that springs back to expanded keeps pendingRedirect true, so no second
                    // prompt starts.
                    if (newState == STATE_COLLAPSED) {
                        viewModel.pendingRedirect = false
                    }
                    viewModel.dismissSignal.value = null
                    viewModel.viewState.isBiometricVisible.set(false)
                    viewModel.viewState.pinFormModel.value.set(null)
                    if (newState == STATE_COLLAPSED) {
                        viewModel.pinPadModel.reset()
                    }
                }
                // Recorded after handling so the check above compares against the previous state;
                // onBackPressed reads it too.
                viewModel.pinLength = newState
            }

            override fun onSlide(bottomSheetView: View, fraction: Float) {
                // With fraction 0.25, content scale is 0.75 while translation and alpha are 0.25,
                // so the content shrinks as the sheet opens.
                viewModel.viewState.contentScale.set(1f - fraction)
                viewModel.viewState.contentTranslation.set(fraction)
                viewModel.viewState.contentAlpha.set(fraction)
            }
        })
        // endregion

        // region ViewModel Events
        // Loading Indicators
        viewModel.events.showRefreshing.observe(this) { binding.refreshLayout.isRefreshing = true }
        // Each refresh indicator event sets the spinner state directly.
        viewModel.events.hideRefreshing.observe(this) { binding.refreshLayout.isRefreshing = false }

        // Pin Pad
        viewModel.events.focusPinField.observe(this) {  binding.formCell.requestFocus() }
        viewModel.events.showKeyboard.observe(this) {
            val ii = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // showSoftInput leaves the keyboard visible if it is already shown.
            ii.showSoftInput(currentFocus ?: binding.formCell, InputMethodManager.SHOW_IMPLICIT)
        }

        // Navigation Functionality
        viewModel.events.navigateWithFade.observe(this) { intent ->
            startActivity(intent)
            // Replaces the default activity transition with a fade for this navigation only.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        viewModel.events.navigate.observe(this) { intent -> startActivity(intent) }
        viewModel.events.closeScreen.observe(this) { finish() }
        // Setting the state triggers the sheet callback above, which runs the collapse cleanup.
        viewModel.events.collapseSheet.observe(this) { b.state = STATE_COLLAPSED } //collapse
        viewModel.events.expandSheet.observe(this) {
            b.state = STATE_EXPANDED  //expand
        }

        // Feedback Mechanisms
        viewModel.events.hideKeyboardEvent.observe(this) { hideKeyboard() }
        viewModel.events.errorDialog.observe(this) { dialogParams ->
            val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
            // Id 1 is the same id used below to find this dialog again after recreation.
            dialog.showWithId(this, 1)
        }
        // An error dialog value still held by the view model is looked up again with id 1 and its
        // listener, for the case where the activity was recreated.
        val errorDialog = viewModel.events.errorDialog.value
        if (errorDialog != null) {
            SGMaterialAlertDialogFragment.findDialogWithListener(supportFragmentManager, 1, errorDialog.listener)
        }
        viewModel.events.dialogEvent.observe(this) { params ->
            dialogFragment = SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            // DIALOG_ID keeps these dialogs apart from error dialogs, which use id 1.
            dialogFragment?.showInManager(supportFragmentManager, DIALOG_ID)
        }
        viewModel.events.dismissDialog.observe(this) { dialogFragment?.dismiss() }
        viewModel.events.forgotPinSheet.observe(this) {
            // The fragment is shown under this fixed tag.
            ForgotPinBottomSheetFragment().showDialog(this, "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn")
        }

        // Biometrics
        viewModel.events.biometricPrompt.observe(this) { result ->
            val executor = ContextCompat.getMainExecutor(applicationContext)
            val promptInfo = PromptInfo.Builder()
                .setTitle(getString(R.string.BiometricSetup_Prompt_Title))
                .setNegativeButtonText(getString(R.string.BiometricSetup_Prompt_Cancel))
                .setConfirmationRequired(false)
                .build()

            // A new prompt is built for each event and stored so cancelBiometric can reach it.
            biometricPrompt = BiometricPrompt(this, executor, result.authenticationCallback)
            biometricPrompt?.authenticate(promptInfo, result.cryptoObject)
        }
        viewModel.events.cancelBiometric.observe(this) { biometricPrompt?.cancelAuthentication() }

        // UI Variations
        viewModel.events.disableDragging.observe(this) { disabled ->
            disableBottomSheetDragging = disabled
            // Read by the sheet callback on its next state change.
            Logger.tree.debug("disableBottomSheetDragging set to $disabled")
        }
        // endregion

        // Update the sizes of things
        binding.divider.apply {
            // One-shot: the listener removes itself on the first layout pass and then copies the
            // divider's measured height into three views.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.actionsLayout.layoutParams.height = binding.divider.measuredHeight
                    binding.overlay.layoutParams.height = binding.divider.measuredHeight
                    binding.statusPanel.layoutParams.height = binding.divider.measuredHeight
                }
            })
        }

        // Handle Intent
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the intent was already handled, so it is not
            // processed twice.
            viewModel.handleIncomingIntent(intent.data, intent.extras)
        }
    }
    // endregion



    companion object {
        /**
         * Differs from the id 1 used by error dialogs, so the two kinds do not clash.
         */
        private const val DIALOG_ID = 1001
    }
}
