/*
 * Hosts the biometric settings screen. It binds a BiometricViewModel to the layout and turns that
 * model's events into UI actions: the biometric prompt, a password bottom sheet, error dialogs,
 * system security settings, and finishing with a result. A PasswordEntryViewModel from the same
 * factory reports its outcome through onResult. A success there feeds back into the biometric
 * model's finishActivityWithResult event, which the observer at the end of onCreate turns into
 * setResult and finish.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.app.Activity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.changepassword.BiometricViewModel
import app.changepassword.PasswordEntryViewModel
import app.databinding2.DetailSwitchBindingImpl as BiometricSettingsActivityBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import app.util.settings.ValueSource
import java.util.concurrent.Executor
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class BiometricSettingsActivity : BNZLoggedInActionBarActivity() {
    lateinit var viewModel: BiometricViewModel
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var screenConfigProvider: ValueSource

    /**
     * Lazy, so the layout is inflated and set as content on first access (the setViewModel call in
     * onCreate), after the orientation and title are set.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.biometric_settings_activity)
                as BiometricSettingsActivityBinding
    }

    /**
     * Injection runs during construction, so viewModelFactory and screenConfigProvider are set
     * before onCreate reads them.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectBiometricSettingsActivity(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The orientation is locked only on non-tablets; tablets keep the system default.
        if (!screenConfigProvider.isTablet()) {
            requestedOrientation = 1
        }

        setActionBarTitle(getString(R.string.SetupBiometric_Title))

        // The viewModels delegate is scoped to this activity, so the model, and event values it
        // still holds, survive recreation.
        val biometricViewModel: BiometricViewModel by viewModels { viewModelFactory }
        viewModel = biometricViewModel

        binding.setViewModel(biometricViewModel)

        val passwordEntryViewModel: PasswordEntryViewModel by viewModels { viewModelFactory }

        // The switch is re-synced with the stored fingerprint setting on every result, so a failed
        // or cancelled password entry leaves it showing the real state. Only success builds an OK
        // result intent carrying a success status message.
        passwordEntryViewModel.onResult = { success ->
            val model = biometricViewModel
            model.toggleBinding.toggleModel.switchOn.set(model.authenticationMaintenanceProvider.isFingerprintEnabled())

            if (success) {
                val intentProvider = model.androidFrameworkClassFactory
                val intent = intentProvider.newEmptyIntent()
                val message = model.app.getString(R.string.SetupBiometric_ConfirmationText)
                val extras = StatusMessageExtras(intent, intentProvider)
                extras.putString("SMBWMESS", message)
                extras.setStatusType(StatusMessageView.StatusType.SUCCESS)
                model.finishActivityWithResult.value = Pair(Activity.RESULT_OK, intent)
            }
        }
        passwordEntryViewModel.events.finish.observe(this) {
            finish()
        }

        passwordEntryViewModel.events.launchErrorActivity.observe(this) { error ->
            startActivity(LoginErrorActivity.IntentFactory.createIntent(error, this))
        }

        // The callback and crypto object both come from the request, so the view model handles the
        // authentication outcome. The prompt asks for no extra confirmation and offers only a
        // cancel button.
        viewModel.events.showBioPrompt.observe(this) { request ->
            val activity = this
            val executor: Executor = ContextCompat.getMainExecutor(activity.applicationContext)

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.BiometricSetup_Prompt_Title))
                .setNegativeButtonText(activity.getString(R.string.BiometricSetup_Prompt_Cancel))
                .setConfirmationRequired(false)
                .build()

            val promptApi = BiometricPrompt(activity, executor, request.authenticationCallback)
            promptApi.authenticate(promptInfo, request.cryptoObject)
        }

        // The fragment tag from the event is passed to the bottom sheet in its arguments under the
        // key it reads.
        viewModel.events.showPasswordEntry.observe(this) { passFragTag ->
            val activity = this
            val passwordDialog = PasswordEntryBottomSheetDn()
            val args = bundleOf("PEBSBI" to passFragTag)
            passwordDialog.arguments = args
            passwordDialog.show(activity.supportFragmentManager, "Pass")
        }

        // The plain error dialog and the callback dialog use different manager ids, 23 and 24, so
        // the later lookup for id 24 finds only the callback dialog.
        viewModel.events.showErrorDialog.observe(this) { dialogParams ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showInManager(this@BiometricSettingsActivity.supportFragmentManager, 23)
        }

        viewModel.events.showErrorDialogWithCallback.observe(this) { dialogParams ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showInManager(this@BiometricSettingsActivity.supportFragmentManager, 24)
        }

        // Restore the listener of a dialog that is already shown
        val params = viewModel.events.showErrorDialogWithCallback.value
        // The value is non-null only if a callback dialog was requested earlier in this view
        // model's life. The id 24 must match the one used in the observer above.
        if (params != null) {
            SGMaterialAlertDialogFragment.findDialogWithListener(supportFragmentManager, 24, params.listener)
        }

        viewModel.events.launchSettings.observe(this) {
            // This opens the system security settings screen.
            val intent = Intent("android.settings.SECURITY_SETTINGS")
            startActivity(intent)
        }
        // The first element is the result code and the second the data intent, as posted from
        // onResult above.
        viewModel.events.finishActivityWithResult.observe(this) { intentResult ->
            setResult((intentResult.first as Number).toInt(), intentResult.second as Intent)
            finish()
        }
    }

    companion object
}
