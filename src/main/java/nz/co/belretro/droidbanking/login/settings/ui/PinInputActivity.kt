/*
 * Shows a PIN entry screen backed by PinEntryViewModel and returns the intent from its
 * finishWithResult event to the caller with RESULT_OK. Injection happens while the activity is
 * being constructed, and onCreate then sets orientation, the toolbar and the binding.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.changepassword.PinEntryViewModel
import app.di.AppInjector
import app.di.LoginComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import app.databinding2.PinEntryBaseBinding as PinInputActivityBinding
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.util.settings.ValueSource

class PinInputActivity: BNZLoggedInActionBarActivity() {

    lateinit var viewModel: PinEntryViewModel
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var screenConfigProvider: ValueSource


    /**
     * Lazy, so the layout is inflated and set on first access in onCreate.
     */
    private val binding: PinInputActivityBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.pin_input_activity)
    }

    /**
     * Runs during construction, so the injected fields are set before onCreate reads them.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectPinInputActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced only when the screen is not a tablet.
        if (!screenConfigProvider.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setToolbarTitle("")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up button shows a close icon taken from the app-level R rather than the login
        // module's R.
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.sg_icon_close_dn)


        viewModel = ViewModelLazy(PinEntryViewModel::class, { viewModelStore }, { viewModelFactory },
            { defaultViewModelCreationExtras }).value
        binding.setViewModel(viewModel)


        // Each emitted intent becomes the RESULT_OK data, and then the activity finishes.
        viewModel.events.finishWithResult.observe(this, {
            val data = it
            setResult(Activity.RESULT_OK, data)
            finish()
        })


    }


}
