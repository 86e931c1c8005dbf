/*
 * Shows the term-choice step of opening a term deposit: a header, a group selector and a list of
 * term radio cells, all bound to a TermSelectionViewModel built from an injected factory.
 * onCreateView inflates the binding and sets viewModel, which onViewCreated then relies on.
 * onViewCreated reads the saved state from the arguments, filters and de-duplicates its rates by
 * the amount, and fills the featured, first-half and second-half groups only when all three are
 * empty. It then selects the group holding a checked cell, or group 0, and posts a FormValidEvent
 * saying whether a term is chosen.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding9.HeaderListBinding as OpenChooseTermFragmentBinding
import app.di15.TermDepositComponentHolder
import javax.inject.Inject
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.ui.BNZFragment
import app.di17.FormValidEvent
import app.di17.OwnerRefreshCallback
import app.di17.SavedStateBundle
import app.di17.TermSelectionViewModel
import termdeposit.ChooseTermListener
import app.drameza.TermDepositRate

class ChooseTermFragment : BNZFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TermSelectionViewModel
    private lateinit var binding: OpenChooseTermFragmentBinding

    //<editor-fold desc="Lifecycle Callbacks">
    init {
        // Injection runs at construction, so viewModelFactory is set before onCreateView reads it.
        TermDepositComponentHolder.getComponent().injectChooseTermFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so its groups and selections persist while
        // the fragment does.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(TermSelectionViewModel::class.java)
        binding = OpenChooseTermFragmentBinding.inflate(inflater)
        binding.viewModel = viewModel

        // Setting up the header
        val headerModel = viewModel.headerModel
        binding.header.bindModel(headerModel)

        // Setting up the group selection
        binding.select.bindModel(viewModel.selectModel)

        // Setup the list
        val chooseTermListener = ChooseTermListener()
        binding.list.setOnCellClickListener(chooseTermListener)
        binding.list.isNestedScrollingEnabled = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing saved state each end in an IllegalArgumentException
        // rather than an empty page.
        val args = arguments ?: throw IllegalArgumentException(
            "This view logic requires arguments to get the TD state."
        )
        val tdState = SavedStateBundle(args).savedState ?: throw IllegalArgumentException(
            "This view logic requires TDState object object to be passed in it's arguments."
        )
        viewModel.state = tdState

        EventLoggerProvider.EventBuilder().apply {
            setId("TDOpen:pageShown")
            putData("pageId", "term")
        }.build(viewModel.eventLoggerProvider)

        // Populating page data.
        viewModel.loadingFlag.value = true

        // Main details of the header
        val context = viewModel.context
        viewModel.headerModel.apply {
            title.set(context.getString(R.string.ChooseTermFragment_Term))
            value.set(context.getString(R.string.TermDepositNorleLor_OnlineRate))
            gravity.set(Gravity.END)
            valueVisible.set(true)
            subtitle.set(context.getString(R.string.TermDepositNorleLor_AdvertisedRate))
        }

        // All rates, leaving out those whose minimum is above or maximum below the amount
        val allRates: List<TermDepositRate> =
            viewModel.state.rates.filter {
                // Keeps rates whose range includes the amount, bounds inclusive: for amount 5000,
                // min 5000/max 10000 stays, min 6000 is dropped. groupBy then keeps the first rate
                // for each term, interest rate and addToPrincipal combination, in original order.
                !(it.minAmount > viewModel.state.amount ||
                    it.maxAmount < viewModel.state.amount)
            }
                .groupBy { listOf(it.term, it.interestRate, it.addToPrincipal) }
                .values
                .map { it[0] }

        // Featured rates
        val defaultModelGroup = viewModel.defaultGroup
        val groupsEmpty = defaultModelGroup.items.isEmpty() &&
            viewModel.firstGroup.items.isEmpty() && viewModel.secondGroup.items.isEmpty()
        // Filling only when every group is empty keeps existing models and their checked state.
        // The split uses integer division: with 5 rates, size/2 is 2, so indices 0–1 go to the
        // first group and 2–4 to the second; an odd count puts the extra rate in the second.
        if (groupsEmpty) {
            defaultModelGroup.items += viewModel.buildTermModels(
                allRates.filter {
                    it.isFeatured
                }
            )

            // First half rates
            viewModel.firstGroup.items += viewModel.buildTermModels(
                allRates.filterIndexed { index, _ -> index < allRates.size / 2 }
            )

            // Second half rates
            viewModel.secondGroup.items += viewModel.buildTermModels(
                allRates.filterIndexed { index, _ -> index >= allRates.size / 2 }
            )
        }

        // Whether featured rates exist decides both the selector options and the group indices
        // used below.
        val useDefault = defaultModelGroup.items.isNotEmpty()
        val selectModel = viewModel.selectModel

        // Setup the "options" text
        if (selectModel.options.isEmpty()) {
            // Featured is added first so option positions match the group positions in items;
            // options are only built once.
            if (useDefault) {
                selectModel.options += context.getString(R.string.TermDepositNorleLor_Featured)
            }
            selectModel.options += context.getString(R.string.TermDepositNorleLor_ShortTerm)
            selectModel.options += context.getString(R.string.TermDepositNorleLor_LongTerm)
        }

        // Setup selection from dropdown
        val ownerRefreshCallback = OwnerRefreshCallback(viewModel)
        val selectedIndex = selectModel.selectedIndex
        // Changes to the selector's index are passed to OwnerRefreshCallback, built around the
        // view model.
        selectedIndex.addOnPropertyChangedCallback(ownerRefreshCallback)

        // Termmodels
        val group = SGCellRadioGroupModel()
        // termModels is reset to a single fresh radio group on each view creation.
        viewModel.termModels.apply {
            clear()
            add(group)
        }

        // Manage the list
        val items =
            if (useDefault) {
                // Each group is paired with its position in the selector; without featured rates
                // the short and long groups shift down to 0 and 1.
                listOf(
                    defaultModelGroup.items to 0,
                    viewModel.firstGroup.items to 1,
                    viewModel.secondGroup.items to 2
                )
            } else {
                listOf(
                    viewModel.firstGroup.items to 0,
                    viewModel.secondGroup.items to 1
                )
            }
        // The labelled run lets return@loop stop at the first group containing a checked cell,
        // skipping the fallback. Example: no featured rates and a checked cell only in the second
        // group gives index 1; nothing checked gives 0.
        run loop@{
            items.forEach { pair ->
                val (pairItems, groupIndex) = pair
                if (pairItems.any { model -> model.checked.get() }) {
                    selectedIndex.set(groupIndex)
                    viewModel.selectGroup(groupIndex)
                    return@loop
                }
            }
            viewModel.selectGroup(0)
        }

        // Report whether the state of the page is valid
        val state = viewModel.state
        // The form is valid only once the state already holds a selected term.
        val isValid = state.selectedTerm != null
        val formValidEvent = FormValidEvent(isValid, state, false)
        viewModel.eventBusProvider.post(formValidEvent)
    }
    //</editor-fold>
}
