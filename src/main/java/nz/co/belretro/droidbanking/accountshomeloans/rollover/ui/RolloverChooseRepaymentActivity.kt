/*
 * Activity for the rollover repayment step. At construction it injects itself, and in onCreate it
 * binds the layout to a RolloverChooseRepaymentViewModel and loads the rollover form state from
 * the intent extras. It then builds the repayment radio cells and hands each view-model event
 * stream to its own action object. For a loan with an interest-only term, where the chosen option
 * also has interest-only payments, the step-1 option becomes step 2 and no radios are shown.
 * Otherwise the user picks between the alter-amount and alter-maturity options that share the
 * chosen term and product. An OK result from the launched step closes this screen too.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.di2.ActivityInjector
import app.eldarex.rollover.MonthlyRepaymentChangeCallback
import app.eldarex.rollover.RegularRepaymentChangeCallback
import app.eldarex.rollover.RolloverFormStore
import app.rollover.callbacks.ChooseRepaymentCellListener
import app.rollover.callbacks.ChooseRepaymentDialogAction
import app.rollover.callbacks.ChooseRepaymentFinishAction
import app.rollover.callbacks.ChooseRepaymentLaunchAction
import app.rollover.callbacks.ChooseRepaymentResultAction
import app.rollover.callbacks.ChooseRepaymentScrollListener
import app.rollover.callbacks.ChooseRepaymentTitleAction
import app.rollover.databinding.RolloverChooseRepaymentBinding
import nz.co.belretro.droidbanking.R as BaseR
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRepaymentViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.RescheduleOptionCode
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.DateFormats

/**
 * The rollover's repayment step (after the rate is chosen; the choose-rate screen starts it with the form state in
 * its extras). Written from its callers (app/rollover/callbacks/ChooseRepayment*, the choose-rate binding).
 */
class RolloverChooseRepaymentActivity : BNZLoggedInActionBarActivity() {

    /**
     * Lateinit: it is assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RolloverChooseRepaymentViewModel

    /**
     * Set by DataBindingUtil in onCreate, after the view model exists.
     */
    lateinit var viewBinding: RolloverChooseRepaymentBinding

    /** The title shown once the header scrolls away (ChooseRepaymentTitleAction sets it). */
    var label: String = ""

    init {
        // Injection runs in the constructor, so injected members are already set when onCreate
        // runs.
        ActivityInjector.get().inject(this)
    }

    /** The agree-terms step's result: its OK closes this step too. */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The launched step's data goes back to this screen's caller unchanged.
                setResult(Activity.RESULT_OK, result.data)
                // Any result other than OK leaves this screen open so the choice can be changed.
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the binding is given it below.
        viewModel = viewModelFactory.create(RolloverChooseRepaymentViewModel::class.java)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.home_loan_rollover_choose_repayment_activity)
        viewBinding.viewModel = viewModel
        // Both listeners hold this activity so they can act on it.
        viewBinding.recyclerView.setOnCellClickListener(ChooseRepaymentCellListener(this))
        viewBinding.scrollView.setOnScrollChangeListener(ChooseRepaymentScrollListener(this))
        // The action-bar title starts blank.
        title = ""
        // Throws IllegalArgumentException with this message when the intent has no extras, so the
        // screen never runs without state.
        val extras = requireNotNull(intent.extras) { "This view model requires arguments to return the Rollover Term Loan State" }
        // formState must be set before showRepaymentChoices, which reads it right away.
        viewModel.formState = requireNotNull(RolloverFormStore(extras).state) {
            "This view model requires Rollover Home Loan State object to be passed in it's arguments"
        }
        // Builds the cells before the event observers are attached.
        showRepaymentChoices(viewModel)
        // The activity is each observer's lifecycle owner, so delivery stops once it is destroyed.
        with(viewModel.events) {
            completion.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentFinishAction(this@RolloverChooseRepaymentActivity))
            navigation.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentResultAction(this@RolloverChooseRepaymentActivity))
            // The binding's Next posts the agree-terms intent here (as chooseRepaymentEvent in RolloverChangeRepaymentActivity).
            activityResult.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentLaunchAction(this@RolloverChooseRepaymentActivity))
            dialog.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentDialogAction(this@RolloverChooseRepaymentActivity))
            // Message events go to the title action.
            message.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentTitleAction(this@RolloverChooseRepaymentActivity))
        }
        // Replaces the default up icon with a back arrow.
        supportActionBar?.setHomeAsUpIndicator(BaseR.drawable.sg_icon_arrow_back_blue_24dp)
        // The new screen slides in from the right while the old one does not animate.
        overridePendingTransition(BaseR.anim.slide_in_from_right, BaseR.anim.sg_noanim)
    }

    /**
     * The cells the older copy of this screen (old/rollover/ui) builds, with this view model's members: for a chosen
     * rate without interest-only payments, the choice of keeping the term with the option's repayment ("R") or keeping
     * the repayment with a new maturity date ("M", where the bank offers it), the loan's current way selected (step 2);
     * then the forecast disclosure.
     */
    private fun showRepaymentChoices(model: RolloverChooseRepaymentViewModel) = with(model) {
        // Throws if the account's home-loan detail has not been loaded.
        val detail = requireNotNull(formState.account?.homeLoanDetail) { "The account detail must be loaded" }
        // The option picked on the rate step; it must be present.
        val selected = requireNotNull(formState.selectedRolloverOptionStep1) { "No rollover option has been selected" }
        // The flag stays set while the initial radio check is made and is cleared only after every
        // cell is added.
        suppressEvents = true
        // "Choose" wording when the selected option has no interest-only payments, otherwise the
        // plain "your repayment" title.
        label = getString(if (selected.interestOnlyPayments == null) R.string.HomeLoan_Rollover_ChooseYourRepayment else R.string.HomeLoan_Rollover_YourRepayment)
        cells.text.set(label)
        // With interest-only on both the loan and the option there is nothing to choose: step 2 is
        // step 1 and only the disclosure follows.
        if (detail.interestOnlyTerm != null && selected.interestOnlyPayments != null) {
            formState.selectedRolloverOptionStep2 = selected
        } else {
            // Options with the chosen fixed term and product differ only in how they reschedule.
            val sameRate = requireNotNull(formState.rolloverOptions).rolloverOptions.filter { it.fixedTerm == selected.fixedTerm && it.product == selected.product }
            // first() throws NoSuchElementException if no alter-amount option exists, so one is
            // required. The alter-date option is optional.
            val byAmount = sameRate.first { it.rescheduleOption.code == RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT }
            val byDate = sameRate.firstOrNull { it.rescheduleOption.code == RescheduleOptionCode.ALTER_MATURITY_DATE }
            val repayment = requireNotNull(detail.repayment) { "The repayment must be loaded" }
            // Sign of new versus current repayment. For example, 1,250 against 1,200 gives a
            // positive value: an increase, or the minimum title when no alter-date option exists.
            val delta = byAmount.firstRepayment.amount.compareTo(repayment.next.amount)
            val group = SGCellRadioGroupModel()
            group.items.add(repaymentRadio(byAmount, when {
                delta > 0 && byDate == null -> R.string.HomeLoan_Rollover_RepaymentMinimum
                delta > 0 -> R.string.HomeLoan_Rollover_RepaymentIncrease
                delta < 0 -> R.string.HomeLoan_Rollover_RepaymentDecrease
                else -> R.string.HomeLoan_Rollover_RepaymentKeep
            }, repayment.frequency.code.label, buildEndDateMessage(byAmount.finalRepayment.date, detail.maturityDate)))
            group.items[0].checked.addOnPropertyChangedCallback(RegularRepaymentChangeCallback(group.items[0], model, byAmount))
            if (byDate != null) {
                // Keep the repayment when the current one covers the alter-date option's first
                // repayment. For example, 1,200 against 1,150 gives Keep; 1,100 gives Minimum.
                val title = if (repayment.next.amount >= byDate.firstRepayment.amount) R.string.HomeLoan_Rollover_RepaymentKeep else R.string.HomeLoan_Rollover_RepaymentMinimum
                group.items.add(repaymentRadio(byDate, title, repayment.frequency.code.label,
                    getString(R.string.HomeLoan_Rollover_EndDateNew, byDate.finalRepayment.date.toString(DateFormats.longDateJoda))))
                group.items[1].checked.addOnPropertyChangedCallback(MonthlyRepaymentChangeCallback(group.items[1], model, byDate))
            }
            // A step-2 choice made earlier wins over the loan's current reschedule option.
            val current = formState.selectedRolloverOptionStep2?.rescheduleOption?.code ?: detail.rescheduleOption?.code
            // Item 1 is checked only when the alter-date radio exists and the current code is
            // alter-maturity; otherwise item 0. Checking it fires the callbacks added above.
            group.items[if (byDate != null && current == RescheduleOptionCode.ALTER_MATURITY_DATE) 1 else 0].checked.set(true)
            cells.cellModels.add(group)
            cells.cellModels.add(SGCellSectionLineBreakModel())
        }
        // The disclosure is added on both paths.
        addForecastDisclosureCell(selected, detail)
        suppressEvents = false
    }

    /** One repayment choice: its repayment and frequency, its end date and the repayments the option makes. */
    private fun repaymentRadio(option: RolloverOption, title: Int, frequency: String, endDate: String) = SGCellRadioModel().apply {
        // One less than the repayments remaining, e.g. 120 gives 119. It is used both to choose
        // the plural form and as its first argument.
        val remaining = option.numberRepaymentsRemaining - 1
        // The title string takes the first repayment amount and the frequency label.
        label.set(getString(title, money(option.firstRepayment.amount), frequency))
        visible.set(true) // the title wraps: the radio binding's wrap flag (the older copy sets it as titleMultiline)
        // The end-date text is followed by the plural text with the count and the first and final
        // amounts.
        var text = endDate + resources.getQuantityString(R.plurals.HomeLoan_Rollover_CCCFA, remaining, remaining,
            money(option.firstRepayment.amount), money(option.finalRepayment.amount))
        // Totals to maturity are appended only when the option has them and its disclosure
        // requires them.
        option.totalsToMaturity?.takeIf { option.disclosureRequiresTotalsToMaturity }?.let {
            text += getString(R.string.HomeLoan_Rollover_LessSevenYearsPart2, money(it.repayments), money(it.interestPayments))
        }
        description.set(text)
    }

    /**
     * Format with the currency symbol and thousands separators, no suffix, and a minus sign for
     * negative amounts.
     */
    private fun money(amount: Money) =
        amount.format(Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show)
}
