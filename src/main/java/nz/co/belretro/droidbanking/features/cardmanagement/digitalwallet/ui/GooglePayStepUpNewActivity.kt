/*
 * Reads step-up details passed to the activity as Base64-encoded JSON in EXTRA_TEXT, turns them
 * into a Token and hands it to the view model's digital wallet provider. Any missing, undecodable
 * or non-numeric input logs an error and sets finishEvents, which stops the token from being set.
 * LiveData events from the view model either start another activity with a slide-up animation or
 * finish this screen. On every resume, a valid session posts an intent for
 * GooglePayConfirmationWrapperActivity. An invalid session on a device holding a token posts the
 * default destination with APSUBWIIAP set.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Base64
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.accountdetails.AccountDetailsViewModel
import app.databinding7.TextBinding as GooglePayStepUpNewBinding
import app.injection.PersonalDaggerHelper
import app.navigation.NavigationDestination
import kotlin.text.Charsets
import app.serialization.Identifier
import app.serialization.KeyValuePair
import app.util.settings.ValueSource
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.StepUpDetails
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.Token
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Receives the step-up details passed as EXTRA_TEXT and finishes when an intent
 * arrives with the GPSUNFI flag set.
 */
@StabilityInferred(parameters = 0)
class GooglePayStepUpNewActivity : BNZActionBarActivity() {

    init { PersonalDaggerHelper.getPersonalDaggerInterface().inject(this) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var screenConfigProvider: ValueSource
    /**
     * Assigned in onCreate; onBackPressed and onResume read it and would throw if it were still
     * unset.
     */
    lateinit var viewModel: AccountDetailsViewModel

    override fun onBackPressed() {
        super.onBackPressed()
        // Ends the component resolution begun in onCreate when the step-up details are first read.
        viewModel.componentResolutionProvider.end()
        viewModel.digitalWalletProvider.hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait, while tablets keep whatever orientation they are in.
        if(!screenConfigProvider.isTablet()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        viewModel = ViewModelProvider(this, viewModelFactory)[AccountDetailsViewModel::class.java]

        DataBindingUtil.setContentView<GooglePayStepUpNewBinding>(this, R.layout.google_pay_stepup_new_activity).also { binding ->

            viewModel.events.startActivity.observe(this@GooglePayStepUpNewActivity, FunctionObserver {
                // Any posted value that is not an Intent makes this cast throw a
                // ClassCastException.
                val intent = it as Intent
                this@GooglePayStepUpNewActivity.startActivity(intent)
                this@GooglePayStepUpNewActivity.overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
            })


            viewModel.events.finish.observe(this@GooglePayStepUpNewActivity, FunctionObserver{
                finish()
            })

            // The labelled block lets each failure branch leave with return@stepUp and still reach
            // binding.setViewModel below.
            run stepUp@{
                // A recreated activity keeps its view model, so the token is built only on first
                // creation.
                if (savedInstanceState == null) {
                    var extraText : String? = null
                    val extras = intent.extras

                    viewModel.componentResolutionProvider.begin()
                    if (extras != null) {
                        extraText = extras.getString(Intent.EXTRA_TEXT)

                    }
                    // A missing extras bundle and a missing EXTRA_TEXT are both treated as empty
                    // input.
                    if (extraText == null) extraText = ""

                    val tokenizeResultString = extraText
                    if(tokenizeResultString.isEmpty()) {
                        // With empty input, the screen finishes only when the wallet provider is
                        // disabled; otherwise it stays open with no token set.
                        if (!viewModel.digitalWalletProvider.isEnabled) {
                            viewModel.finishEvents.value = null
                        }
                        return@stepUp
                    }

                    //there is a result, attempt to convert.
                    val stepupWallet: StepUpDetails
                    try {
                        // Input that is not valid Base64, or JSON that does not parse, throws an
                        // exception here and is handled by the catch below.
                        val decodedString = String(Base64.decode(tokenizeResultString, Base64.DEFAULT), Charsets.UTF_8)
                        stepupWallet =Gson().fromJson(decodedString, StepUpDetails::class.java)
                    } catch (e: Exception) {
                        viewModel.crashlyticsProvider.logError(Exception("Unable to decode extra text"))
                        viewModel.finishEvents.value = null
                        return@stepUp
                    }

                    //configure the base token from our step-up
                    val token = Token()
                    // The pair holds the PAN reference first and the token reference second.
                    token.references = KeyValuePair(stepupWallet.panReferenceId, stepupWallet.tokenReferenceId)
                    token.walletAccountId = stepupWallet.walletAccountId
                    // tokenRequestorId must be present and numeric, otherwise the error is logged
                    // and the screen finishes.
                    val requestorId = stepupWallet.tokenRequestorId?.toLongOrNull()
                    // For example, "12345" parses to 12345L, while null, "" or "12a" gives null,
                    // and the screen finishes without setting a token.
                    if (requestorId == null) {
                        viewModel.crashlyticsProvider.logError(Exception("Unable to decode extra text"))
                        viewModel.finishEvents.value = null
                        return@stepUp
                    }
                    token.requestor = Identifier(requestorId)
                    token.hardwareIdentifier = viewModel.netguardProvider.getDeviceId()
                    token.panLastFour = stepupWallet.panLast4
                    token.tokenDeviceId = stepupWallet.deviceId
                    //set the token
                    viewModel.digitalWalletProvider.setToken(token)
                }
            }

            // Runs on every path, including the early exits from the stepUp block.
            binding.setViewModel(viewModel)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra defaults to false, so only an intent that explicitly sets GPSUNFI to true
        // closes the screen.
        val verified = intent.getBooleanExtra("GPSUNFI", false)
        if(verified){
            finish()
        }
    }

    /**
     * Opens the confirmation screen when the session check passes; otherwise, when required,
     * starts the default destination again with the APSUBWIIAP flag set.
     */
    override fun onResume() {
        super.onResume()

        // This check repeats on every resume, including a return from an activity this screen
        // started, so the intent can be posted more than once.
        val sessionValid = viewModel.sessionProvider.isSessionValid()
        if (sessionValid) {

            val intent = Intent(viewModel.app, GooglePayConfirmationWrapperActivity::class.java)
            viewModel.startActivityEvents.value = intent

        } else {
            // With an invalid session, only a registered device (one holding a token) restarts at
            // its fast log-in; otherwise nothing is started.
            if (viewModel.netguardProvider.hasToken()) {

                val flags = Bundle()
                // The flag is merged into the destination intent's extras by putExtras.
                BundleWrapper.putBoolean(flags, "APSUBWIIAP", true)
                val intent = viewModel.featureModulesProvider.createIntent(NavigationDestination.DEFAULT, null).apply {
                    putExtras(flags)
                }

                viewModel.startActivityEvents.value = intent

            }
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer; equality and hashCode come from the wrapped function,
     * so two wrappers around the same lambda count as equal.
     */
    internal class FunctionObserver(private val function: (Any?) -> Unit):
            Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            return (other is Observer<*>
                    && other is FunctionAdapter
                    && function == other.getFunctionDelegate())
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

}
