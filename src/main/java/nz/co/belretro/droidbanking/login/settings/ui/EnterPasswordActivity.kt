/*
 * Shows a data-bound screen driven by a ButtonViewModel and turns that view model's events into UI
 * actions. The launching intent supplies the current password, which is stored on the view model
 * before any observer is registered. Each event first hides the keyboard; then navigateToIntent
 * returns its intent as the activity result and closes, success hands the status panel an
 * animation listener, and sessionExpired shows an error. Injection in the constructor must
 * complete before onCreate, because onCreate reads the injected factory.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.changepassword.ButtonViewModel
import app.changepassword.BiometricIntentViewModel
import app.di.LoginComponentHolder
import javax.inject.Inject
import app.media.ActivityUtils
import app.databinding2.ButtonFormStatusBindingBase as EnterPasswordActivityBinding
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class EnterPasswordActivity :
    BNZLoggedInActionBarActivity() {

    init {
        LoginComponentHolder.getComponent().injectEnterPasswordActivity(this@EnterPasswordActivity)
    }

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: EnterPasswordActivityBinding

    private lateinit var viewModel: ButtonViewModel

    fun getViewModel(): ButtonViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_close_sgblue)
        setTitle(application.getString(nz.co.belretro.droidbanking.login.R.string.ChangePassword_EnterPassword_Title))

        // A provider scoped to this activity returns the same ButtonViewModel instance across
        // configuration changes.
        this@EnterPasswordActivity.viewModel = ViewModelProvider(this@EnterPasswordActivity, this@EnterPasswordActivity.viewModelFactory).get(ButtonViewModel::class.java)

        // Inflated with no parent and left unattached; setContentView below attaches the root, and
        // setViewModel must come first so the layout's bindings have data.
        this@EnterPasswordActivity.binding = DataBindingUtil.inflate(layoutInflater, nz.co.belretro.droidbanking.login.R.layout.enter_password_activity, null, false) as EnterPasswordActivityBinding
        binding.setViewModel(getViewModel())
        setContentView(binding.root)

        // The intent must carry a value under this key; if the lookup returns null, the !! throws
        // and onCreate fails.
        getViewModel().currentPassword = BiometricIntentViewModel(intent, getViewModel().androidFrameworkClassFactory).getString("CPBW_P")!!

        getViewModel().events.passwordAccepted.observe(this@EnterPasswordActivity, Observer {
            ActivityUtils.hideKeyboard(this@EnterPasswordActivity)
        })

        getViewModel().events.navigateToIntent.observe(this@EnterPasswordActivity, Observer { result ->
            ActivityUtils.hideKeyboard(this@EnterPasswordActivity)
            // Result code the caller checks for
            setResult(664, result)
            // Closing right after setResult hands the event's intent back to the caller.
            finish()
        })

        getViewModel().events.success.observe(this@EnterPasswordActivity, Observer {
            ActivityUtils.hideKeyboard(this@EnterPasswordActivity)

            // Nothing more happens here; the listener, given this activity, decides what follows
            // the status panel's animation.
            binding.statusPanel.setAnimationEndListener(
                EnterPasswordAnimationEndListener(
                    this@EnterPasswordActivity
                )
            )
        })

        getViewModel().events.sessionExpired.observe(this@EnterPasswordActivity, Observer {
            ActivityUtils.hideKeyboard(this@EnterPasswordActivity)
            // showErrorMessage is inherited; the message tells the user access is blocked, and
            // this screen stays open.
            showErrorMessage(0, application.getString(nz.co.belretro.droidbanking.login.R.string.ChangePassword_AccessBlocked))
        })
    }

    override fun onResume() {
        super.onResume()
        // onCreate always runs before onResume, so binding is set; focus returns to the form cell
        // each time the screen resumes.
        binding.formCell.requestFocus()
    }

}
