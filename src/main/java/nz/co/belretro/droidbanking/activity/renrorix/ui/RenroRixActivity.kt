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
import settarget.SetATargetBundleWrapper
import app.settarget.RenroRixViewModel
import app.settarget.UpdateUiContinuation
import app.renrorix.ConfigureRenroRixAction
import app.renrorix.FinishRenroRixAction
import app.renrorix.ReturnCurrentIntentAction
import app.renrorix.ShowDialogResultAction
import app.renrorix.TargetDetailsHandler

/**
 * Screen for setting a target. It needs intent extras carrying a cash flow frequency and throws
 * IllegalArgumentException without them.
 */
class RenroRixActivity : BNZLoggedInActionBarActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: StatusPanelBinding
    lateinit var viewModel: RenroRixViewModel

    /**
     * Injected in the initializer so viewModelFactory is set before onCreate uses it.
     */
    init {
        InjectorHolder.getInjector().injectRenroRix(this)
    }

    /**
     * Leaving with back logs an abandoned target and then posts a null close event.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        val model = viewModel
        model.eventLogger.logEvent(EventDTO("maestroSurplusTargetAbandoned", emptyMap()))
        model.closeEvent.value = null
    }

    /**
     * @param savedInstanceState bundle object
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, nz.co.belretro.droidbanking.activity.R.layout.set_a_target_activity)
        // Scoped to this activity through the provider, so the same view model survives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RenroRixViewModel::class.java)
        setContentView(binding.root)
        binding.viewModel = viewModel
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)

        // Observers are attached before the update coroutine below is launched, so the events it
        // posts have handlers.
        observeViewModelEvents()

        val model = viewModel
        val extras = intent.extras
        try {
            model.today = LocalDate(model.session.currentTime())
        } catch (e: IllegalStateException) {
            // An invalid session is reported and the screen is closed instead of crashing
            model.errorReporter.report(Throwable("InvalidSessionCrashMitigation"))
            model.closeEvent.value = null
            // Returning here skips reading extras, launching the update and logging the view
            // event.
            return
        }
        // A missing bundle or a missing frequency is a caller error and fails fast.
        if (extras == null) {
            throw IllegalArgumentException("Bundle null - You must pass in bundle wrapper")
        }
        val cashFlowFrequency = SetATargetBundleWrapper(extras).readCashFlowFrequency()
            ?: throw IllegalArgumentException("You must pass in bundle wrapper")
        model.cashFlowFrequency = cashFlowFrequency
        val header = model.header
        val context = model.context
        // Title and subtitle both embed the frequency's display name.
        header.title.set(context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Title, cashFlowFrequency.displayName(context)))
        header.subTitle.set(context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_SubTitle, model.cashFlowFrequency.displayName(context)))
        // Help text says weeks only for WeekPeriod frequencies and months for every other kind.
        val period = if (model.cashFlowFrequency is WeekPeriod) {
            context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Weeks)
        } else {
            context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Months)
        }
        header.help.set(context.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Help, period))
        // Launched only after today and cashFlowFrequency are set on the model it receives.
        model.coroutineScope.launch(block = UpdateUiContinuation(model, null))
        model.eventLogger.logEvent(EventDTO("maestroSurplusTargetViewed", emptyMap()))
    }

    private fun observeViewModelEvents() {
        viewModel.events.activityEvent.observe(this, TargetDetailsHandler(this))
        viewModel.events.activityFinishEvent.observe(this, FinishRenroRixAction(this))
        viewModel.events.updateUiEvent.observe(this, ConfigureRenroRixAction(this))
        viewModel.events.dialogEvent.observe(this, ShowDialogResultAction(this))
        viewModel.events.currentIntentResultEvent.observe(this, ReturnCurrentIntentAction(this))
    }

    override fun onPause() {
        super.onPause()
        // The slide-out exit animation plays only when the activity is really finishing, not on
        // every pause.
        if (isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }
}
