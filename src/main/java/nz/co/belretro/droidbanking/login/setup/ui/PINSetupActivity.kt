/*
 * Hosts the two-step PIN screen, where the PIN is entered first and then confirmed. The view model
 * asks for a step change through animateToConfirmMessage or animateToFirstMessage. The activity
 * starts a slide-out and leaves the rest to ConfirmPinAnimationListener or
 * SetupPinAnimationListener, which read this activity's public binding, animations and viewModel.
 * Other events show error dialogs, play the tick, finish, or launch an activity with given
 * transitions. onResume re-enables the pin pad, reattaches listeners, and completes a pending
 * navigation when a PIN has been saved.
 */
package nz.co.belretro.droidbanking.login.setup.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.di.LoginComponentHolder
import org.greenrobot.eventbus.Subscribe
import app.events2.ActivityFinishEvent
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import app.databinding2.PinSetupActivityBinding
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.session4.SessionStateListener
import app.session4.SessionStateListener.SessionHandle
import app.util.settings.ValueSource
import app.di11.PinSetupViewModel

class PINSetupActivity : BNZLoggedInActionBarActivity(), SessionHandle {
    /**
     * These are loaded once in onCreate and are public because the animation listeners start the
     * slide-in ones.
     */
    lateinit var slideOutToLeftAnimation: Animation
    lateinit var slideInFromRightAnimation: Animation
    lateinit var slideOutToRightAnimation: Animation
    lateinit var slideInFromLeftAnimation: Animation
    lateinit var binding: PinSetupActivityBinding

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var screenConfigProvider: ValueSource

    @Inject
    lateinit var eventBusProvider: SessionStateListener
    lateinit var viewModel: PinSetupViewModel

    init {
        // Runs at construction, so the injected fields are set before onCreate reads
        // screenConfigProvider and viewModelFactory.
        LoginComponentHolder.getComponent().injectPinSetupActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!screenConfigProvider.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // These resources come from the app module's R, not the login module's R imported above.
        slideOutToLeftAnimation = AnimationUtils.loadAnimation(this, nz.co.belretro.droidbanking.R.anim.slide_out_to_left)
        slideInFromRightAnimation = AnimationUtils.loadAnimation(this, nz.co.belretro.droidbanking.R.anim.slide_in_from_right)
        slideOutToRightAnimation = AnimationUtils.loadAnimation(this, nz.co.belretro.droidbanking.R.anim.slide_out_to_right)
        slideInFromLeftAnimation = AnimationUtils.loadAnimation(this, nz.co.belretro.droidbanking.R.anim.slide_in_from_left)
        // The view model is fetched before setContentView so that it can be bound right after the
        // binding exists.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            PinSetupViewModel::class.java
        )
        binding = DataBindingUtil.setContentView(this, R.layout.pin_setup_activity)
        binding.setViewModel(viewModel)
        setTitle(R.string.PinSetup_Title)
        val myActionBar = supportActionBar
        // With Up disabled and onBackPressed ignored, the screen can only be left through view
        // model events or an ActivityFinishEvent.
        myActionBar?.setDisplayHomeAsUpEnabled(false)
        myActionBar?.setHomeButtonEnabled(false)
        viewModel.events.animateToConfirmMessage
            .observe(this, Observer { unused: Void? ->
                clearAnimationListeners()
                slideOutToLeftAnimation.setAnimationListener(
                    ConfirmPinAnimationListener(
                        this
                    )
                )
                // For the confirm step, the subtitle slides out left, and
                // ConfirmPinAnimationListener then slides the title in from the right.
                binding.subtitleText.startAnimation(slideOutToLeftAnimation)
            })
        viewModel.events.animateToFirstMessage
            .observe(this, Observer { unused: Void? ->
                clearAnimationListeners()
                // For the first step, the title slides out right, and SetupPinAnimationListener
                // then slides the subtitle in from the left.
                slideOutToRightAnimation.setAnimationListener(SetupPinAnimationListener(this))
                binding.titleText.startAnimation(slideOutToRightAnimation)
            })
        // Dialogs with id 392 get no listener, while id 393 below is the one onResume reattaches
        // dialogCallback to.
        viewModel.events.showErrorDialog.observe(this, Observer { dialogParams ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showWithId(this, 392)
        })
        viewModel.events.showErrorDialogWithCallback
            .observe(this, Observer { dialogParams: SGMaterialAlertDialogFragment.DialogParams? ->
                SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                    .showWithId(this, 393)
            })
        viewModel.events.showTickAnimation.observe(this, Observer { unused: Void? ->
            binding.statusPanel.playAnimation(viewModel.animationEndListener)
        })
        viewModel.events.finish.observe(this, Observer { unused: Void? -> finish() })
        viewModel.events.launchActivity.observe(this, Observer { event ->
            val intent = event.intent
            // The launching activity is not finished here, since finishing comes through the
            // separate finish event.
            startActivity(intent)
            overridePendingTransition(event.enterAnim, event.exitAnim)
        })
    }

    private fun clearAnimationListeners() {
        slideOutToLeftAnimation.setAnimationListener(null)
        slideInFromRightAnimation.setAnimationListener(null)
        slideOutToRightAnimation.setAnimationListener(null)
        slideInFromLeftAnimation.setAnimationListener(null)
    }

    public override fun onBackPressed() {
        // Ignores back presses
    }

    @Subscribe
    fun onEvent(finishEvent: ActivityFinishEvent?) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The session handle is registered only while the screen is paused and is removed again on
        // resume.
        eventBusProvider.addHandle(this)
    }

    override fun onResume() {
        super.onResume()
        eventBusProvider.removeHandle(this)
        // Each resume turns the pin pad back on and points its listener at the view model's
        // listener.
        viewModel.pinPadModel.state.disabled.set(false)
        viewModel.pinPadModel.listener = viewModel.pinPadListener
        // The flag is cleared after navigating so that a later resume does not navigate a second
        // time.
        if (viewModel.pinSaved) {
            viewModel.navigateOnSuccess()
            viewModel.pinSaved = false
        }
        // When no dialog with id 393 is showing, findDialog returns null and nothing is attached.
        val dialogFragment = SGMaterialAlertDialogFragment.findDialog(
            supportFragmentManager,
            393
        )
        dialogFragment?.listener = viewModel.dialogCallback
    }
}
