/*
 * Binds the biometric setup layout to a BiometricSetupViewModel and turns the view model's events
 * into screen actions: moving on to another activity with a fade, showing error dialogs, running a
 * biometric prompt and playing a tick animation. Injection happens in the constructor, so every
 * injected field is set before onCreate reads it. The activity adds itself as a handle to the
 * session listener in onPause and removes itself in onResume. It finishes when an
 * ActivityFinishEvent is delivered to onEvent.
 */
package nz.co.belretro.droidbanking.login.setup.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.login.ui.AnimationEndListener
import biometric.BiometricManagerProvider
import app.di.LoginComponentHolder
import org.greenrobot.eventbus.Subscribe
import app.events2.ActivityFinishEvent
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import app.databinding2.ConfirmationBinding
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.session4.SessionStateListener
import app.session4.SessionStateListener.SessionHandle
import app.util.settings.ValueSource
import app.di11.BiometricSetupViewModel

class BiometricSetupActivity : BNZLoggedInActionBarActivity(), SessionHandle {
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var screenConfigProvider: ValueSource

    @Inject
    lateinit var eventBusProvider: SessionStateListener
    lateinit var viewModel: BiometricSetupViewModel
    private lateinit var binding: ConfirmationBinding

    init {
        // Runs at construction, before any lifecycle callback, so the injected lateinit fields are
        // set when onCreate runs.
        LoginComponentHolder.getComponent().injectBiometricSetupActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets keep their orientation.
        if (!screenConfigProvider.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = DataBindingUtil.setContentView(this, R.layout.biometric_setup_activity)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            BiometricSetupViewModel::class.java
        )
        binding.setViewModel(viewModel)
        // The next activity is started before finish(), and the fade replaces the default
        // transition for this switch.
        viewModel.events.startActivityAndFinish.observe(this, Observer { intent: Intent? ->
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        })
        viewModel.events.showErrorDialog.observe(this, Observer { dialogParams: SGMaterialAlertDialogFragment.DialogParams? ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showWithId(this, 3367)
        })
        // Id 3366 is the one onResume looks up to reattach the view model's dialogCallback;
        // dialogs from showErrorDialog use 3367 and get no listener there.
        viewModel.events.showErrorDialogWithCallback
            .observe(this, Observer { dialogParams: SGMaterialAlertDialogFragment.DialogParams? ->
                SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                    .showWithId(this, 3366)
            })
        // A new prompt is built each time the event fires, and both the callback and the crypto
        // object come from the auth result, so the outcome goes back to whatever produced that
        // result.
        viewModel.events.showBioPrompt
            .observe(this, Observer { authResult: BiometricManagerProvider.BiometricAuthResult ->
                val executor = ContextCompat.getMainExecutor(applicationContext)
                // The negative button text is required because device credentials are not allowed
                // as a fallback, and setConfirmationRequired(false) lets passive biometrics
                // succeed without an extra confirm tap.
                val bioPromptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.BiometricSetup_Prompt_Title))
                    .setNegativeButtonText(getString(R.string.BiometricSetup_Prompt_Cancel))
                    .setConfirmationRequired(false)
                    .build()
                val biometricPrompt =
                    BiometricPrompt(this, executor, authResult.authenticationCallback)
                biometricPrompt.authenticate(bioPromptInfo, authResult.cryptoObject)
            })
        viewModel.events.showTickAnimation.observe(this, Observer { unused: Void? ->
            binding.statusPanel.playAnimation(AnimationEndListener())
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The biometric callback is detached on every destroy, including recreation, while the
        // view model itself survives.
        viewModel.biometricManager.detachView(viewModel.biometricDelegate)
    }

    override fun onBackPressed() {
        // Ignores back presses
    }

    @Subscribe
    fun onEvent(finishEvent: ActivityFinishEvent?) {
        finish()
    }

    /**
     * The session handle stays registered from onPause until the next onResume, that is, only
     * while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        eventBusProvider.addHandle(this)
    }

    override fun onResume() {
        super.onResume()
        eventBusProvider.removeHandle(this)
        // findDialog returns null when no dialog with id 3366 is present, and the safe call then
        // does nothing.
        val dialogFragment = SGMaterialAlertDialogFragment.findDialog(
            supportFragmentManager,
            3366
        )
        dialogFragment?.listener = viewModel.dialogCallback
    }
}
