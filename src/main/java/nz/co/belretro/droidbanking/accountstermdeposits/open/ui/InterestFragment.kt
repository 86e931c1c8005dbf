/*
 * Drives the interest choices for a term deposit: add interest to the principal or pay it out, at
 * which frequency, and into which account. The view model factory is injected when the fragment is
 * constructed. onCreateView builds the view model and binds one selector and three form fields.
 * onStart then fills them once from the state passed in the arguments. Picker events from the view
 * model become SGDialogPicker dialogs, and their selections return through pickerListener, which
 * rewrites the shared state's interest instructions and republishes validity.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cells.BundledCellModels
import app.databinding9.ThreeFormSelectBinding
import app.di15.TermDepositComponentHolder
import app.ui.extensions.AccountLabels
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.InterestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker
import nz.co.belretro.droidbanking.ui.BNZFragment
import app.di17.AccountEligibilityPredicate
import app.di17.CompoundingChangeCallback
import app.di17.MaturityInstructionsViewModel
import app.di17.SavedStateBundle
import app.termdeposit.AccountsClickListener
import app.termdeposit.CompoundingFrequencyClickListener
import app.termdeposit.PayoutFrequencyClickListener
import java.util.EnumSet

class InterestFragment : BNZFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MaturityInstructionsViewModel

    lateinit var binding: ThreeFormSelectBinding

    /**
     * Handles a picker choice, where pickerId 0 is the compounding frequency, 1 is the payout
     * frequency and 2 is the payout account. Nothing happens while the state holds no interest
     * instructions. A position past the end of the matching list is ignored, so a stale dialog
     * cannot index out of range.
     */
    val pickerListener = object : SGDialogPicker.DialogPickerCallbacks {
        override fun onSelectionChanged(position: Int, pickerId: Int) {
            viewModel.state.interestInstructions?.apply {
                when (pickerId) {
                    // Keeps the current method and account and only swaps in the new compounding
                    // frequency. The position is read as an index into the EnumSet, whose
                    // iteration follows enum declaration order.
                    0 -> {
                        if (position < viewModel.compoundingFrequencies.size) {
                            viewModel.selectedCompoundingFrequency =
                                viewModel.compoundingFrequencies.elementAt(position)
                            viewModel.updateCompoundingLabel(viewModel.selectedCompoundingFrequency)
                            viewModel.state.interestInstructions = InterestInstructions(
                                this.method,
                                this.accountNumber,
                                viewModel.selectedCompoundingFrequency
                            )
                            viewModel.publishValidity()
                        }
                    }
                    // Choosing a payout frequency always switches the method to PAY_NOMINATED and
                    // keeps the current account number. Its label goes into compoundingFields,
                    // which is the field bound to the tertiary form.
                    1 -> {
                        if (position < viewModel.payoutFrequencies.size) {
                            viewModel.selectedPayoutFrequency =
                                viewModel.payoutFrequencies.elementAt(position)
                            viewModel.compoundingFields.value.set(viewModel.selectedPayoutFrequency.label())
                            viewModel.state.interestInstructions = InterestInstructions(
                                Method.PAY_NOMINATED,
                                this.accountNumber,
                                viewModel.selectedPayoutFrequency
                            )
                            viewModel.publishValidity()
                        }
                    }
                    // The account list is rebuilt here with the same eligibility filter. The
                    // position is therefore only meaningful if the session's accounts and their
                    // order are unchanged since the picker was shown. A null account list becomes
                    // empty, and the choice is dropped.
                    2 -> {
                        val accounts =
                            viewModel.sessionProvider.getAccounts()?.asSequence()
                                ?.filter(AccountEligibilityPredicate)?.toList()
                                ?: emptyList()
                        if (accounts.size > position) {
                            val account = accounts[position]
                            viewModel.account = account
                            viewModel.payoutFields.value.set(AccountLabels.displayName(account))
                            viewModel.state.interestInstructions = InterestInstructions(
                                Method.PAY_NOMINATED,
                                account.enterpriseAccountId,
                                viewModel.selectedPayoutFrequency
                            )
                            viewModel.publishValidity()
                        }
                    }
                }
            }
        }
    }

    init {
        // Injection runs during construction, so viewModelFactory is already set when onCreateView
        // reads it.
        TermDepositComponentHolder.getComponent().injectInterestFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(MaturityInstructionsViewModel::class.java)

        // Each event becomes a new picker dialog whose cell models, display index, header and
        // footer travel in its arguments bundle. Observing with viewLifecycleOwner stops delivery
        // once the view is destroyed.
        viewModel.pickerEvents.observe(viewLifecycleOwner, Observer { event ->
            val bundle = Bundle()
            val models = BundledCellModels(bundle)
            models.setModels(event.accounts)
            models.setDisplayIndex(event.dialogId)
            models.setHeaderText(event.headerText)
            models.setFooterText(event.footerText)

            val dialog = SGDialogPicker().apply {
                arguments = bundle
            }

            // Without an activity the event is dropped and no dialog is shown.
            activity?.apply {
                dialog.show(this, pickerListener)
            }
        })

        binding = ThreeFormSelectBinding.inflate(inflater)

        binding.viewModel = viewModel

        // tertiaryForm gets compoundingFields, which onStart and the picker fill with the payout
        // frequency label.
        binding.selector.bindModel(viewModel.pickerModel)
        binding.primaryForm.setFormModel(viewModel.compoundingFrequencyField)
        binding.secondaryForm.setFormModel(viewModel.payoutFields)
        binding.tertiaryForm.setFormModel(viewModel.compoundingFields)

        return binding.root
    }

    /**
     * Clears the callbacks of a picker found under the tag, so no selection reaches this fragment
     * while it is paused. onResume puts them back, which also rewires a picker restored after the
     * fragment was recreated.
     */
    override fun onPause() {
        super.onPause()
        activity?.apply {
            val listener = (supportFragmentManager.findFragmentByTag("SGDPTAG")
                as? SGDialogPicker
                )
            listener?.apply {
                callbacks = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            val listener = (supportFragmentManager.findFragmentByTag("SGDPTAG")
                as? SGDialogPicker
                )
            listener?.apply {
                callbacks = this@InterestFragment.pickerListener
            }
        }
    }

    /**
     * Throws unless the arguments and a saved state inside them are present. The isCompounding
     * flag makes the set-up below run once per view model, so a later start neither re-adds picker
     * options nor resets the user's choices.
     */
    override fun onStart() {
        super.onStart()
        arguments?.apply {
            with(viewModel) {
                // the view model is set up only once
                if (!isCompounding) {

                    state = SavedStateBundle(this@apply).savedState ?:
                            throw IllegalArgumentException("This view logic requires TDState object object to be passed in it's arguments.")

                    // The page view is logged only on that first set-up.
                    EventLoggerProvider.EventBuilder().apply {
                        setId("TDOpen:pageShown")
                        putData(
                            "pageId",
                            "interest"
                        )
                        build(eventLoggerProvider)
                    }

                    state.selectedTerm?.apply {
                        // The frequencies offered for the selected term are the union of those on
                        // each matching rate. They are collected into an EnumSet, so duplicates
                        // collapse and the order follows the enum.
                        val rates = state.rates.filter { it.term == this }
                        payoutFrequencies =
                            rates.flatMap { it.interestPaymentFrequencies }.toCollection(EnumSet.noneOf(Frequency::class.java))
                        // Compounding choices drop AT_MATURITY unless it is the only frequency
                        // offered. Offering just AT_MATURITY gives {AT_MATURITY} for both sets,
                        // while AT_MATURITY plus one other frequency F gives compounding {F}.
                        compoundingFrequencies = if (payoutFrequencies.size == 1) {
                            payoutFrequencies
                        } else {
                            payoutFrequencies.filter { it != Frequency.AT_MATURITY }.toCollection(EnumSet.noneOf(Frequency::class.java))
                        }

                        // Each default is the first frequency in enum order, falling back to
                        // AT_MATURITY when its set is empty.
                        selectedPayoutFrequency =
                            if (payoutFrequencies.isEmpty()) Frequency.AT_MATURITY else payoutFrequencies.first()
                        selectedCompoundingFrequency =
                            if (compoundingFrequencies.isEmpty()) Frequency.AT_MATURITY else compoundingFrequencies.first()

                        // restore the previous interest instructions, or set up defaults
                        val previousInterestInstructions = state.interestInstructions
                        // A restored frequency is kept only if it is still offered for this term;
                        // otherwise the default above stays.
                        previousInterestInstructions?.apply {
                            val previousFrequency = this.frequency

                            if (this.method == Method.PAY_NOMINATED) {
                                previousFrequency?.apply {
                                    if (payoutFrequencies.contains(this)) {
                                        selectedPayoutFrequency = this
                                    }
                                }
                            } else {
                                // An add-to-principal choice cannot stand when
                                // isFrequencySelectionValid fails. It is replaced by a pay-out
                                // instruction with no account and the default payout frequency.
                                if (this.method == Method.ADD_TO_PRINCIPAL) {
                                    if (isFrequencySelectionValid()) {
                                        previousFrequency?.apply {
                                            if (compoundingFrequencies.contains(this)) {
                                                selectedCompoundingFrequency = this
                                            }
                                        }
                                    } else {
                                        state.interestInstructions =
                                            InterestInstructions(
                                                Method.PAY_NOMINATED,
                                                null,
                                                selectedPayoutFrequency
                                            )
                                    }
                                }
                            }

                            // The account lookup uses the account number of the instructions read
                            // from state before any replacement above.
                            this.accountNumber?.apply {
                                account = sessionProvider.getAccountById(this)
                            }
                        } ?: if (isFrequencySelectionValid()) {
                            state.interestInstructions =
                                InterestInstructions(
                                    Method.ADD_TO_PRINCIPAL,
                                    null,
                                    selectedCompoundingFrequency
                                )
                        } else {
                            state.interestInstructions =
                                InterestInstructions(
                                    Method.PAY_NOMINATED,
                                    account?.enterpriseAccountId,
                                    selectedPayoutFrequency
                                )
                        }
                    }

                    state.interestInstructions?.apply {
                        // value is 1 for ADD_TO_PRINCIPAL and 0 otherwise.
                        val value = (this.method == Method.ADD_TO_PRINCIPAL).let {
                            if (it) 1 else 0
                        }

                        // The options are added in this order, so index 0 means add to term and
                        // index 1 means pay out.
                        pickerModel.apply {
                            options.add(context.getString(R.string.InterestFragment_AddToTerm))
                            options.add(context.getString(R.string.InterestFragment_PayOut))

                            if (isFrequencySelectionValid()) {
                                principalEnabled.set(isFrequencySelectionValid())
                                // value xor 1 maps ADD_TO_PRINCIPAL (1) to index 0 and pay out (0)
                                // to index 1. The change callback is attached only after this set,
                                // so the initial selection does not trigger it.
                                selectedIndex.set(value xor 1)
                                selectedIndex.addOnPropertyChangedCallback(CompoundingChangeCallback(this@with))
                            }
                        }

                        account?.apply {
                            payoutFields.value.set(
                                AccountLabels.displayName(
                                    this
                                )
                            )
                        }

                        payoutFields.text.set(context.getString(R.string.InterestFragment_ToAccount))
                        payoutFields.hint.set(context.getString(R.string.Choose))
                        payoutFields.iconClickListener.set(AccountsClickListener(this@with, 1))

                        compoundingFrequencyField.text.set(context.getString(R.string.Frequency))
                        compoundingFrequencyField.hint.set(context.getString(R.string.Choose))
                        compoundingFrequencyField.iconClickListener.set(
                            CompoundingFrequencyClickListener(
                                this@with,
                                1
                            )
                        )
                        updateCompoundingLabel(selectedCompoundingFrequency)

                        // With fewer than two compounding choices the field uses its compact
                        // style; the same rule applies to the payout frequencies below.
                        if (compoundingFrequencies.size < 2) {
                            compoundingFrequencyField.useCompactStyle()
                        }

                        compoundingFields.text.set(context.getString(R.string.Frequency))
                        compoundingFields.hint.set(context.getString(R.string.Choose))
                        compoundingFields.iconClickListener.set(
                            PayoutFrequencyClickListener(
                                this@with,
                                1
                            )
                        )
                        // compoundingFields carries the payout frequency label, matching what
                        // pickerId 1 writes.
                        compoundingFields.value.set(selectedPayoutFrequency.label())

                        if (payoutFrequencies.size < 2) {
                            compoundingFields.useCompactStyle()
                        }

                        // The compounding controls are enabled only when frequency selection is
                        // valid and the method is ADD_TO_PRINCIPAL.
                        setCompoundingEnabled(isFrequencySelectionValid() && value != 0)
                        publishValidity()
                    }
                }

                // The flag is set even when no term is selected, so the set-up is not retried on a
                // later start.
                isCompounding = true
            }
        } ?: throw IllegalArgumentException("This view logic requires arguments to get the TD state.")
    }
}
