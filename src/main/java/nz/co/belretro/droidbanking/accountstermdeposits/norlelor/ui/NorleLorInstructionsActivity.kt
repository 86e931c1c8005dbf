/*
 * Hosts the term deposit wizard. An activity-scoped NorleLorWizardViewModel publishes steps, and
 * each step value swaps the container fragment, sets a bold action-bar title and passes that
 * step's form state to the new fragment as arguments. The initial form state comes from the intent
 * extras, and the wizard starts at index 0. The up button and the view model's close event finish
 * the activity, and back presses go either to the reinvest controller's own steps or to the wizard
 * view model.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding9.FrameLayoutBinding
import app.di15.TermDepositComponentHolder
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.termdeposit.NorleLorArgs
import app.termdeposit.NorleLorWizardViewModel
import app.termdeposit.PayloadAdapter

class NorleLorInstructionsActivity : BNZLoggedInActionBarActivity() {

    init {
        // Injection at construction makes activityViewModelFactory available before onCreate uses it.
        TermDepositComponentHolder.getComponent().injectNorleLorInstructionsActivity(this)
    }

    lateinit var activityViewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: NorleLorWizardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the observers below are attached.
        viewModel = ViewModelProvider(this, activityViewModelFactory).get(NorleLorWizardViewModel::class.java)
        DataBindingUtil.setContentView<FrameLayoutBinding>(this, R.layout.change_maturity_instructions_activity)

        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_close_sgblue)

        viewModel.step.observe(this) {

            // first is the step index, second the title and third the form state; only indexes 0,
            // 1 and 2 have fragments.
            val fragment: Fragment = when (it.first) {
                0 -> BeforeYouBeginFragment()
                1 -> AtMaturityFragment()
                2 -> ReinvestControllerFragment()
                else -> throw IllegalStateException(String.format("Index not implemented %d", it.first))
            }

            val title = SpannableStringBuilder(it.second)
            // The span runs from 0 to the full length, so the whole title uses the bold font.
            title.setSpan(ResourcesCompat.getFont(this, nz.co.belretro.droidbanking.R.font.serranopro_bold), 0, title.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            supportActionBar?.title = title
            val args = NorleLorArgs(Bundle())
            args.putSerializable("key_state", it.third)
            // BeforeYouBeginFragment reads this state back through NorleLorArgs(arguments).state.
            fragment.arguments = args.bundle
            // replace without addToBackStack keeps no fragment history, so going back is left to
            // onBackPressed.
            supportFragmentManager.beginTransaction().replace(R.id.norleLor_container, fragment).commit()
        }

        // Fires when the up button sets closeEvent to true.
        viewModel.closeRequest.closeEvent.observe(this) { finish() }

        // Read the arguments from the wrapper
        val extras = intent.extras
            ?: throw IllegalArgumentException("This view logic requires arguments to get the form state")
        val argsWrapper = NorleLorArgs(extras)
        val formState = argsWrapper.state
            ?: throw IllegalArgumentException("This view logic requires the form state in the customer number")

        viewModel.eventBusProvider.register(viewModel)
        // Index 0 maps to BeforeYouBeginFragment in the step observer.
        viewModel.showStep(0, formState)
    }

    /**
     * Returning true consumes the up press; the close event is logged before the close request is
     * sent.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            val event = EventLoggerProvider.EventBuilder()
            event.setId("TDNorleLor:formClosed")
            event.build(viewModel.eventLoggerProvider)
            viewModel.closeRequest.closeEvent.value = true
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onBackPressed() {
        // as? gives null for any other fragment or an empty container, which sends back to the
        // wizard instead.
        val reinvestController = supportFragmentManager.findFragmentById(R.id.norleLor_container) as? ReinvestControllerFragment
        if (reinvestController != null) {
            // Step back inside the reinvest flow, leaving it from its first step
            val reinvestViewModel = reinvestController.viewModel
            val step = reinvestViewModel.getCurrentStep()
            // At the controller's step 1 a PayloadAdapter is posted on its event bus; otherwise it
            // steps down by one, for example 3 to 2.
            if (step == 1) {
                reinvestViewModel.eventBus.post(PayloadAdapter())
            } else {
                reinvestViewModel.showStep(step - 1)
            }
        } else {
            // Every step outside the reinvest controller is handled by the wizard view model's
            // goBack.
            viewModel.goBack()
        }
    }
}
