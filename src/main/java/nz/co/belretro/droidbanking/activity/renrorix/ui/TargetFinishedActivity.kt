/*
 * Shows the outcome of a target and lets the user start setting a new one. onCreate binds
 * TargetFinishedViewModel to the layout, sets a blank title with a close icon as the up button,
 * and registers an action for each view-model event. It then reads the required launch arguments,
 * parses the tip JSON with Gson and launches viewCreated only when parsing gives a value. A
 * successful result from the set-target screen is sent on through finishWithRenroRixResultEvent.
 * Closing by back or by the up icon logs the same outcome event with ActionTaken set to close.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import app.databinding6.TargetOutcomeBinding
import app.di.providers.InjectorHolder
import app.intent.FeatureModulesProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.activity.models.TipDataDTO
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.modules.addressables.ActivityAddressable
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.settarget.TargetDetailsArguments
import app.settarget.TargetFinishedViewModel
import app.settarget.viewCreated
import app.renrorix.FinishTargetFinishedAction
import app.renrorix.ReturnTargetDetailsAction
import app.renrorix.StartActivityAction
import app.renrorix.StartRenroRixForResultAction
import app.feed.actions.ActivityUtils

class TargetFinishedActivity : BNZLoggedInActionBarActivity() {

    lateinit var binding: TargetOutcomeBinding
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TargetFinishedViewModel
    @Inject
    lateinit var eventLogger: FeatureModulesProvider

    init {
        InjectorHolder.getInjector().injectTargetFinished(this)
    }

    /**
     * @param savedInstanceState bundle object
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, nz.co.belretro.droidbanking.activity.R.layout.target_finished_activity)

        viewModel = ViewModelProvider(this, viewModelFactory).get(TargetFinishedViewModel::class.java)
        setContentView(binding.root)

        binding.setViewModel(viewModel)

        // The title is left blank, and the up button shows a close icon instead of an arrow.
        setActionBarTitle("")


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_sgblue)

        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
        observeViewModelEvents()

        // The extras must be this screen's Arguments type; a missing or different type fails here
        // before any arguments are read.
        val arguments = ActivityUtils.requireActivityExtras(this) as ActivityAddressable.TargetFinishedActivityAddressable.Arguments
        val model = viewModel
        val source = arguments.source
        val tipDetailsDTO = arguments.tipDetailsDTO
        // Gson yields null when the tip data is null, so tipData is nullable and the view-created
        // coroutine starts only when parsing produced a value.
        val tipData: TipDataDTO? = Gson().fromJson(tipDetailsDTO.data, TipDataDTO::class.java)
        model.tipData = tipData
        if (tipData != null) {
            // The coroutine's own scope is passed into viewCreated along with the parsed tip and
            // the raw arguments.
            model.scope.launch { model.viewCreated(this, tipData, source, tipDetailsDTO) }
        }

    }

    private fun observeViewModelEvents() {
        viewModel.events.startActivity.observe(this, StartActivityAction(this))
        viewModel.events.startRenroRixActivity.observe(this, StartRenroRixForResultAction(this))
        viewModel.events.finishActivity.observe(this, FinishTargetFinishedAction(this))
        viewModel.events.finishActivityWithRenroRixResult.observe(this, ReturnTargetDetailsAction(this))
    }

    override fun onPause() {
        super.onPause()
        if (this.isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }

    /**
     * With no result data nothing happens, even for RESULT_OK; only request 3543 with RESULT_OK
     * forwards the returned target details.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            val model = viewModel
            // Request 3543 returns the details of the target that was set
            if (requestCode == 3543 && resultCode == Activity.RESULT_OK) {
                model.finishWithRenroRixResultEvent.value = TargetDetailsArguments(it).targetDetails
            }
        }
    }

    /**
     * The default back handling runs first, then the close outcome is logged through the view
     * model's logger.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val model = viewModel
        val map = LinkedHashMap<String, String>()
        map["ActionTaken"] = "close"
        model.eventLoggerProvider.logEvent(EventDTO("maestroTargetOutcomeActioned", map))
    }

    /**
     * Only the home item logs the close event; the default handling still decides the result for
     * every item, including home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val model = viewModel
                val map = LinkedHashMap<String, String>()
                map["ActionTaken"] = "close"
                model.eventLoggerProvider.logEvent(EventDTO("maestroTargetOutcomeActioned", map))
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
