/*
 * Hosts the target-setting screen on top of RenroRixViewModel. onCreate inflates and binds the
 * layout and registers an action for each view-model event. It then reads the server date from the
 * session and the required frequency from the launch extras, fills the header texts and starts the
 * view model's UI update. The steps depend on order: observers must exist before updateUI runs,
 * and updateUI needs serverDate and cashFlowFrequency set first. Leaving with back logs an
 * abandonment event; both entry and exit use a bottom slide animation.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding6.StatusPanelBinding
import dateperiod.WeekPeriod
import app.di.providers.InjectorHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import org.joda.time.LocalDate
import app.settarget.SatbwkdArguments
import app.settarget.RenroRixViewModel
import app.settarget.updateUI
import app.renrorix.ConfigureRenroRixAction
import app.renrorix.FinishRenroRixAction
import app.renrorix.ReturnCurrentIntentAction
import app.renrorix.ShowDialogResultAction
import app.renrorix.TargetDetailsHandler

class RenroRixActivity : BNZLoggedInActionBarActivity() {

    /**
     * Filled by injectRenroRix in the init block, so it is ready before onCreate builds the view
     * model from it.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: StatusPanelBinding
    lateinit var viewModel: RenroRixViewModel

    init {
        // Injection runs at construction, before any lifecycle callback, so onCreate can read the
        // injected fields.
        InjectorHolder.getInjector().injectRenroRix(this)
    }

    /**
     * The abandonment event is logged after the default back handling, and finishActivityEvent is
     * then given a null value, the same step the invalid-session path uses to close the screen.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        val model = viewModel
        model.eventLoggerProvider.logEvent(EventDTO("maestroSurplusTargetAbandoned", emptyMap()))
        model.finishActivityEvent.value = null
    }

    /**
     * @param savedInstanceState bundle object
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, nz.co.belretro.droidbanking.activity.R.layout.set_a_target_activity)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RenroRixViewModel::class.java)
        setContentView(binding.root)
        binding.setModel(viewModel)
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)

        // Registering here, before updateUI is launched below, lets the observers receive events
        // that the update emits.
        observeViewModelEvents()

        val model = viewModel
        val extras = intent.extras
        try {
            // The session's server date becomes a LocalDate; a session that cannot supply it
            // throws IllegalStateException, which is handled below.
            model.serverDate = LocalDate(model.sessionProvider.serverDate)
        } catch (e: IllegalStateException) {
            // An invalid session is reported and the screen is closed instead of crashing
            model.crashlyticsProvider.logError(Throwable("InvalidSessionCrashMitigation"))
            model.finishActivityEvent.value = null
            return
        }
        // Extras are checked only after the session check, so an invalid session closes the screen
        // instead of reaching this throw.
        if (extras == null) {
            throw IllegalArgumentException("Bundle null - You must pass in bundle wrapper")
        }
        // A bundle that is present but has no frequency also throws, so the rest of onCreate can
        // assume cashFlowFrequency is set.
        val cashFlowFrequency = SatbwkdArguments(extras).satbwkd
            ?: throw IllegalArgumentException("You must pass in bundle wrapper")
        model.cashFlowFrequency = cashFlowFrequency
        val header = model.header
        val context = model.context
        // The frequency's label is placed into the title string, and the same text is copied to
        // the action bar; the !! holds because the title was set on the line before.
        header.title.set(context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Title, cashFlowFrequency.getLabel(context)))
        setActionBarTitle(header.title.get()!!)
        header.subTitle.set(context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_SubTitle, model.cashFlowFrequency.getLabel(context)))
        // A WeekPeriod selects the weeks wording for the help text; every other period type falls
        // back to the months wording.
        val period = if (model.cashFlowFrequency is WeekPeriod) {
            context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Weeks)
        } else {
            context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Months)
        }
        header.help.set(context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Help, period))
        // Launched only after serverDate and cashFlowFrequency are set on the model it receives.
        model.coroutineScope.launch { model.updateUI() }
        model.eventLoggerProvider.logEvent(EventDTO("maestroSurplusTargetViewed", emptyMap()))
    }

    private fun observeViewModelEvents() {
        // Each event stream is paired with an action object that holds this activity, and the
        // activity is passed as the lifecycle owner for the observation.
        viewModel.events.animateAndExitWithResult.observe(this, TargetDetailsHandler(this))
        viewModel.events.finishActivity.observe(this, FinishRenroRixAction(this))
        viewModel.events.hideKeyboard.observe(this, ConfigureRenroRixAction(this))
        viewModel.events.showDialog.observe(this, ShowDialogResultAction(this))
        viewModel.events.finishActivityWithEmptyResult.observe(this, ReturnCurrentIntentAction(this))
    }

    override fun onPause() {
        super.onPause()
        // The slide-out animation is applied only when the screen is actually finishing, not when
        // it is just covered by another one.
        if (isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }
}
