/*
 * Shows a form for how term deposit interest is handled: added to the principal at a compounding
 * frequency, or paid out to a chosen account at a payout frequency. onViewCreated copies the form
 * state from the arguments into the view model, works out the frequencies offered for the chosen
 * term, reconciles any existing interest instructions and fills the select model and form cells.
 * onCreateView binds the view model and turns each picker event into an SGDialogPicker. Picker
 * selections come back through pickerListener, which updates the view model's selections, cell
 * text and state.interestInstructions, then calls postInterestInstructions. onPause and onResume
 * detach and reattach that listener on any picker found under the tag "SGDPTAG".
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cells.BundledCellModels
import app.databinding9.ChangeMaturityReinvestInterestBinding as FormSelectBinding
import app.di15.TermDepositComponentHolder
import app.ui.extensions.AccountLabels
import app.injection.FeatureViewModelFactory
import java.util.EnumSet
import javax.inject.Inject
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker
import nz.co.belretro.droidbanking.ui.BNZFragment
import app.termdeposit.AccountsClickListener
import app.termdeposit.NorleLorArgs
import app.termdeposit.ReinvestInterestViewModel
import app.termdeposit.CompoundingChangeCallback
import app.termdeposit.CompoundingFrequencyClickListener
import app.termdeposit.EligibleAccountFilter
import app.termdeposit.PayoutFrequencyClickListener
import app.termdeposit.NorleLorFormState as TDState

class ReinvestInterestFragment : BNZFragment() {

    @Inject
    lateinit var viewModelFactory: FeatureViewModelFactory

    private lateinit var viewModel: ReinvestInterestViewModel
    private lateinit var binding: FormSelectBinding

    init {
        // Injection runs at construction, so viewModelFactory is already set when onCreateView
        // reads it.
        TermDepositComponentHolder.getComponent().injectReinvestInterestFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // with the options, listeners and selections from earlier setups.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ReinvestInterestViewModel::class.java)

        binding = FormSelectBinding.inflate(inflater)
        binding.viewModel = viewModel

        // Setting the lifecycle owner lets the binding observe the view model's LiveData while
        // this fragment is active.
        binding.lifecycleOwner = this
        // Each event builds a new argument Bundle from the event's models, header and footer,
        // using its dialogId as the display index. Nothing is shown while the fragment has no
        // activity.
        viewModel.pickerEvents.observe(viewLifecycleOwner, Observer { pickerEvent ->
            val displayIndex = pickerEvent.dialogId
            val args = Bundle()
            val bndl = BundledCellModels(args)
            bndl.setModels(pickerEvent.accounts)
            bndl.setDisplayIndex(displayIndex)
            bndl.setHeaderText(pickerEvent.headerText)
            bndl.setFooterText(pickerEvent.footerText)
            val picker = SGDialogPicker().apply { arguments = args }
            activity?.let { picker.show(it, pickerListener) }
        })

        // The bindings take the cells in this order: nameForm gets compoundingCell, amountForm
        // gets accountCell and detailsForm gets frequencyCell.
        binding.accountSelect.bindModel(viewModel.selectModel)
        binding.nameForm.setFormModel(viewModel.compoundingCell)
        binding.amountForm.setFormModel(viewModel.accountCell)
        binding.detailsForm.setFormModel(viewModel.frequencyCell)

        return binding.root
    }


    /**
     * The callbacks read the lateinit viewModel, so a selection must not arrive before
     * onCreateView has run.
     */
    private val pickerListener = object : SGDialogPicker.DialogPickerCallbacks {
        override fun onSelectionChanged(position: Int, pickerId: Int) {
            viewModel.run {
                // dialog ids: 0 compounding frequency, 1 payout frequency, 2 account
                when (pickerId) {
                    // Choosing a compounding frequency always replaces the instructions with
                    // ADD_TO_PRINCIPAL and no account number. This drops any account chosen for a
                    // payout.
                    0 -> {
                        if (position < compoundingFrequencies.size) {
                            // update the compounding cell
                            val frequency = compoundingFrequencies.elementAt(position)
                            selectedCompoundingFrequency = frequency
                            updateCompoundingText(frequency)
                            // set state
                            state.interestInstructions = InterestInstructions(Method.ADD_TO_PRINCIPAL, selectedCompoundingFrequency, null)
                            postInterestInstructions()
                        }
                    }
                    1 -> {
                        // The instructions change only when an account is already selected.
                        // Without one, the previous instructions stay, but
                        // postInterestInstructions is still called.
                        if (position < payoutFrequencies.size) {
                            val frequency = payoutFrequencies.elementAt(position)
                            selectedPayoutFrequency = frequency
                            frequencyCell.value.set(frequency.label)
                            selectedAccount?.let {

                                // set state with frequency and account number
                                state.interestInstructions = InterestInstructions(Method.PAY_NOMINATED, frequency, it.formattedAccountNumber)
                            }

                            postInterestInstructions()
                        }
                    }
                    2 -> {
                        (sessionProvider.accounts?.asSequence()?.filter(EligibleAccountFilter)?.toList() ?: emptyList()).run {
                            if (size > position) {
                                // update the account cell with the selected account
                                val account = get(position)
                                selectedAccount = account
                                accountCell.value.set(AccountLabels.displayName(account))

                                // set state with the account number
                                selectedPayoutFrequency?.let {
                                    state.interestInstructions = InterestInstructions(Method.PAY_NOMINATED, it, account.formattedAccountNumber)
                                }

                                postInterestInstructions()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, any open picker loses its callbacks, so a selection made then does not
        // reach this fragment's listener.
        activity?.supportFragmentManager?.findFragmentByTag("SGDPTAG")?.run {
            if (this is SGDialogPicker) {
                callbacks = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // restores reference on picker to active listener
        activity?.supportFragmentManager?.findFragmentByTag("SGDPTAG")?.run {
            if (this is SGDialogPicker) {
                callbacks = pickerListener
            }
        }
    }

    /**
     * Requires arguments holding a form state, and throws IllegalArgumentException if either is
     * missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            // get state from arguments
            val args = arguments
                    ?: throw IllegalArgumentException("This view logic requires arguments to get the form state.")
            val state: TDState = NorleLorArgs(args).state
                    ?: throw IllegalArgumentException("This view logic requires TDState object object to be passed in it's arguments.")


            // The view model now holds this same state object, and pickerListener later updates
            // its interestInstructions.
            this.state = state

            EventLoggerProvider.EventBuilder().run {
                setId("TDNorleLor:pageShown")
                putData("pageId", "interest")
                build(eventLoggerProvider)
            }
            // Here this is the view model, so the view model registers on the event bus each time
            // the view is created.
            eventBusProvider.register(this)

            state.run {
                // The frequencies of every rate for the term are merged into an EnumSet, which
                // drops duplicates and orders by ordinal; a term with no frequencies gives an empty set.
                term?.let {
                    // get frequencies from matching term
                    val payoutFreqs = rates.filter { rate -> rate.term == it }
                            .map { termRate -> termRate.interestPaymentFrequencies }
                            .fold(ArrayList<Frequency>()) { list, interestpaymentfrequencies ->
                                list.addAll(interestpaymentfrequencies)
                                list
                            }.let { withatmaturity ->
                                withatmaturity.toCollection(EnumSet.noneOf(Frequency::class.java))
                            }

                    payoutFrequencies = payoutFreqs

                    // If only one frequency is offered, compounding reuses the payout set even
                    // when that frequency is AT_MATURITY. Otherwise AT_MATURITY is removed: a set
                    // of AT_MATURITY plus two other frequencies gives two compounding frequencies.
                    compoundingFrequencies = if (payoutFreqs.size == 1) payoutFrequencies else payoutFrequencies.filter { itFrequency -> itFrequency != Frequency.AT_MATURITY }.let { withoutatmaturity -> withoutatmaturity.toCollection(EnumSet.noneOf(Frequency::class.java)) }
                    // An empty set falls back to AT_MATURITY. Otherwise the lowest-ordinal
                    // frequency is picked, because EnumSet iterates in ordinal order.
                    selectedCompoundingFrequency = if (compoundingFrequencies.isEmpty()) Frequency.AT_MATURITY else compoundingFrequencies.first()
                    selectedPayoutFrequency = if (payoutFrequencies.isEmpty()) Frequency.AT_MATURITY else payoutFrequencies.first()

                    // state contains interest instructions
                    // selections will be made based on these instructions
                    val instructions = interestInstructions
                    if (instructions != null) {
                        instructions.run {
                            val frequency = frequency
                            // interest instruction exists for the term
                            when {
                                // A saved payout frequency the term no longer offers clears both
                                // the payout selection and the instructions.
                                method == Method.PAY_NOMINATED -> {
                                    // payout in place
                                    if (payoutFrequencies.contains(frequency)) {
                                        selectedPayoutFrequency = frequency
                                    } else {
                                        // there is no matching payout frequency so reset it
                                        selectedPayoutFrequency = null
                                        state.interestInstructions = null
                                    }
                                }
                                method == Method.ADD_TO_PRINCIPAL -> {
                                    // When compounding is selectable but the saved frequency is
                                    // not offered, the default from above stays selected.
                                    if (isCompoundingSelectable()) {
                                        if (compoundingFrequencies.contains(frequency)) {
                                            selectedCompoundingFrequency = frequency
                                        }
                                    } else {
                                        // compounding is not selectable
                                        // default method to pay nominated
                                        selectedPayoutFrequency?.apply {
                                            // This two-argument instruction carries no account
                                            // number, so compounding that cannot be selected falls
                                            // back to a payout with the default payout frequency.
                                            state.interestInstructions = InterestInstructions(Method.PAY_NOMINATED, this)
                                        } ?: run {
                                            state.interestInstructions = null
                                        }
                                    }

                                }
                            }
                            //has an account been selected previously
                            accountNumber?.let { number ->
                                // so we can remove dashes and compare
                                selectedAccount = sessionProvider.accounts?.firstOrNull { account -> account.formattedAccountNumber.replace("-", "") == number.replace("-", "") }
                            }
                        }
                    } else {
                        // no existing instruction for term
                        // default method is add to term
                        if (isCompoundingSelectable()) {
                            state.interestInstructions = InterestInstructions(Method.ADD_TO_PRINCIPAL, selectedCompoundingFrequency)
                        }
                    }
                }
            }

            // set up the select model
            val defaultOption = selectModel.run {
                // The view model outlives the view, so the options and the change callback are
                // added only on the first setup. Otherwise they would be duplicated. Index 0 is
                // add to term and index 1 is pay out.
                val firstSetup = options.isEmpty()
                if (firstSetup) {
                    options.add(getApplication<Application>().getString(R.string.InterestFragment_AddToTerm))
                    options.add(getApplication<Application>().getString(R.string.InterestFragment_PayOut))
                }

                // only default the option to add to term if it exists in the state
                val defaultOption = if (state.interestInstructions?.method == Method.ADD_TO_PRINCIPAL) 0 else 1
                // show compounding when it's available
                if (isCompoundingSelectable()) {
                    // When compounding is not selectable, compoundingEnabled and selectedIndex are
                    // not touched here.
                    compoundingEnabled.set(true)
                    selectedIndex.set(defaultOption)
                    // register the listener with the selected option observer
                    if (firstSetup) {
                        selectedIndex.addOnPropertyChangedCallback(CompoundingChangeCallback(viewModel))
                    }
                }
                defaultOption
            }

            // Shows the account restored from the saved account number, if one matched.
            selectedAccount?.run {
                accountCell.value.set(AccountLabels.displayName(this))
            }

            // forms
            accountCell.run {
                text.set(getApplication<Application>().getString(R.string.Account))
                hint.set(getApplication<Application>().getString(R.string.Choose))
                // Each form cell gets a click listener built with the view model and index 0.
                iconClickListener.set(AccountsClickListener(viewModel, 0))
            }

            compoundingCell.run {
                text.set(getApplication<Application>().getString(R.string.Frequency))
                hint.set(getApplication<Application>().getString(R.string.Choose))
                iconClickListener.set(CompoundingFrequencyClickListener(viewModel, 0))
            }
            // Refreshes the compounding cell text from the selection worked out above.
            updateCompoundingText(selectedCompoundingFrequency)

            frequencyCell.run {
                text.set(getApplication<Application>().getString(R.string.Frequency))
                hint.set(getApplication<Application>().getString(R.string.Choose))
                iconClickListener.set(PayoutFrequencyClickListener(viewModel, 0))
                // The payout cell shows the selected frequency's label only when one is selected.
                selectedPayoutFrequency?.let {
                    value.set(it.label)
                }
            }
            // set visibilities
            applyPayoutVisibility(isCompoundingSelectable() && defaultOption == 0)
        }
    }
}
