/*
 * Shows a login authentication error on its own screen and hands navigation to
 * LoginErrorViewModel. Injection runs in the initializer, so both lateinit fields are set before
 * onCreate reads them. onCreate binds the layout and passes the AuthenticationError from the
 * "LEA_EFE" extra to the view model. It then watches the view model's events to finish or to start
 * another activity. IntentFactory builds the launching Intent with that same extra, either
 * directly or through AndroidFacade.
 */
package nz.co.belretro.droidbanking.login.common.ui

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.di.LoginComponentHolder
import app.android.AndroidFacade
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import app.databinding2.SummaryRowBinding as LoginErrorFragmentBinding
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import app.util.settings.ValueSource
import app.dialogs3.LoginErrorViewModel

class LoginErrorActivity : AppCompatActivity() {

    @Inject
    lateinit var screenConfigProvider: ValueSource
    @Inject
    lateinit var viewModel: LoginErrorViewModel

    init {
        LoginComponentHolder.getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only non-tablet screens are locked to portrait; tablets keep their default orientation.
        if (!screenConfigProvider.isTablet())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val binding = DataBindingUtil.setContentView<LoginErrorFragmentBinding>(this, R.layout.login_error_fragment)


        // LinkMovementMethod lets links in the message text react to taps.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.setViewModel(viewModel)

        // A missing extras bundle or a missing "LEA_EFE" key falls back to UNKNOWN_ERROR, so
        // showError always receives an error value.
        val error =
            (intent.extras?.get("LEA_EFE") ?: AuthenticationError.UNKNOWN_ERROR) as AuthenticationError
        viewModel.showError(error)

        // Finishing and starting activities are driven by view model events, so the view model
        // never holds the activity.
        viewModel.events.finishActivity.observe(
            this, { finish() })
        viewModel.events.startActivity.observe(
            this, { startActivity(it) })
    }

    object IntentFactory {
        /**
         * The key "LEA_EFE" must match the key that onCreate reads.
         */
        fun createIntent(error: AuthenticationError, context: BNZActionBarActivity): Intent {
            val intent = Intent(context, LoginErrorActivity::class.java)
            intent.putExtra("LEA_EFE", error)
            return intent
        }

        fun createIntentWithFactory(
            factory: AndroidFacade,
            error: AuthenticationError,
            context: Application
        ): Intent {
            // Builds the Intent through the facade from an Application context instead of calling
            // the Intent constructor directly.
            val intent = factory.newIntentForClass(context, LoginErrorActivity::class.java)
            intent.putExtra("LEA_EFE", error)
            return intent
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
