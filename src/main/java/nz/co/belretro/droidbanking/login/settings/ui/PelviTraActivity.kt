/*
 * Runs the PIN settings screen by binding PelviTraViewModel to the layout and turning its LiveData
 * events into Android actions: launching PIN input, starting activities, showing a password bottom
 * sheet, error screens, dialogs and a tick animation. Dependencies are injected and the PIN
 * launcher is registered while the activity is being constructed, so both exist before onCreate
 * runs. A second view model, PasswordEntryViewModel, shares the same store and factory, and its
 * result is sent back through the settings view model. Most paths end in
 * finishActivityWithResultLiveData, whose observer sets the result and closes the screen.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.changepassword.PasswordEntryViewModel
import app.changepassword.PinInputResultContract
import app.di.AppInjector
import app.di.LoginComponentHolder
import app.android.AndroidFrameworkFactory
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity
import app.databinding2.PelviTraBinding as PelviTraActivityBinding
import nz.co.belretro.droidbanking.login.settings.logic.PelviTraViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import app.pelvitra.PelviTraResultCallback
import app.util.settings.ValueSource

class PelviTraActivity : BNZLoggedInActionBarActivity() {

    /**
     * Assigned in onCreate, so it must not be read before then.
     */
    lateinit var viewModel: PelviTraViewModel
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var screenConfigProvider: ValueSource
    @Inject
    lateinit var androidFrameworkClassFactory: AndroidFrameworkFactory

    /**
     * Lazy, so the content view is set on first access, which happens where the view model is
     * bound in onCreate.
     */
    private val binding: PelviTraActivityBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.pin_settings_activity)
    }

    private val pinLauncher: ActivityResultLauncher<Boolean>

    /**
     * Injection must run before the contract is built because the contract takes the injected
     * androidFrameworkClassFactory, and registerForActivityResult has to be called before the
     * activity is started, which the constructor guarantees.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectPelviTraActivity(this)
        pinLauncher =
            registerForActivityResult(PinInputResultContract(androidFrameworkClassFactory),
                PelviTraResultCallback(this))
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait, while tablets keep whatever orientation they have.
        if (!screenConfigProvider.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val title = getString(R.string.PinConfiguration_ActivityTitle)
        setToolbarTitle(title)

        // Resolves the view model from this activity's ViewModelStore, so the same instance is
        // returned after a configuration change.
        viewModel = ViewModelLazy(PelviTraViewModel::class, { viewModelStore }, { viewModelFactory },
            { defaultViewModelCreationExtras }).value
        binding.setViewModel(viewModel)
        // The view model gets lifecycle callbacks from this point on.
        lifecycle.addObserver(viewModel)

        // The flag goes to PinInputResultContract, and the result is handled by
        // PelviTraResultCallback.
        viewModel.events.launchPinInput.observe(this, Observer { data ->
            val isResetPinEnabled = data
            pinLauncher.launch(isResetPinEnabled)
        })

        viewModel.events.startActivity.observe(this, Observer { data ->
            val intent = data
            startActivity(intent)
        })

        // The pair carries a result code and a result intent, and both are returned to the caller
        // before the screen closes.
        viewModel.finishActivityWithResultLiveData.observe(this, Observer {
            val intentCode = it
            setResult(intentCode.first, intentCode.second)
            finish()
        })

        // The token, the change-PIN flag and a fixed true are passed to the bottom sheet as
        // fragment arguments.
        viewModel.events.showPasswordEntry.observe(this, Observer { data ->
            val (authenticationToken, changePinNumber) = data
            SGBaseBottomSheetFragment.showIn(PasswordEntryBottomSheetDn().apply {
                arguments = bundleOf(
                        "PEBSPC" to authenticationToken,
                        "PEBSCP" to changePinNumber,
                        "PEBSSDM" to true)
            }, this)
        })

        viewModel.events.launchErrorActivity.observe(this, Observer { data ->
            val authenticationError = data!!
            startActivity(LoginErrorActivity.IntentFactory.createIntent(authenticationError, this))
        })

        viewModel.events.showErrorDialog.observe(this, Observer { dialogParams ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showWithId(this,
                    DIALOG_REQUEST_CODE)
        })

        // The panel calls the view model's listener once its animation ends.
        viewModel.events.showTickAnimation.observe(this, Observer {
            binding.statusPanel.setAnimationEndListener(
                    viewModel.animationListener)
        })

        // It uses the same store and factory as the settings view model, so both share this
        // activity's scope.
        val passwordViewModel = ViewModelLazy(PasswordEntryViewModel::class, { viewModelStore }, { viewModelFactory },
            { defaultViewModelCreationExtras }).value
        // Outcome of the password check: finish with a success message, or refresh the switches
        passwordViewModel.onResult = { isValid ->
            if (isValid) {
                val intentFactory = androidFrameworkClassFactory
                val intent = intentFactory.newEmptyIntent()
                // A PIN that was already on at start gets the change text, and otherwise the
                // enable text is used.
                val messageId = if (viewModel.pinEnabledAtStart) R.string.PinConfiguration_ChangePinConfirmationText
                    else R.string.PinConfiguration_EnablePinConfirmationText
                val message = getString(messageId)
                // The success message and status type are written through extras built on the same
                // intent that is returned.
                val statusMessageExtras = StatusMessageExtras(intent, intentFactory)
                statusMessageExtras.putString("SMBWMESS", message)
                statusMessageExtras.setStatusType(StatusMessageView.StatusType.SUCCESS)
                // This feeds the observer above, which sets RESULT_OK with the intent and
                // finishes.
                viewModel.finishActivityWithResultLiveData.setValue(Pair(Activity.RESULT_OK, intent))
            } else {
                // A failed check keeps the screen open and only resyncs the switches.
                viewModel.refreshSwitches()
            }
        }
        // No result is set here, so the caller receives whatever result was last set, or
        // RESULT_CANCELED by default.
        passwordViewModel.events.finish.observe(this, Observer {
            finish()
        })
        passwordViewModel.events.launchErrorActivity.observe(this,
            Observer { authenticationError ->
                startActivity(LoginErrorActivity.IntentFactory.createIntent(authenticationError!!, this))
            })
    }

    companion object {
        const val DIALOG_REQUEST_CODE = 0
    }
}
