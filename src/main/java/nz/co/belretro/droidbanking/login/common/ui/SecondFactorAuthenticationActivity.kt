/*
 * Handles a deep link that needs second-factor authentication and routes it according to session
 * state. Injection in the initializer supplies the view model factory before onCreate lazily
 * creates the view model with it. A valid session that has passed the second factor navigates
 * straight to settings. A valid session that has not passed it starts uiInitialisedCoroutine, and
 * every other case sets finishEvent to false. onCreate then observes view model events to finish,
 * to start activities or to show an error dialog.
 */
package nz.co.belretro.droidbanking.login.common.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialogs3.uiInitialisedCoroutine
import app.di.LoginComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import app.dialogs3.SecondFactorAuthenticationViewModel

class SecondFactorAuthenticationActivity : AppCompatActivity() {

    init {
        LoginComponentHolder.getComponent().inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.second_factor_authentication_activity)

        // viewModels is lazy, so the factory is first used when viewModel.sessionProvider is read
        // below.
        val viewModel: SecondFactorAuthenticationViewModel by viewModels { viewModelFactory }

        // The path is null when the activity was started without a data URI, and then only
        // finishEvent is set.
        val deepLinkPath = intent?.data?.path

        if (null != deepLinkPath) {
            when {
                viewModel.sessionProvider.isSessionValid() -> {
                    if (viewModel.sessionProvider.isSecondFactorPassed()) {
                        Logger.instance.log("Navigate directly, path=$deepLinkPath")
                        // finishActivity = false keeps this activity open after navigating, and
                        // the full intent data is passed along with the path.
                        viewModel.navigateToSettings(deepLinkPath, finishActivity = false, intent.data)
                    } else {
                        // The session is valid but the second factor is not passed yet, so the
                        // work runs in the view model's coroutine scope.
                        viewModel.coroutineScope.launch {
                            viewModel.uiInitialisedCoroutine(deepLinkPath, intent)
                        }
                    }
                }
                else -> viewModel.finishEvent.value = false
            }
        } else {
            viewModel.finishEvent.value = false
        }

        viewModel.events.finishActivity.observe(
            this,
            {
                // A true value applies the fade transition before finishing, while false finishes
                // with the default transition.
                if (it!!) overridePendingTransition(
                    nz.co.belretro.droidbanking.R.anim.sg_fade_in,
                    nz.co.belretro.droidbanking.R.anim.sg_fade_out
                )
                finish()
            }
        )

        viewModel.events.startActivity.observe(
            this,
            { startActivity(it) })

        viewModel.events.showErrorDialog.observe(
            this,
            {
                // Each error event builds a new dialog from its params and shows it with id 1.
                SGMaterialAlertDialogFragment.newInstanceFromParams(it)
                    .showWithId(this, 1)
            }
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window styling is reapplied each time the window gains or loses focus.
        nz.co.belretro.droidbanking.util.WindowStyler.onFocusChanged(window, hasFocus)
    }
}
