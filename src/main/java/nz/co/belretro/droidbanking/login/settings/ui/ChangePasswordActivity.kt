/*
 * Runs the change-password screen: it binds a layout to ChangePasswordViewModel and turns each
 * one-shot view model event into an Android action, such as finishing, opening date settings,
 * showing a dialog, starting a prompt activity for a result or running a biometric prompt. Results
 * from those activities return through onActivityResult, which writes error text into the view
 * model's uiState. The view model and binding are both created lazily, so injection in init must
 * finish before onCreate first touches them.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.changepassword.BiometricIntentViewModel
import app.changepassword.ChangePasswordViewModel
import app.changepassword.ViewActionRunnable
import app.changepassword.screenResumed
import app.util.settings.ValueSource as ScreenConfigProvider
import app.databinding2.PinSetupBinding as ChangePasswordActivityBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class ChangePasswordActivity : BNZLoggedInActionBarActivity() {
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var screenConfigProvider: ScreenConfigProvider

    /**
     * Resolved on first access through the injected factory; a ViewModelProvider scoped to this
     * activity returns the same instance after a configuration change, so state survives rotation.
     */
    private val viewModelLazy: Lazy<ChangePasswordViewModel> =
        lazy { ViewModelProvider(this, viewModelFactory)[ChangePasswordViewModel::class.java] }
    val viewModel: ChangePasswordViewModel by viewModelLazy

    /**
     * Inflated with no parent and not attached; onCreate attaches it by passing its root to
     * setContentView.
     */
    private val bindingLazy: Lazy<ChangePasswordActivityBinding> = lazy {
        DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.change_password_activity,
            null,
            false
        ) as ChangePasswordActivityBinding
    }
    private val binding: ChangePasswordActivityBinding by bindingLazy

    /**
     * Runs during construction, so viewModelFactory and screenConfigProvider are set before
     * onCreate reads them.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectChangePasswordActivity(this)
    }

    /**
     * Only resultCode is examined, and requestCode (773 or 774) is ignored. Codes 663 and 664 are
     * the ones EnterPINActivity sets on cancel and on navigateToIntent. Any other code, including
     * RESULT_CANCELED, changes nothing.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val model = viewModel
        when (resultCode) {
            Activity.RESULT_OK -> model.showTickAnimation.value = null
            // Schedules a ViewActionRunnable for the model through the delayed callback provider
            // with a delay argument of 300, instead of acting at once.
            663 -> model.delayedCallbackProvider.createTracker(ViewActionRunnable(model, 0), 300)
            664 -> {
                val context: Context = model.app
                val input = model.uiState
                // A null intent skips both specific checks and falls through to the general fatal
                // error.
                if (data != null) {
                    // Error code returned by EnterPINActivity
                    val errorCode = BiometricIntentViewModel(data, model.androidFrameworkClassFactory).getInt("CPBW_EC")
                    if (errorCode == 1) {
                        input.errorMessage.set(context.getString(R.string.ChangePassword_NewPasswordMustBeDifferentError))
                        input.errorDisplayed.set(true)
                        return
                    }
                    if (errorCode == 5) {
                        input.errorMessage.set(context.getString(R.string.ChangePassword_InvalidCharacters))
                        input.errorDisplayed.set(true)
                        return
                    }
                }
                // Reached when data is null or the error code is neither 1 nor 5; for example,
                // code 2 shows the general fatal error.
                input.errorMessage.set(context.getString(nz.co.belretro.droidbanking.R.string.general_fatal_error))
                input.errorDisplayed.set(true)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait, while tablets keep the default requested orientation.
        if (!screenConfigProvider.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        @Suppress("LiftReturnOrAssignment")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        @Suppress("LiftReturnOrAssignment")
        supportActionBar?.setTitle(R.string.ChangePassword_title)

        // This local delegates to the same bindingLazy as the property, so it yields the one
        // inflated instance.
        val binding: ChangePasswordActivityBinding by bindingLazy
        setContentView(binding.root)

        binding.setViewModel(viewModel)

        viewModel.events.finishActivity.observe(this) { this.finish() }
        viewModel.events.startDateTimeSettingsIntent.observe(this) {
            val intent = Intent(Settings.ACTION_DATE_SETTINGS)
            startActivity(intent)
        }
        viewModel.events.showErrorDialog.observe(this) {
            SGMaterialAlertDialogFragment.newInstanceFromParams(it)
                .showWithId(this, 9124)
        }
        viewModel.events.showBiometricErrorDialog.observe(this) {
            SGMaterialAlertDialogFragment.newInstanceFromParams(it)
                .showWithId(this, 9123)
        }
        viewModel.events.showPasswordPrompt.observe(this) {
            startActivityForResult(it, 773)
        }
        viewModel.events.showPINPrompt.observe(this) {
            startActivityForResult(it, 774)
        }
        viewModel.events.userBlocked.observe(this) {
            showErrorMessage(0, getString(R.string.ChangePassword_AccessBlocked))
        }
        // Callbacks are delivered on the main thread through the main executor. Passing
        // auth.cryptoObject ties success to that crypto operation, and
        // setConfirmationRequired(false) lets passive biometrics succeed without an extra confirm
        // tap.
        viewModel.events.showBioPrompt.observe(this) { auth ->
            val executor = ContextCompat.getMainExecutor(applicationContext)
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.BiometricSetup_Prompt_Title))
                .setNegativeButtonText(getString(R.string.BiometricSetup_Prompt_Cancel))
                .setConfirmationRequired(false)
                .build()

            val biometricPrompt = BiometricPrompt(
                this,
                executor,
                auth.authenticationCallback
            )
            biometricPrompt.authenticate(
                info,
                auth.cryptoObject
            )

            Logger.tag("StartBio")
            Logger.log(Throwable(), "Starting")
        }
        viewModel.events.showTickAnimation.observe(this) {
            this.binding.statusPanel.setAnimatorListener(viewModel.animatorListener)
        }

        binding.separatorView.requestFocus()

        // After recreation, the fragment manager restores a dialog shown earlier but without its
        // listener. Looking it up by the same id 9124 used when it was shown reattaches the view
        // model's listener. findDialog returns null when no such dialog is showing, and then the
        // assignment is skipped.
        viewModel.dialogListener
            .let {
                SGMaterialAlertDialogFragment.findDialog(
                    supportFragmentManager,
                    9124
                )?.listener = it
            }

        // Does the same reattachment for the biometric error dialog, id 9123, which gets
        // retryListener.
        viewModel.retryListener
            .let {
                SGMaterialAlertDialogFragment.findDialog(
                    supportFragmentManager,
                    9123
                )?.listener = it
            }
    }

    public override fun onResume() {
        super.onResume()

        val model = viewModel
        // The second-factor state is checked again on every resume.
        model.scope.launch { model.screenResumed() }
        binding.separatorView.requestFocus()
    }

    companion object {
        const val NO_RESULT = 0
    }
}
