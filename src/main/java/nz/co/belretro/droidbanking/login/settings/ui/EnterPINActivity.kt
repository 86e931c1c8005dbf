/*
 * Collects a PIN for a change-password attempt. The launching intent supplies the new password
 * under "CPBW_P", the view model handles the PIN entered on the pin pad, and each outcome event
 * becomes an activity result before the activity finishes. Result codes 663 and 664 are the ones
 * ChangePasswordActivity's onActivityResult branches on.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.changepassword.BiometricIntentViewModel
import app.changepassword.PinPadViewModel
import app.databinding2.PinPadBaseBinding as EnterPinActivityBinding
import app.di.LoginComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class EnterPINActivity : BNZLoggedInActionBarActivity() {
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    internal lateinit var viewModel: PinPadViewModel

    init {
        // Injection runs in the constructor, so viewModelFactory is ready when onCreate builds the
        // view model.
        LoginComponentHolder.getComponent().injectEnterPinActivity(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("LiftReturnOrAssignment")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        @Suppress("LiftReturnOrAssignment")
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_close_sgblue)
        title = application.getString(R.string.ChangePassword_EnterPin_Title)

        // Assigned in onCreate, which precedes onResume, so the lateinit is set when onResume
        // reads it.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[PinPadViewModel::class.java]

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.enter_pin_activity,
            null,
            false
        ) as EnterPinActivityBinding

        binding.setViewModel(viewModel)
        setContentView(binding.root)

        viewModel.events.pinRejected.observe(this) {
            // ChangePasswordActivity has no branch for RESULT_CANCELED, so a rejected PIN returns
            // without changing that screen.
            this.setResult(Activity.RESULT_CANCELED)
            finish()
        }
        viewModel.events.success.observe(this) {
            binding.statusPanel.setAnimatorListener(EnterPinAnimationEndListener(this))
        }
        viewModel.events.lockedOut.observe(this) {
            val fragment = SGMaterialAlertDialogFragment.newInstance(
                application.getString(R.string.ChangePassword_PINFailed_DialogHeader),
                application.getString(R.string.ChangePassword_AuthFailed_PasswordDialogMessage),
                application.getString(R.string.ChangePassword_AuthFailed_DialogPositiveButton),
                application.getString(R.string.ChangePassword_AuthFailed_DialogNegativeButton),
                false
            )
            fragment.listener = viewModel.alertDialogListener
            // Id 343 must match the lookup in onResume, which reattaches the listener after
            // recreation.
            fragment.showWithId(this, 343)
        }
        viewModel.events.sessionExpired.observe(this) {
            showErrorMessage(
                0,
                application.getString(
                    R.string.ChangePassword_AccessBlocked
                )
            )
        }
        viewModel.events.navigateToIntent.observe(this) {
            // The returned intent carries the "CPBW_EC" error code that ChangePasswordActivity
            // maps to a message.
            this.setResult(664, it)
            finish()
        }
        viewModel.events.cancelled.observe(this) {
            setResult(663)
            finish()
        }

        val pinViewModel = viewModel
        val intentCodec = pinViewModel.androidFrameworkClassFactory
        val payload = BiometricIntentViewModel(intent, intentCodec).getString("CPBW_P")
        // The "CPBW_P" extra is a precondition: if the launching intent lacks it, the !! throws
        // NullPointerException during onCreate.
        pinViewModel.newPassword = payload!!
        val pinPad: SGPinPadModel = pinViewModel.pinPadModel
        // Connects pin pad input to the view model only after newPassword has been set.
        pinPad.listener = pinViewModel.pinPadListener
    }

    public override fun onResume() {
        super.onResume()
        // A lockout dialog restored after recreation has lost its listener, and this reattaches
        // it; a null result means no such dialog is showing.
        SGMaterialAlertDialogFragment.findDialog(
            supportFragmentManager,
            343
        )
            ?.listener = viewModel.alertDialogListener
    }
}
