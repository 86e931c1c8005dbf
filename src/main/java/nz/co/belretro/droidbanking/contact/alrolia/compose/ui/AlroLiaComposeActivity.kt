/*
 * Connects the compose layout to AlroLiaComposeViewModel. onCreate gets the view model from the
 * injected factory and binds the layout to it. On a fresh start it hands the extras that
 * Launcher.putExtras wrote to viewModel.start. It then sends the view model's LiveData to the
 * views: the send button's state, the error row, the success animation, the finishing result and
 * requests to start other screens. Injection has to run in init, before attachBaseContext reads
 * the locale provider.
 */
package nz.co.belretro.droidbanking.contact.alrolia.compose.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.contactus.di.ContactUsComponentHolder
import app.databinding3.ComposeMessageBinding
import app.locale.ContextLocaleProvider
import app.securemessage.model.SecureMessageCardModel
import app.securemessage.model.SecureMessageSubTopic
import java.io.Serializable
import java.util.Calendar
import javax.inject.Inject
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

/**
 * Screen that writes a new secure message about a sub-topic, or a reply to a message, and sends
 * it. It finishes with RESULT_OK once the message is sent.
 */
class AlroLiaComposeActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var viewModel: AlroLiaComposeViewModel

    lateinit var binding: ComposeMessageBinding

    init {
        // Injected at construction, because attachBaseContext already needs the locale provider.
        ContactUsComponentHolder.getComponent().injectAlroLiaComposeActivity(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context makes resources and strings resolve in the configured
        // language; languageConfigurationProvider must already be set here, which the injection in
        // init ensures.
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one view model per activity scope, so across a configuration
        // change this returns the instance that already holds the typed subject and send state.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlroLiaComposeViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.secure_messages_compose_activity)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // With saved state, start is skipped so a kept view model is not reset to the extras.
        if (savedInstanceState == null) {
            // The safe casts turn a missing or mistyped extra into null; start treats a non-null
            // parent message as a reply and otherwise uses the sub-topic and account.
            viewModel.start(
                intent.getSerializableExtra(EXTRA_SUB_TOPIC) as? SecureMessageSubTopic,
                intent.getStringExtra(EXTRA_ACCOUNT_NUMBER),
                intent.getSerializableExtra(EXTRA_CARD_MODEL) as? SecureMessageCardModel,
                intent.getParcelableExtra(EXTRA_PARENT_MESSAGE)
            )
        }
        // Read after start so the title is the reply or compose one start chose; a null title
        // leaves the action bar as it is.
        viewModel.title.get()?.let { setStyledTitle(it, false) }

        // The binding's first pass sets the button's own listener: bind first, so send stays.
        binding.executePendingBindings()
        binding.sendButton.setOnClickListener {
            // A null text becomes an empty string, which send refuses as blank and shows its
            // required-message error.
            viewModel.send(binding.bodyInput.text?.toString() ?: "")
        }

        // The pair holds enabled and an integer alpha on the 0 to 255 scale; dividing by 255f
        // gives the view's 0 to 1 alpha, e.g. 128 gives about 0.5.
        viewModel.sendButtonState.observe(this, Observer { (enabled, alpha) ->
            binding.sendButton.isEnabled = enabled
            binding.sendButton.alpha = alpha / 255f
        })

        viewModel.sendError.observe(this, Observer { error ->
            viewModel.statusInput.set(error)
            // A null error hides the status row; any text shows it.
            viewModel.statusVisibility.set(error != null)
        })

        viewModel.messageSentEvent.observe(this, Observer {
            // Flagged before the animator starts so the view model knows the success animation is
            // running.
            viewModel.isSuccessAnimationRunning = true
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = SUCCESS_ANIMATION_MILLIS
                // The listener gets this activity and the time the animation started, in
                // milliseconds.
                addListener(MessageSentAnimationListener(this@AlroLiaComposeActivity, Calendar.getInstance().timeInMillis))
                start()
            }
        })

        viewModel.finishWithResult.observe(this, Observer { resultCode ->
            setResult(resultCode)
            // The result code is set before finish so the calling screen receives it.
            finish()
        })

        viewModel.activityRequest.observe(this, Observer { (intent, requestCode) ->
            startActivityForResult(intent, requestCode)
        })
    }

    /**
     * Puts the compose arguments on an intent that starts this screen.
     */
    object Launcher {
        /**
         * JvmStatic and JvmOverloads let Java callers use Launcher.putExtras(intent, subTopic) and
         * the other shorter forms, with the omitted arguments left null.
         */
        @JvmStatic
        @JvmOverloads
        fun putExtras(
            intent: Intent,
            subTopic: SecureMessageSubTopic?,
            cardNumberUnhashed: String? = null,
            accountModel: SecureMessageCardModel? = null,
            parentMessage: SecureMessage? = null
        ): Intent = intent.apply {
            // The cast picks the Serializable overload of putExtra, matching getSerializableExtra
            // in onCreate.
            putExtra(EXTRA_SUB_TOPIC, subTopic as Serializable?)
            putExtra(EXTRA_ACCOUNT_NUMBER, cardNumberUnhashed)
            putExtra(EXTRA_CARD_MODEL, accountModel as Serializable?)
            // Read back in onCreate with getParcelableExtra.
            putExtra(EXTRA_PARENT_MESSAGE, parentMessage)
        }
    }

    companion object {
        /**
         * Each key must match between putExtras and onCreate, or start receives null for that
         * argument.
         */
        const val EXTRA_SUB_TOPIC = "SMCAST"
        const val EXTRA_ACCOUNT_NUMBER = "SMCAAH"
        const val EXTRA_CARD_MODEL = "SMCACM"
        const val EXTRA_PARENT_MESSAGE = "SMCAPM"
        /**
         * Length of the success animation, in milliseconds.
         */
        const val SUCCESS_ANIMATION_MILLIS = 600L
    }
}
