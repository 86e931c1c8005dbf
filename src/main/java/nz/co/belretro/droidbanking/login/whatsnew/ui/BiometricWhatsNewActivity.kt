/*
 * Shows the biometric what's-new screen. It injects its dependencies when it is constructed and
 * binds the layout to the biometric settings view model. The model's start-activity and finish
 * events become navigation, and then the model is asked to start.
 */
package nz.co.belretro.droidbanking.login.whatsnew.ui

import app.util.settings.ValueSource
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.service.BiometricSettingsViewModel
import app.databinding2.SimpleBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class BiometricWhatsNewActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var analyticsTracker: ValueSource

    /**
     * The view model is created lazily on first use, so viewModelFactory must already be injected
     * by then; the init block does this at construction, before onCreate runs.
     */
    private val viewModel by viewModels<BiometricSettingsViewModel> { viewModelFactory }

    /**
     * The lazy setContentView runs on first access, which happens inside onCreate when the view
     * model is bound.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<SimpleBinding>(this, nz.co.belretro.droidbanking.login.R.layout.biometric_whats_new_activity)
    }

    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectBiometricWhatsNewActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.sg_fade_in, R.anim.sg_fade_out)
        setToolbarTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_close_dn)
        binding.setItemState(viewModel)
        viewModel.events.startActivity.observe(this, this::startActivity)
        viewModel.events.finishActivity.observe(this) { finish() }
        // This call comes last, after both event observers are attached.
        viewModel.actions.start()
    }
}
