/*
 * Lets the user choose the reinvestment term for a term deposit from a list of rates, with all
 * state kept in a shared view model. onCreateView gets the view model, binds the layout to it,
 * flags when the user scrolls the rate list and opens a dialog picker for each picker event.
 * onViewCreated reads the form state from the fragment arguments, logs a page-shown event and
 * registers the view model on the event bus. It then refills the rate list from the form state and
 * resolves the chosen term against that list. A picker selection writes the chosen rate's term
 * into the form state and posts validation again, and onPause and onResume detach and reattach
 * that callback on a picker that is already showing.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import app.injection.FeatureViewModelFactory
import app.cells.BundledCellModels
import app.databinding9.SelectListBinding
import app.termdeposit.TermDepositNorleLorViewModel
import app.drameza.InstructionsBase
import app.di15.TermDepositComponentHolder
import app.termdeposit.NorleLorArgs
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ReinvestInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDetailsDto
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.accountsDrameZa.R as DrameZaR

class ReinvestTermFragment : BNZFragment() {
    /**
     * Set by the injection call in init before any lifecycle callback reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: FeatureViewModelFactory
    private lateinit var viewModel: TermDepositNorleLorViewModel
    private lateinit var binding: SelectListBinding

    init {
        TermDepositComponentHolder.getComponent().injectReinvestTermFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment, so the provider returns the same view model instance after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TermDepositNorleLorViewModel::class.java)

        // Inflated without a parent and not attached; the root is returned from onCreateView for
        // the fragment manager to attach.
        binding = DataBindingUtil.inflate(inflater, DrameZaR.layout.change_maturity_reinvest_term, null, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.select.bindModel(viewModel.termSelectModel)
        binding.header.bindModel(viewModel.headerModel)

        // Cell clicks on the list are cleared; the term is chosen through the form model's click
        // handler and the picker.
        binding.list.setOnCellClickListener(null)
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also calls this with dx and dy of 0 after a layout pass, so those
                // calls are not counted as a user scroll.
                if (dx != 0 || dy != 0) {
                    viewModel.ratesScrolled = true
                }
            }
        })

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed even if the
        // fragment itself survives.
        viewModel.pickerEvent.observe(viewLifecycleOwner) {
            showPicker(it)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // While paused, a picker found under this tag has its callbacks removed so a selection
        // cannot reach this fragment.
        activity
            ?.supportFragmentManager
            ?.findFragmentByTag("SGDPTAG")
            ?.let {
                if (it is SGDialogPicker)
                    it.callbacks = null
            }
    }

    override fun onResume() {
        super.onResume()

        // After recreation, a picker still showing under the tag is rewired to this instance's
        // listener.
        activity
            ?.supportFragmentManager
            ?.findFragmentByTag("SGDPTAG")
            ?.let {
                if (it is SGDialogPicker)
                    it.callbacks = dialogPickerListener
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or arguments without a state, both throw IllegalArgumentException at
        // view creation.
        viewModel.formState = NorleLorArgs(
            arguments
                ?: throw IllegalArgumentException("This view model requires arguments to get the form state")
        ).state
            ?: throw IllegalArgumentException("This view model requires the form state in the customer number")

        AnalyticsEvent.Builder().apply {
            name("TDNorleLor:pageShown")
            attribute("pageId", "term")
            send(viewModel.eventLoggerProvider)
        }
        viewModel.eventBusProvider.register(viewModel)

        val formState = viewModel.formState
        val rateListVisible = viewModel.rateListVisible
        val rates = viewModel.rates
        val formModel = viewModel.formModel

        // termDeposit and termDepositV3 follow the same steps; if both are set, the V3 block runs
        // second and replaces the rates and term set here.
        val accountDetails = formState.termDeposit
        if (accountDetails != null) {
            val amount = formState.projectedAmount
            val hasTopUp = viewModel.formState.amountChanges.any { it.amountChangeType == AmountChangeType.TOPUP }
            // For example, with a projected amount of 5000 a rate banded 1000 to 10000 is kept.
            // With a top-up, a 0 year 0 month 7 day term is dropped but 0 years 1 month is kept.
            // Rates that differ only in amount band collapse to the first one.
            rates.clear()
            rates.addAll(
                viewModel.formState.rates
                    .filter {
                        // Terms shorter than 14 days are left out when the deposit is topped up
                        it.minAmount <= amount && it.maxAmount >= amount &&
                            !(hasTopUp && it.term.years == 0 && it.term.months == 0 && it.term.days < 14)
                    }
                    .distinctBy { listOf(it.term, it.interestRate, it.interestPaymentFrequencies) }
            )
            // An expired form shows the rate list and reapplies the account details, and the term
            // handling below is skipped.
            rateListVisible.value = viewModel.isFormExpired()
            if (viewModel.isFormExpired()) {
                viewModel.applyAccountDetails(accountDetails, null)
            } else {
                // With no term chosen yet, the default comes from the existing reinvest
                // instructions. It becomes null if the instructions are not ReinvestInstructions
                // or their term is missing from the filtered rates.
                if (viewModel.formState.term == null) {
                    val instructions: InstructionsBase? = accountDetails.maturityInstructions.instructions
                    val term = if (instructions is ReinvestInstructions) instructions.term else null
                    viewModel.formState.term = rates.firstOrNull { it.term == term }?.term
                } else {
                    // A term chosen earlier is kept only while it still appears in the filtered
                    // rates; otherwise it is cleared.
                    viewModel.formState.term =
                        rates.firstOrNull { it.term == viewModel.formState.term }?.term
                }
                formModel.title.set(viewModel.getApplication<Application>().getString(R.string.AccountDetails_Term))
                formModel.hint.set(viewModel.getApplication<Application>().getString(R.string.Choose))
                formModel.enabled.set(true)
                formModel.onClick.set(View.OnClickListener { viewModel.showTermPicker() })
                // The value field is set only when a term was resolved, and is left as it was
                // otherwise.
                viewModel.formState.term?.let {
                    formModel.value.set(it.formatTerm(viewModel.getApplication<Application>()))
                }
            }
        }

        val v3Details = viewModel.formState.termDepositV3
        if (v3Details != null) {
            val amount = viewModel.formState.projectedAmount
            val hasTopUp = viewModel.formState.amountChanges.any { it.amountChangeType == AmountChangeType.TOPUP }
            rates.clear()
            rates.addAll(
                viewModel.formState.rates
                    .filter {
                        // Terms shorter than 14 days are left out when the deposit is topped up
                        it.minAmount <= amount && it.maxAmount >= amount &&
                            !(hasTopUp && it.term.years == 0 && it.term.months == 0 && it.term.days < 14)
                    }
                    .distinctBy { listOf(it.term, it.interestRate, it.interestPaymentFrequencies) }
            )
            rateListVisible.value = viewModel.isFormExpired()
            if (viewModel.isFormExpired()) {
                viewModel.applyAccountDetails(null, v3Details)
            } else {
                if (viewModel.formState.term == null) {
                    val termDetails: TermDetailsDto? = v3Details.maturityInstructions.termDetails
                    // The DTO term is converted to a Term so that it can be compared with each
                    // rate's term.
                    val term = termDetails?.term?.let { Term.fromTermDtos(it) }
                    viewModel.formState.term = rates.firstOrNull { it.term == term }?.term
                } else {
                    viewModel.formState.term =
                        rates.firstOrNull { it.term == viewModel.formState.term }?.term
                }
                formModel.title.set(viewModel.getApplication<Application>().getString(R.string.AccountDetails_Term))
                formModel.hint.set(viewModel.getApplication<Application>().getString(R.string.Choose))
                formModel.enabled.set(true)
                formModel.onClick.set(View.OnClickListener { viewModel.showTermPicker() })
                viewModel.formState.term?.let {
                    formModel.value.set(it.formatTerm(viewModel.getApplication<Application>()))
                }
            }
        }

        // Validation runs last, after the term has been resolved against the current rates.
        viewModel.postFormValidEvent()
    }

    /**
     * Packs the event's models, display index and header and footer text into the picker's
     * arguments bundle, which the picker keeps if it is recreated.
     */
    private fun showPicker(e: TermDepositNorleLorViewModel.ShowPickerEvent) {
        val args = Bundle()

        BundledCellModels(args).run {
            setModels(e.models)
            setDisplayIndex(e.dialogId)
            setHeaderText(e.headerText)
            setFooterText(e.footerText)
        }

       // If the fragment is detached and activity is null, the method returns without showing
       // anything.
       SGDialogPicker().apply {
           arguments = args
       }.show(activity ?: return, dialogPickerListener)
   }

   /**
    * Held as a field so that showPicker and onResume pass the same listener instance to the
    * picker.
    */
   private val dialogPickerListener = object : SGDialogPicker.DialogPickerCallbacks{
       override fun onSelectionChanged(position: Int, pickerId: Int) {
           val formModel = viewModel.formModel
           // A new selection clears any earlier validation error before validation is posted
           // again.
           formModel.errorText.set(null)
           // position is taken as an index into viewModel.rates, so the picker models must list the
           // rates in the same order; an index past the end throws.
           val rate = viewModel.rates[position]
           val formState = viewModel.formState
           formState.term = rate.term
           // The term chosen here replaces whatever selectedRate held, so that value is reset to
           // null.
           viewModel.selectedRate = null
           formModel.value.set(rate.term.formatTerm(viewModel.getApplication<Application>()))
           viewModel.postFormValidEvent()
       }

   }
}
