/*
 * Shows the repayment step of a home loan rollover. onCreate reads a RolloverFormState from the
 * intent extras and checks that the account, its detail and the step-one option are present, then
 * fills the view model's uiState cells. When the account has no interest-only term or the chosen
 * option has no interest-only payments, it builds a radio group: keep the term with a new
 * repayment, or keep the repayment with a new maturity date. When the option has interest-only
 * payments, it lists interest-only and principal-and-interest rows and sets the step-two option to
 * the step-one option. All building runs only when the session has not expired and while
 * suppressEvents is set; Back and Up both write the form state into an intent and post it to
 * intentEvent.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.f0_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import databinding.HomeLoanOldRolloverChooseRepaymentActivityBinding
import dialogs.DialogObserver
import dialogs.ErrorObserver
import formatting.AmountFormatter
import homeloanrollover.BundleReader
import homeloanrollover.MaturityDateOptionCallback
import homeloanrollover.RepaymentAmountOptionCallback
import money.MoneyFormatter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.requiresCalculationMethod
import nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic.RolloverChooseRepaymentViewModel
import nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic.RolloverFormState
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.InterestStructureType
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.RescheduleOptionCode
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.DateFormatHolder
import progress.ProgressObserver
import repaymentcallbacks.RepaymentCellClickListener
import repaymentcallbacks.RepaymentFinishObserver
import repaymentcallbacks.RepaymentNavigationObserver
import scrolling.ToolbarScrollListener

/**
 * Hosts the repayment screen; the view model comes from viewModels, so formState and uiState live
 * on across configuration changes while onCreate builds the cells again on each creation.
 */
class RolloverChooseRepaymentActivity : Hilt_RolloverChooseRepaymentActivity() {

    /**
     * Assigned in onCreate before any other member uses it; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var viewBinding: HomeLoanOldRolloverChooseRepaymentActivityBinding

    /**
     * Holds formState, uiState, the event LiveData and the repository that both exit paths use to
     * build the result intent.
     */
    val viewModel by viewModels<RolloverChooseRepaymentViewModel>()

    var summary = ""

    /**
     * Registered as a field initialiser so the launcher exists before the activity is started,
     * which the activity result API requires; the callback object is passed in as built here.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), f0_2(this, 2))

    /**
     * System Back does not simply finish the activity: it logs, packs the current formState into
     * an intent from the repository and posts it to intentEvent, exactly as the Up button does in
     * onOptionsItemSelected.
     */
    override fun onBackPressed() {
        with(viewModel) {
            logFinaliseRepayment()
            val intent = repository.buildIntent().also {
                // The form state is written into the new intent's extras so the step-two choice
                // made here travels back with it.
                BundleReader(it, repository).putFormState(formState)
            }
            // Posting the intent is the only action taken here; any navigation that follows
            // depends on whoever observes intentEvent.
            intentEvent.value = intent
        }
    }

    /**
     * Builds the whole screen in one pass: binding setup, then the cell list from formState, then
     * titles and analytics, then the event observers. If the session has expired, the cell
     * building is skipped but the observers, up icon and transition are still set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.home_loan_old_rollover_choose_repayment_activity
        )
        // Binding the view model lets the layout read uiState (title and cells) directly.
        viewBinding.setViewModel(viewModel)
        // Cell taps go to RepaymentCellClickListener, which is given this activity.
        viewBinding.recyclerView.setCellClickListener(RepaymentCellClickListener(this))
        // The list sits inside a scroll view, so nested scrolling is turned off and the outer
        // scrollView does all scrolling, which ToolbarScrollListener below tracks.
        viewBinding.recyclerView.setNestedScrollingEnabled(false)
        viewBinding.scrollView.setOnScrollChangeListener(ToolbarScrollListener(this))
        // The toolbar title starts empty; the screen's title is pushed through uiState.title and
        // titleEvent later.
        title = ""
        with(viewModel) {
            val bundle = intent.extras
            // Everything that reads the extras and builds cells runs only for a live session.
            if (!sessionProvider.isSessionExpired()) {
                // Set for the whole build and cleared only at the very end, so the radio select
                // calls below, which fire the callbacks registered on cellState, happen while it
                // is true. An exception thrown part way leaves it set.
                suppressEvents = true
                // Missing extras, a missing or wrong "KS" entry, or a null account, account
                // detail, reschedule option or step-one option all stop onCreate with an exception
                // rather than showing a partial screen.
                requireNotNull(bundle) { "This view logic requires arguments to return the Rollover Term Loan State" }
                // The cast is to a nullable type, so a missing entry becomes null and is caught by
                // the check that follows; a value of another type would throw ClassCastException
                // here.
                val succeed = BundleReader(bundle).getParcelable("KS") as RolloverFormState?
                requireNotNull(succeed) { "This view logic requires Rollover Home Loan State object to be passed in it's arguments" }
                formState = succeed
                // Clears any message left from an earlier screen before building.
                messageEvent.value = null
                val rolloverState = formState
                val homeloanAccount = rolloverState.account
                    ?: throw IllegalArgumentException("The account can't be null for loan we are about to rollover")
                val homeloanAccountDetail = homeloanAccount.accountDetail
                    ?: throw IllegalArgumentException("The account detail can't be null for loan we are about to rollover")
                val currentRescheduleOption = homeloanAccountDetail.rescheduleOption
                    ?: throw IllegalArgumentException("current reschedule option must be loaded")

                // The step-one option (term, product and payments chosen earlier) drives
                // everything below; the error text lists the loaded options to help diagnose a bad
                // handoff.
                val selectedOption = rolloverState.selectedRolloverOptionStep1 ?: throw IllegalStateException(
                    "No rollover option has been selected. " +
                        "The rollover options are : ${rolloverOptionsDescription()}"
                )

                // fullDateFormatter is used for most dates below; the interest-only section header
                // uses shortDateFormatter instead.
                val dateFormatter = RolloverChooseRepaymentViewModel.fullDateFormatter
                // Non-null only when the loan currently has an interest-only term; this decides
                // both which section is built and whether the interest-only notice is shown.
                val latestTermOnLoanAccount = homeloanAccountDetail.interestOnlyTerm
                val state = uiState
                // Principal-and-interest choice path: taken when the account has no interest-only
                // term or the selected option has no interest-only payments. The interest-only
                // section further down is built independently whenever the option has
                // interest-only payments, so both can run for the same option.
                if (latestTermOnLoanAccount == null || selectedOption.interestOnlyPayments == null) {

                    // A step-two option saved earlier (for example, when coming back to this
                    // screen) takes priority when picking the preselected radio.
                    val repaymentOptionToDisplay = rolloverState.selectedRolloverOptionStep2
                    val infoRadioModel = SGCellRadioGroupModel()

                    // Looks up the variant of the chosen term and product that keeps the term and
                    // changes the repayment amount; it is mandatory, and rolloverOptions must
                    // already be loaded or the !! throws. Matching is on fixedTerm and product
                    // equality plus the reschedule code, and find returns the first match.
                    val rolloverWithPAndIPayment = formState.rolloverOptions!!.rolloverOptions.find {
                        it.fixedTerm == selectedOption.fixedTerm
                                && it.product == selectedOption.product
                                && it.rescheduleOption.code == RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT
                    } ?: throw IllegalStateException(
                        "There is no rollover option with repayment amount payment schedule for given term - " +
                            "years: '${selectedOption.fixedTerm.years}', " +
                            "months: '${selectedOption.fixedTerm.months}', " +
                            "days: '${selectedOption.fixedTerm.days}', " +
                            "product '${selectedOption.product.code}' and " +
                            "schedule code '${RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT}'. " +
                            "The rollover options : ${rolloverOptionsDescription()}"
                    )

                    // The same lookup for the variant that keeps the repayment and moves the
                    // maturity date; it is optional, and when it is null the maturity radio gets
                    // no callback, is never preselected and gets no title, so it is left out of
                    // the group.
                    val rolloverWithChangedMaturityDate = formState.rolloverOptions!!.rolloverOptions.find {
                        it.fixedTerm == selectedOption.fixedTerm
                                && it.product == selectedOption.product
                                && it.rescheduleOption.code == RescheduleOptionCode.ALTER_MATURITY_DATE
                    }

                    // Two choices: keep the term with a new repayment, or keep the repayment with a new maturity date
                    val labelTerm = SGCellRadioModel().apply {
                        // Both radios allow multi-line titles and show a description, since the
                        // titles carry amounts and the descriptions carry end dates and disclosure
                        // text.
                        titleMultiline.set(true)
                        descriptionVisible.set(true)
                        titleTextSize.set(R.dimen.SG_TextSize_Small)
                        // Changes to this radio's cellState are handed to
                        // RepaymentAmountOptionCallback along with the view model and the
                        // repayment-amount option.
                        cellState.addOnPropertyChangedCallback(
                            RepaymentAmountOptionCallback(
                                this,
                                this@with,
                                rolloverWithPAndIPayment
                            )
                        )
                    }

                    val labelMaturity = SGCellRadioModel().apply {
                        titleMultiline.set(true)
                        descriptionVisible.set(true)
                        titleTextSize.set(R.dimen.SG_TextSize_Small)
                        // Registered only when a maturity-date variant exists, so the callback is
                        // never built around a null option.
                        rolloverWithChangedMaturityDate?.let {
                            cellState.addOnPropertyChangedCallback(
                                MaturityDateOptionCallback(
                                    this,
                                    this@with,
                                    it
                                )
                            )
                        }
                    }

                    // Preselection order: a saved step-two choice first, then the loan's current
                    // reschedule option, and the term radio otherwise. The maturity radio is
                    // chosen only when the source says ALTER_MATURITY_DATE and that variant
                    // exists. For example, a saved ALTER_MATURITY_DATE choice with no maturity
                    // variant falls back to the term radio.
                    if (repaymentOptionToDisplay != null) {
                        if (repaymentOptionToDisplay.rescheduleOption.code == RescheduleOptionCode.ALTER_MATURITY_DATE &&
                            rolloverWithChangedMaturityDate != null
                        ) {
                            labelMaturity.select()
                        } else {
                            labelTerm.select()
                        }
                    } else if (currentRescheduleOption.code == RescheduleOptionCode.ALTER_MATURITY_DATE &&
                        rolloverWithChangedMaturityDate != null
                    ) {
                        labelMaturity.select()
                    } else {
                        labelTerm.select()
                    }

                    // The current repayment and maturity date are the baseline that the new
                    // repayment is compared with and that the new end date is described against.
                    val currentRepaymentFrequency = homeloanAccountDetail.repayment
                        ?: throw IllegalArgumentException("The repayment of home loan can't be null for loan we are about to rollover")
                    val currentMaturityDate = homeloanAccountDetail.maturityDate
                        ?: throw IllegalArgumentException("The home loan's maturity date can't be null for loan we are about to rollover")

                    // The current payment must be present or the !! throws.
                    val currentRepayment = currentRepaymentFrequency.payment!!.amount

                    // The repayment-amount variant's first repayment is the "new repayment" shown
                    // on the term radio.
                    val rpRepayment = rolloverWithPAndIPayment.firstRepayment
                    val repayment = rpRepayment.amount

                    val repaymentFormatted = MoneyFormatter.of(repayment, true).format()

                    // Null when there is no maturity-date variant; this null is what the title
                    // branches below test.
                    val newRepayment = rolloverWithChangedMaturityDate?.firstRepayment?.amount

                    val newRepaymentFormatted = if (newRepayment != null) {
                        MoneyFormatter.of(newRepayment, true).format()
                    } else {
                        null
                    }
                    // Sign of new minus current repayment: positive means the repayment goes up,
                    // negative means it goes down and zero means unchanged. A null new value makes
                    // the !! throw.
                    val changeRepaymentAmountDelta = repayment.value?.compareTo(currentRepayment.value)!!

                    // These are the radios' description fields themselves, so setting them updates
                    // the radios directly.
                    val changeRepaymentDescription = labelTerm.description
                    val changeRepaymentTypeDescription = labelMaturity.description
                    val frequency = currentRepaymentFrequency.frequency
                    val finalRepayment = rolloverWithPAndIPayment.finalRepayment
                    // Title cases: up with a maturity variant, up without one, down with one, and
                    // everything else. For example, a new 550 against a current 500 with a
                    // maturity variant of 500 gives an increase title on the term radio and a keep
                    // title on the maturity radio. A maturity variant of 520 gives that radio the
                    // minimum title instead.
                    if (changeRepaymentAmountDelta > 0 && newRepayment != null) {
                        labelTerm.title.set(
                            context.getString(
                                R.string.HomeLoan_Rollover_RepaymentIncrease,
                                repaymentFormatted,
                                frequency!!.code.displayName()
                            )
                        )
                        changeRepaymentDescription.set(endDateDescription(finalRepayment.date, currentMaturityDate))
                        // Compares the current repayment with the maturity variant's repayment:
                        // when it is not lower, the maturity radio says the repayment is kept;
                        // when it is lower, it shows the variant's amount as a minimum.
                        val newRepaymentDelta = currentRepayment.value?.compareTo(newRepayment.value)!!
                        if (newRepaymentDelta >= 0) {
                            labelMaturity.title.set(
                                context.getString(
                                    R.string.HomeLoan_Rollover_RepaymentKeep,
                                    newRepaymentFormatted,
                                    frequency.code.displayName()
                                )
                            )
                        } else {
                            labelMaturity.title.set(
                                context.getString(
                                    R.string.HomeLoan_Rollover_RepaymentMinimum,
                                    newRepaymentFormatted,
                                    frequency.code.displayName()
                                )
                            )
                        }
                        // The maturity variant is non-null here because newRepayment came from it.
                        changeRepaymentTypeDescription.set(
                            context.getString(
                                R.string.HomeLoan_Rollover_EndDateNew,
                                rolloverWithChangedMaturityDate!!.finalRepayment.date.toString(DateFormatHolder.displayDateFormat)
                            )
                        )
                    } else if (repayment.value?.compareTo(currentRepayment.value)!! > 0 && newRepayment == null) {
                        labelTerm.title.set(
                            context.getString(
                                R.string.HomeLoan_Rollover_RepaymentMinimum,
                                repaymentFormatted,
                                frequency!!.code.displayName()
                            )
                        )
                        changeRepaymentDescription.set(endDateDescription(finalRepayment.date, currentMaturityDate))
                    } else if (repayment.value?.compareTo(currentRepayment.value)!! < 0 && newRepayment != null) {
                        labelTerm.title.set(
                            context.getString(
                                R.string.HomeLoan_Rollover_RepaymentDecrease,
                                repaymentFormatted,
                                frequency!!.code.displayName()
                            )
                        )
                        changeRepaymentDescription.set(endDateDescription(finalRepayment.date, currentMaturityDate))
                        labelMaturity.title.set(
                            context.getString(
                                R.string.HomeLoan_Rollover_RepaymentKeep,
                                newRepaymentFormatted,
                                frequency.code.displayName()
                            )
                        )
                        changeRepaymentTypeDescription.set(
                            context.getString(
                                R.string.HomeLoan_Rollover_EndDateNew,
                                rolloverWithChangedMaturityDate!!.finalRepayment.date.toString(DateFormatHolder.displayDateFormat)
                            )
                        )
                    } else {
                        // The remaining cases are an unchanged repayment, which gets the keep
                        // title, or a lower repayment with no maturity variant, which throws. With
                        // an unchanged repayment the maturity radio gets no title even when a
                        // variant exists, so it is not shown.
                        if (repayment.value?.compareTo(currentRepayment.value)!! != 0) {
                            throw IllegalArgumentException(
                                "The new repayment amount ${repayment.value}" +
                                    " is less than the current repayment amount ${currentRepayment.value}" +
                                    " and the change maturity amount is null"
                            )
                        }
                        labelTerm.title.set(
                            context.getString(
                                R.string.HomeLoan_Rollover_RepaymentKeep,
                                repaymentFormatted,
                                frequency!!.code.displayName()
                            )
                        )
                        changeRepaymentDescription.set(endDateDescription(finalRepayment.date, currentMaturityDate))
                    }

                    // The plural count is one less than numberRepaymentsRemaining and is shown
                    // next to separate first and final amounts; for example, 300 remaining gives a
                    // count of 299.
                    val repaymentsRemaining = rolloverWithPAndIPayment.numberRepaymentsRemaining - 1
                    val changeRepaymentDescriptionCCCFA = context.resources.getQuantityString(
                        R.plurals.HomeLoan_Rollover_CCCFA,
                        repaymentsRemaining,
                        repaymentsRemaining,
                        MoneyFormatter.of(rpRepayment.amount, true).format(),
                        MoneyFormatter.of(finalRepayment.amount, true).format()
                    )
                    // The disclosure text is appended after the end-date description already set
                    // above, so it must come after the title branches.
                    changeRepaymentDescription.set("${changeRepaymentDescription.get()}$changeRepaymentDescriptionCCCFA")
                    // The totals text is added only when the option asks for it and totals are
                    // present; otherwise nothing is appended.
                    if (rolloverWithPAndIPayment.disclosureRequiresTotalsToMaturity) {
                        val totalsToMaturity = rolloverWithPAndIPayment.totalsToMaturity
                        if (totalsToMaturity != null) {
                            val totalsText = context.getString(
                                R.string.HomeLoan_Rollover_LessSevenYearsPart2,
                                MoneyFormatter.of(totalsToMaturity.repayments, true).format(),
                                MoneyFormatter.of(totalsToMaturity.interestPayments, true).format()
                            )
                            changeRepaymentDescription.set("${changeRepaymentDescription.get()}$totalsText")
                        }
                    }

                    if (rolloverWithChangedMaturityDate != null) {
                        // The same count and disclosure text, built for the maturity variant and
                        // appended to the maturity radio's description.
                        val maturityRepaymentsRemaining = rolloverWithChangedMaturityDate.numberRepaymentsRemaining - 1
                        val newMaturityDateCCCFA = context.resources.getQuantityString(
                            R.plurals.HomeLoan_Rollover_CCCFA,
                            maturityRepaymentsRemaining,
                            maturityRepaymentsRemaining,
                            MoneyFormatter.of(rolloverWithChangedMaturityDate.firstRepayment.amount, true).format(),
                            MoneyFormatter.of(rolloverWithChangedMaturityDate.finalRepayment.amount, true).format()
                        )

                        changeRepaymentTypeDescription.set("${changeRepaymentTypeDescription.get()}$newMaturityDateCCCFA")

                        if (rolloverWithChangedMaturityDate.disclosureRequiresTotalsToMaturity) {
                            val totalsToMaturity = rolloverWithChangedMaturityDate.totalsToMaturity
                            if (totalsToMaturity != null) {
                                val totalsText = context.getString(
                                    R.string.HomeLoan_Rollover_LessSevenYearsPart2,
                                    MoneyFormatter.of(totalsToMaturity.repayments, true).format(),
                                    MoneyFormatter.of(totalsToMaturity.interestPayments, true).format()
                                )
                                changeRepaymentTypeDescription.set("${changeRepaymentTypeDescription.get()}$totalsText")
                            }
                        }
                    }
                    // The term radio is always offered; the maturity radio joins it only when one
                    // of the title branches gave it a non-blank title.
                    infoRadioModel.radios.add(labelTerm)

                    if (!labelMaturity.title.get().isNullOrBlank()) {
                        infoRadioModel.radios.add(labelMaturity)
                    }

                    // The cell list is cleared before this path's cells are added.
                    state.cells.also { models ->
                        models.clear()
                        // Notice shown when the loan is interest-only now but the chosen option is
                        // not: it shows the interest-only end date and frequency and the current
                        // payment in bold, then says the rate is refixed or fixed from the new
                        // term's start date.
                        if (latestTermOnLoanAccount != null && !selectedOption.interestOnly) {
                            // The current interest payment is required here; a loan with an
                            // interest-only term but no interest payment throws.
                            val interestPayment = homeloanAccountDetail.interestPayment
                                ?: throw IllegalArgumentException("The interest only term has to be loaded if we have interest only payment")
                            models.add(
                                SGCellBaseDataTwoDModel().apply {
                                    val fonts = fonts
                                    val builder = fonts.newBuilder()
                                    val end = latestTermOnLoanAccount.endDate
                                        ?: throw IllegalArgumentException("The interest only section of a home loan needs to have an end date")
                                    val endDate: String = dateFormatter.print(end)
                                    val interestFrequency = interestPayment.frequency
                                        ?: throw IllegalArgumentException("The account has to have a frequency re-payment")
                                    builder.append(
                                        context.getString(
                                            R.string.HomeLoan_Rollover_InterestOnlyNowNotOnRolloverInfoPart1,
                                            endDate,
                                            interestFrequency.code.displayName()
                                        )
                                    )
                                    // The length is recorded before appending the amount so the
                                    // bold span covers exactly the appended amount.
                                    val length = builder.length
                                    builder.append(MoneyFormatter.of(currentRepayment, true).format())
                                    builder.setSpan(fonts.fontSpan(context, R.font.serranopro_bold, ""), length, builder.length, 33)
                                    val startDate = dateFormatter.print(selectedOption.fixedTerm.startDate)
                                    builder.append(
                                        context.getString(
                                            R.string.HomeLoan_Rollover_InterestOnlyNowNotOnRolloverInfoPart2,
                                            if (homeloanAccountDetail.interestStructureType == InterestStructureType.FIXED) {
                                                context.getString(R.string.HomeLoan_Rollover_RateRefixed)
                                            } else {
                                                context.getString(R.string.HomeLoan_Rollover_RateFixed)
                                            },
                                            startDate
                                        )
                                    )
                                    text.set(fonts.build(builder))
                                    textType.set(SGTextType.SGTextDescriptionSmall)
                                    viewSplit.set(R.dimen.SG_ViewSplit_Full)
                                }
                            )
                            models.add(
                                SGCellSectionHeaderModel().apply {
                                    // This header uses the short date format, unlike the full
                                    // format in the notice above.
                                    val startDate = RolloverChooseRepaymentViewModel.shortDateFormatter.print(selectedOption.fixedTerm.startDate)
                                    title.set(
                                        context.getString(
                                            R.string.HomeLoan_Rollover_InterestOnlyNowNotOnRolloverPrincipalInterestHeader,
                                            if (homeloanAccountDetail.interestStructureType == InterestStructureType.FIXED) {
                                                context.getString(R.string.HomeLoan_Rollover_RateRefixed)
                                            } else {
                                                context.getString(R.string.HomeLoan_Rollover_RateFixed)
                                            },
                                            startDate
                                        )
                                    )
                                    titleStyle.set(1)
                                    isSubtitle.set(true)
                                }
                            )
                        }
                        // Radio group, then a line break, then the forecast disclosure cells that
                        // addForecastDisclosure adds for this option and account detail.
                        models.add(infoRadioModel)
                        models.add(SGCellSectionLineBreakModel())
                        addForecastDisclosure(selectedOption, homeloanAccountDetail)
                    }
                }

                // The state is read again for the interest-only section, which runs after the
                // choice path whenever the option has interest-only payments, whichever way the
                // earlier test went.
                val rolloverState1 = formState
                val homeloanAccount1 = rolloverState1.account
                    ?: throw IllegalArgumentException("The account can't be null for loan we are about to rollover")
                val homeloanAccountDetail1 = homeloanAccount1.accountDetail
                    ?: throw IllegalArgumentException("The account detail can't be null for loan we are about to rollover")
                val selectedOption1 = rolloverState1.selectedRolloverOptionStep1
                    ?: throw IllegalStateException(
                        "No rollover option has been selected. " +
                            "The rollover options are : ${rolloverState1.rolloverOptions!!.rolloverOptions}"
                    )

                val interestOnlyPayments = selectedOption1.interestOnlyPayments
                // Interest-only path: an interest-only term on the account is required, so an
                // option with interest-only payments on a loan without one throws here after the
                // choice section has been built.
                if (interestOnlyPayments != null) {
                    val interestOnlyTerm = homeloanAccountDetail1.interestOnlyTerm
                        ?: throw IllegalArgumentException("The interest only term has to be loaded if we have interest only payment")

                    val numberRemaining = interestOnlyPayments.numberRemaining
                    // With zero payments remaining, the heading and payment rows are skipped, but
                    // the interest-only end header and the principal-and-interest rows are still
                    // added.
                    if (numberRemaining != 0) {
                        state.cells.add(
                            SGCellSectionHeaderModel().apply {
                                title.set(context.getString(R.string.HomeLoan_Rollover_InterestOnlyHeading))
                                titleStyle.set(1)
                            }
                        )

                        val frequency = selectedOption1.frequency
                        val next = interestOnlyPayments.next
                        val subsequent = interestOnlyPayments.subsequent
                        state.cells.also { models ->
                            if (next != null && subsequent != null) {
                                val nextAmount = next.amount
                                val subsequentAmount = subsequent.amount
                                // Separate first and subsequent rows are shown when the two
                                // amounts differ or a calculation method applies; the info icon
                                // marks only the case where the amounts differ. With both present,
                                // equal amounts and no calculation method, the single combined row
                                // below is used instead.
                                if (nextAmount != subsequentAmount || selectedOption1.requiresCalculationMethod()) {
                                    models.add(
                                        SGCellBaseDataThreeAModel().apply {
                                            label.set(context.getString(R.string.HomeLoan_Rollover_InterestOnlyFirstPayment))
                                            labelType.set(SGTextType.SGTextLabel)
                                            androidx.compose.runtime.changelist.a_2.d(nextAmount, true, value)
                                            valueType.set(SGTextType.SGTextValue)
                                            if (nextAmount != subsequentAmount) {
                                                icon.set(R.drawable.sg_icon_status_info_outline)
                                            }
                                            description.set(
                                                context.getString(
                                                    R.string.HomeLoan_Rollover_InterestOnlyFirstPaymentDate,
                                                    dateFormatter.print(next.date)
                                                )
                                            )
                                            descriptionType.set(SGTextType.SGTextDescriptionSmall)
                                            viewSplit.set(R.dimen.SG_ViewSplit_Medium)
                                        }
                                    )
                                    models.add(
                                        SGCellBaseDataThreeAModel().apply {
                                            label.set(
                                                if (selectedOption1.requiresCalculationMethod()) {
                                                    context.getString(R.string.HomeLoan_Rollover_InterestOnlySubsequentPaymentWithCalculationMethod)
                                                } else {
                                                    // The subsequent row counts all payments but the
                                                    // first; for example, 12 remaining gives 11 here.
                                                    context.resources.getQuantityString(
                                                        R.plurals.HomeLoan_Rollover_InterestOnlySubsequentPayment,
                                                        numberRemaining - 1,
                                                        numberRemaining - 1,
                                                        frequency.code.displayName()
                                                    )
                                                }
                                            )
                                            labelType.set(SGTextType.SGTextLabel)
                                            androidx.compose.runtime.changelist.a_2.d(subsequentAmount, true, value)
                                            valueType.set(SGTextType.SGTextValue)
                                            description.set(
                                                if (selectedOption1.requiresCalculationMethod()) {
                                                    context.getString(
                                                        R.string.HomeLoan_Rollover_InterestOnlySubsequentPaymentDateWithCalculationMethod,
                                                        dateFormatter.print(subsequent.date)
                                                    )
                                                } else {
                                                    context.getString(
                                                        R.string.HomeLoan_Rollover_InterestOnlySubsequentPaymentDate,
                                                        dateFormatter.print(subsequent.date)
                                                    )
                                                }
                                            )
                                            descriptionType.set(SGTextType.SGTextDescriptionSmall)
                                            viewSplit.set(R.dimen.SG_ViewSplit_Medium)
                                        }
                                    )
                                }
                            }
                            // The combined row is used when no calculation method applies and
                            // either both amounts are present and equal or only the next payment
                            // exists. With no next payment, no row is added at all.
                            if (!selectedOption1.requiresCalculationMethod() &&
                                (
                                    next != null && subsequent != null && next.amount == subsequent.amount ||
                                        next != null && subsequent == null
                                    )
                            ) {
                                models.add(
                                    SGCellBaseDataThreeAModel().apply {
                                        // Here the full remaining count is used, since one row
                                        // stands for every payment; for example, 12 remaining
                                        // gives 12.
                                        label.set(
                                            context.resources.getQuantityString(
                                                R.plurals.HomeLoan_Rollover_InterestOnlyPayment,
                                                numberRemaining,
                                                numberRemaining,
                                                frequency.code.displayName()
                                            )
                                        )
                                        labelType.set(SGTextType.SGTextLabel)
                                        // The !! cannot throw because both parts of the condition
                                        // above need next to be non-null.
                                        androidx.compose.runtime.changelist.a_2.d(next!!.amount, true, value)
                                        valueType.set(SGTextType.SGTextValue)
                                        // Both wordings print next.date: the first-payment wording
                                        // when there is no subsequent payment, the subsequent
                                        // wording otherwise.
                                        if (subsequent == null) {
                                            description.set(
                                                context.getString(
                                                    R.string.HomeLoan_Rollover_InterestOnlyFirstPaymentDate,
                                                    dateFormatter.print(next.date)
                                                )
                                            )
                                        } else {
                                            description.set(
                                                context.getString(
                                                    R.string.HomeLoan_Rollover_InterestOnlySubsequentPaymentDate,
                                                    dateFormatter.print(next.date)
                                                )
                                            )
                                        }
                                        descriptionType.set(SGTextType.SGTextDescriptionSmall)
                                        viewSplit.set(R.dimen.SG_ViewSplit_Medium)
                                    }
                                )
                            }
                        }
                    }

                    // A subtitle with the interest-only end date, prefixed with the
                    // calculation-method text when the option needs one.
                    state.cells.add(
                        SGCellSectionHeaderModel().apply {
                            val sb = StringBuilder()
                            if (selectedOption1.requiresCalculationMethod()) {
                                sb.append(context.getString(R.string.HomeLoan_Rollover_InterestOnlyEndsWithCalculationMethod))
                            }
                            sb.append(
                                context.getString(
                                    R.string.HomeLoan_Rollover_InterestOnlyEnds,
                                    dateFormatter.print(interestOnlyTerm.endDate)
                                )
                            )
                            title.set(sb.toString())
                            isSubtitle.set(true)
                        }
                    )

                    // The loan's repayment and its frequency are required; the frequency labels
                    // the principal-and-interest row.
                    val repayment = homeloanAccountDetail1.repayment
                        ?: throw IllegalArgumentException("The repayment of home loan can't be null for loan we are about to rollover")

                    val repaymentFrequency = repayment.frequency
                        ?: throw IllegalArgumentException("The repayment of home loan can't be null for loan we are about to rollover")

                    state.cells.also { models ->
                        models.add(
                            SGCellSectionHeaderModel().apply {
                                title.set(context.getString(R.string.HomeLoan_Rollover_PrincipalAndInterestHeading))
                                titleStyle.set(1)
                            }
                        )

                        // The first principal-and-interest row counts all repayments but the final
                        // one, which gets its own row below; for example, 240 remaining gives 239.
                        val repaymentsRemaining = selectedOption1.numberRepaymentsRemaining - 1
                        models.add(
                            SGCellBaseDataThreeAModel().apply {
                                label.set(
                                    context.resources.getQuantityString(
                                        R.plurals.HomeLoan_Rollover_PrincipalAndInterestRepayment,
                                        repaymentsRemaining,
                                        repaymentsRemaining,
                                        repaymentFrequency.code.displayName()
                                    )
                                )
                                labelType.set(SGTextType.SGTextLabel)
                                androidx.compose.runtime.changelist.a_2.d(selectedOption1.firstRepayment.amount, true, value)
                                valueType.set(SGTextType.SGTextValue)
                                description.set(
                                    context.getString(
                                        R.string.HomeLoan_Rollover_PrincipalAndInterestRepaymentDate,
                                        dateFormatter.print(selectedOption1.firstRepayment.date)
                                    )
                                )
                                descriptionType.set(SGTextType.SGTextDescriptionSmall)
                                viewSplit.set(R.dimen.SG_ViewSplit_Medium)
                            }
                        )

                        models.add(
                            SGCellBaseDataThreeAModel().apply {
                                label.set(context.getString(R.string.HomeLoan_Rollover_PrincipalAndInterestFinalRepayment))
                                labelType.set(SGTextType.SGTextLabel)
                                androidx.compose.runtime.changelist.a_2.d(selectedOption1.finalRepayment.amount, true, value)
                                valueType.set(SGTextType.SGTextValue)
                                description.set(
                                    context.getString(
                                        R.string.HomeLoan_Rollover_PrincipalAndInterestFinalRepaymentDate,
                                        dateFormatter.print(selectedOption1.finalRepayment.date)
                                    )
                                )
                                descriptionType.set(SGTextType.SGTextDescriptionSmall)
                                viewSplit.set(R.dimen.SG_ViewSplit_Medium)
                            }
                        )
                        val totalsToMaturity = selectedOption1.totalsToMaturity
                        // The totals subtitle needs both the disclosure flag and the totals; if
                        // either is missing, the section goes straight to the line break.
                        if (selectedOption1.disclosureRequiresTotalsToMaturity && totalsToMaturity != null) {
                            val less7YearsText = context.getString(
                                R.string.HomeLoan_Rollover_PrincipalAndInterestLessSevenYears,
                                MoneyFormatter.of(totalsToMaturity.repayments, true).format(),
                                MoneyFormatter.of(totalsToMaturity.interestPayments, true).format()
                            )
                            models.add(
                                SGCellSectionHeaderModel().apply {
                                    title.set(less7YearsText)
                                    isSubtitle.set(true)
                                }
                            )
                        }
                        models.add(SGCellSectionLineBreakModel())
                    }
                    addForecastDisclosure(selectedOption1, homeloanAccountDetail1)
                    // No radio choice is offered on this path, so the step-two option is set to
                    // the step-one option here; the saved state then returns it as the chosen
                    // repayment.
                    formState.selectedRolloverOptionStep2 = selectedOption1
                }

                // The !! cannot throw because a null step-one option already threw above.
                val choosenRolloverOption = formState.selectedRolloverOptionStep1!!
                // The title defaults to "your repayment"; it is replaced with "choose your
                // repayment" only when the option has no interest-only payments, which is when the
                // radio choice is shown. The same text is pushed through titleEvent.
                state.title.set(context.getString(R.string.HomeLoan_Rollover_YourRepayment))

                val summaryText = context.getString(R.string.HomeLoan_Rollover_YourRepayment)
                titleEvent.value = summaryText

                if (choosenRolloverOption.interestOnlyPayments == null) {
                    state.title.set(context.getString(R.string.HomeLoan_Rollover_ChooseYourRepayment))
                    titleEvent.value = context.getString(R.string.HomeLoan_Rollover_ChooseYourRepayment)
                }

                // Sends a screen-view event named for the rollover flow, with the account number,
                // screenVersion, the step-one reschedule code and the old repayment and interest
                // amounts as AmountFormatter.forAnalytics gives them.
                androidx.compose.animation.b_2.a(
                    "updateHomeloanRolloverInstructionsFlow:2.viewRepaymentScreen"
                ).apply {
                    put("loanAccountNumber", formState.account!!.accountNumber())
                    put("screenVersion", screenVersion)
                    put("repaymentOption", formState.selectedRolloverOptionStep1?.rescheduleOption?.code?.analyticsValue())
                    put("oldRepaymentAmount", AmountFormatter.forAnalytics(formState.account!!.accountDetail?.repayment?.payment?.amount))
                    put("oldInterestPaymentAmount", AmountFormatter.forAnalytics(formState.account!!.accountDetail?.interestPayment?.payment?.amount))
                }.send(analytics)

                // Cleared only after the cells, titles and analytics are done, ending the
                // suppressed setup.
                suppressEvents = false
            }
        }
        // The observers are registered after the build, so they see the events' current values
        // once the activity starts, including titleEvent and anything posted during setup.
        viewModel.events.navigation.observe(this, Observer(RepaymentNavigationObserver(this, 0)))
        viewModel.events.dialog.observe(this, Observer(DialogObserver(this, 1)))
        viewModel.events.error.observe(this, Observer(ErrorObserver(this, 1)))
        viewModel.events.finish.observe(this, Observer(RepaymentFinishObserver(this)))
        viewModel.events.progress.observe(this, Observer(ProgressObserver(this, 1)))

        // The Up arrow gets a custom icon; pressing it is handled in onOptionsItemSelected.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_arrow_back_blue_24dp)

        // The screen slides in from the right while the previous one does not animate.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.sg_noanim)
    }

    /**
     * Up (android.R.id.home) does the same as Back: it logs, packs formState into a
     * repository-built intent and posts it to intentEvent, and returns true to consume the event.
     * Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                with(viewModel) {
                    logFinaliseRepayment()
                    val intent = repository.buildIntent().also {
                        BundleReader(it, repository).putFormState(formState)
                    }
                    intentEvent.value = intent
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
