/*
 * Shows an incoming authentication request and leaves every decision to
 * AuthenticationRequestViewModel, which it feeds from the launching intent and answers through
 * four observed events. The view model asks the screen to finish, start another activity, play the
 * tick animation or show a dialog, and the activity only carries these out. Orientation is locked
 * to portrait unless the injected ValueSource reports a tablet.
 */
package nz.co.belretro.droidbanking.login.authrequest.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.lifecycle.ViewModelProvider
import app.authrequest.AuthenticationRequestViewModel
import app.databinding2.StatusPanelBinding
import app.di.LoginComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import app.util.settings.ValueSource

class AuthenticationRequestActivity : BNZActionBarActivity() {

    init {
        LoginComponentHolder.getComponent().inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var screenConfigProvider: ValueSource

    lateinit var viewModel: AuthenticationRequestViewModel
    lateinit var binding: StatusPanelBinding

    override fun onBackPressed() {
        super.onBackPressed()

        // Uses the same slide-out as when the view model finishes the screen.
        overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!screenConfigProvider.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = StatusPanelBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthenticationRequestViewModel::class.java)
        viewModel.events.finishActivity.observe(this) {
            finish()
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
        viewModel.events.startActivity.observe(this) {
            startActivity(it)
        }
        viewModel.events.showTickAnimationAndFinish.observe(this) {
            // The listener comes from the view model, so whatever follows the animation is handled
            // there.
            binding.statusPanel.playAnimation(viewModel.animatorListener)
        }
        viewModel.events.showDialog.observe(this) {
            SGMaterialAlertDialogFragment.newInstanceFromParams(it).showWithId(this, 1)
        }

        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.linksClickable = true

        binding.setViewModel(viewModel)

        // Only a fresh launch loads the request, because after a configuration change
        // ViewModelProvider returns the same view model, which already holds it.
        if (savedInstanceState == null) {
            val data = intent
            viewModel.loadRequestFromIntent(data)
        }

        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // If an intent reaches this running instance again, its request is loaded into the same
        // view model.
        viewModel.loadRequestFromIntent(intent)
    }

}
