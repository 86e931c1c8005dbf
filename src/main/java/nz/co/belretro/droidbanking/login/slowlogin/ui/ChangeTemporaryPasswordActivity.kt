/*
 * Hosts the change-temporary-password screen by binding its layout to
 * ChangeTemporaryPasswordViewModel and sending each of the view model's event streams to an action
 * object tied to this activity. The init block injects dependencies at construction, so
 * viewModelFactory is set before the lazy viewModel is first read in onCreate. Back presses go to
 * the view model's cancel event instead of finishing the activity. A dialog restored after
 * recreation is reattached to the view model's listener.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.login.ui.ChangePasswordActivityBindAction
import app.login.ui.ChangePasswordActivityDialogAction
import app.login.ui.ChangePasswordActivityDialogSecondAction
import app.login.ui.ChangePasswordActivityErrorAction
import app.login.ui.ChangePasswordActivityFinishAction
import app.login.ui.ChangePasswordActivityHideAction
import app.login.ui.ChangePasswordActivityStartIntentAction
import app.login.ui.NoOpAction
import app.di.LoginComponentHolder
import app.di.AppInjector
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import app.databinding2.ChangeTemporaryPasswordBinding as FragmentChangeTemporaryPasswordBinding
import nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import app.util.settings.ValueSource

class ChangeTemporaryPasswordActivity :
    BNZActionBarActivity() {

    /**
     * Lazy, so setContentView runs on first access, which is in onCreate after super.onCreate. The
     * generic binding is cast to the generated type, and a mismatched layout would throw
     * ClassCastException.
     */
    val binding: FragmentChangeTemporaryPasswordBinding by lazy {
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.fragment_change_temporary_password
        ) as FragmentChangeTemporaryPasswordBinding
    }

    /**
     * Created on first access through viewModelFactory, which must already be injected.
     */
    val viewModel: ChangeTemporaryPasswordViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Runs during construction, before any lifecycle callback, so the lateinit fields below are
     * set by the time onCreate reads them.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectChangeTemporaryPasswordActivity(this)
    }

    /**
     * super is never called, so back never finishes the activity here. On the first screen it does
     * nothing; otherwise it signals cancelEvent with a null value.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val viewModel = viewModel
        if (!viewModel.isFirstScreen) {
            viewModel.cancelEvent.value = null
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setViewModel(viewModel)
        // Phones are locked to portrait; tablets are left unchanged.
        if (!screenConfigProvider.isTablet()) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // This runs on every onCreate. The viewModels instance survives configuration changes, so
        // after a rotation the same view model gets start(false) again.
        viewModel.start(false)

        // Each observer uses this activity as lifecycle owner, so it stops receiving events once
        // the activity is destroyed.
        with(viewModel.eventObserver) {
            hideAction.observe(this@ChangeTemporaryPasswordActivity, ChangePasswordActivityHideAction(this@ChangeTemporaryPasswordActivity))
            finishAction.observe(this@ChangeTemporaryPasswordActivity, ChangePasswordActivityFinishAction(this@ChangeTemporaryPasswordActivity))
            errorAction.observe(this@ChangeTemporaryPasswordActivity, ChangePasswordActivityErrorAction(this@ChangeTemporaryPasswordActivity))
            // This stream is observed with NoOpAction, so its emissions have no effect on this
            // screen.
            accountNumberHiddenEvent.observe(this@ChangeTemporaryPasswordActivity, NoOpAction)
            showDialogAction.observe(this@ChangeTemporaryPasswordActivity, ChangePasswordActivityDialogAction(this@ChangeTemporaryPasswordActivity))
            showDialog2Action.observe(this@ChangeTemporaryPasswordActivity, ChangePasswordActivityDialogSecondAction(this@ChangeTemporaryPasswordActivity))
            startIntentAction.observe(this@ChangeTemporaryPasswordActivity, ChangePasswordActivityStartIntentAction(this@ChangeTemporaryPasswordActivity))
            bindAction.observe(this@ChangeTemporaryPasswordActivity, ChangePasswordActivityBindAction(this@ChangeTemporaryPasswordActivity))
        }

        // Re-attach the view model's listener to a dialog restored after recreation
        SGMaterialAlertDialogFragment.findDialog(supportFragmentManager, 473)?.listener = viewModel.dialogListener
    }

    /**
     * Set by the injector in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Only isTablet() is read from it here, to decide the orientation lock.
     */
    @Inject
    lateinit var screenConfigProvider: ValueSource
}
