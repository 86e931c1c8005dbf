/*
 * Shows the first step of a term deposit wizard. It builds a fragment-scoped NorleLorViewModel and
 * binds it to the layout, then, once the view exists, fills the view model's observable fields
 * from the form state in the fragment arguments, which NorleLorInstructionsActivity sets before
 * the fragment is committed. The joint-account flag, the reinvest message and the regular-interest
 * flag come from session relationships, the current time and the interest frequency of either
 * deposit record. A page-shown event is logged last.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding9.CellBinding
import app.di15.TermDepositComponentHolder
import app.injection.FeatureViewModelFactory
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Frequency
import nz.co.belretro.droidbanking.ui.BNZFragment
import app.termdeposit.NorleLorArgs
import app.termdeposit.NorleLorViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency as AccountFrequency

class BeforeYouBeginFragment : BNZFragment() {

    /**
     * Injection in init runs at construction, so viewModelFactory is assigned before onCreateView
     * reads it.
     */
    init {
        TermDepositComponentHolder.getComponent().injectBeforeYouBeginFragment(this)
    }

    /**
     * lateinit, so reading it before injection assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: FeatureViewModelFactory

    lateinit var viewModel: NorleLorViewModel

    lateinit var binding: CellBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so each step gets its own NorleLorViewModel and fills it
        // from its arguments, not from the activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NorleLorViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.change_maturity_before_begin, null, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so viewModel and binding already exist when the fields are
        // filled.
        arrangeBeforeBeginPageData()
    }

    private fun arrangeBeforeBeginPageData() {
        // Read the arguments from the wrapper
        val args = arguments ?: throw IllegalArgumentException("This view logic requires arguments to get the form state")
        // A missing state throws on the next line instead of leaving a half-filled page.
        val argsWrapper = NorleLorArgs(args)
        val state = argsWrapper.state
            ?: throw IllegalArgumentException("This view logic requires the form state in the customer number")

        // Must be set first, because every check below reads viewModel.formState; the joint check
        // is true only for a relationship that is jointCustomer and whose number matches the
        // customer number of either record.
        viewModel.formState = state

        // Set the message for joint term deposits account message visibility
        viewModel.isJointAccount.set(
            viewModel.sessionProvider.getCustomerRelationships().any { relationship ->
                (relationship.customerNumber == viewModel.formState.termDeposit?.customerNumber.toString() ||
                    relationship.customerNumber == viewModel.formState.termDepositV3?.customerNumber.toString()) &&
                    relationship.jointCustomer
            }
        )

        // Pick the reinvest message depending on whether maturity is within 14 days
        viewModel.reinvestMessage.set(
            viewModel.getApplication<Application>().getString(
                if (viewModel.formState.isMaturityNear(viewModel.timestampProvider.now)) {
                    // Chosen when isMaturityNear reports maturity is close to
                    // timestampProvider.now.
                    R.string.TermDepositNorleLor_YourReinvestingMessageWithin14Days
                } else {
                    R.string.TermDepositNorleLor_YourReinvestingMessageOutside14Days
                }
            )
        )

        // Determine if interest is paid out on a regular frequency, from either details source
        val accountFrequency = viewModel.formState.termDeposit?.interestInstructions?.frequency
        // A missing record, missing instructions or missing frequency all fall into the null
        // branch and count as not regular, as does AT_MATURITY.
        val accountPaysRegularly = when (accountFrequency) {
            null, AccountFrequency.AT_MATURITY -> false
            else -> true
        }
        // The V3 record uses a separate Frequency enum, so it is tested against its own
        // AT_MATURITY constant.
        val depositFrequency = viewModel.formState.termDepositV3?.interestInstructions?.frequency
        val depositPaysRegularly = when (depositFrequency) {
            null, Frequency.AT_MATURITY -> false
            else -> true
        }
        // True if either record pays regularly; for example, no termDeposit (false) and a V3
        // frequency other than AT_MATURITY (true) gives true.
        viewModel.hasRegularInterest.set(accountPaysRegularly or depositPaysRegularly)

        // Attach Event
        attachEvent()

    }

    private fun attachEvent() {
        val event = EventLoggerProvider.EventBuilder()
        event.setId("TDNorleLor:pageShown")
        event.putData("pageId", "beforeYouBegin")
        // build hands the finished event to the view model's eventLoggerProvider.
        event.build(viewModel.eventLoggerProvider)
    }
}
