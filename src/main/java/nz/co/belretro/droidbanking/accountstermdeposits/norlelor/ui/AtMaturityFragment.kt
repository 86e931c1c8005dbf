/*
 * Fills the at-maturity step of the term deposit NorleLor form and wires its account picker.
 * onCreateView gets the view model, binds the layout and observes the view model's LiveData to
 * show the picker, progress and alert dialogs, or to finish the activity. onViewCreated reads the
 * form state from the arguments and fills the view model from whichever term deposit model is
 * present, either the older one or the V3 one. That includes the principal after changes, the
 * term, the interest text and the maturity option. pickerListener writes the chosen account back
 * into the view model, and onPause and onResume detach and reattach it from a picker that is
 * already showing.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.cells.BundledCellModels
import app.databinding9.FormSelectBinding
import app.di15.TermDepositComponentHolder
import app.injection.FeatureViewModelFactory
import app.logging5.EventLoggerProvider
import app.termdeposit.AccountPickerViewModel
import app.termdeposit.ActiveAccountFilter
import app.termdeposit.NorleLorArgs

import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic.AtMaturityInitDataBindingV3Listener
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic.AtMaturityInitDatabindingListener
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Frequency
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PayoutInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeAccountDetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeInstructionsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PrincipalChangeMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ReinvestInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.DateFormats

import java.math.BigDecimal
import java.util.Locale

class AtMaturityFragment : BNZFragment() {

    lateinit var viewModelFactory: FeatureViewModelFactory
    lateinit var viewModel: AccountPickerViewModel
    lateinit var binding: FormSelectBinding

    /**
     * Injection runs in the constructor, so viewModelFactory is set before onCreateView uses it,
     * and that happens on every instance, including ones the framework recreates.
     */
    init {
        TermDepositComponentHolder.getComponent().injectAtMaturityFragment(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so it survives configuration changes along
        // with the fragment and holds the form state and the selected account between them.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(AccountPickerViewModel::class.java)

        binding = DataBindingUtil.inflate(
                inflater, R.layout.change_maturity_at_maturity, null, false)
        binding.setViewModel(viewModel)
        // With a lifecycle owner set, the layout's bindings to the view model's LiveData values
        // refresh while the fragment is active; without it they would not update.
        binding.lifecycleOwner = this

        // Each picker event is packed into a fresh Bundle through BundledCellModels: the accounts,
        // the dialog id as the display index, and the header and footer. That bundle becomes the
        // arguments of a new SGDialogPicker, which reports selections to pickerListener.
        viewModel.accountsPickerLiveData.observe(viewLifecycleOwner, Observer {
            val pickerEvent = it as AccountPickerViewModel.ShowPickerEvent

            val callbackArgs = Bundle()
            val cellModels = BundledCellModels(callbackArgs)
            cellModels.setModels(pickerEvent.accounts)
            cellModels.setDisplayIndex(pickerEvent.dialogId)
            cellModels.setHeaderText(pickerEvent.headerText)
            cellModels.setFooterText(pickerEvent.footerText)

            val sgDialogPicker = SGDialogPicker()
            sgDialogPicker.arguments = callbackArgs

            // Nothing is shown if the fragment is no longer attached to an activity.
            activity?.let { a -> sgDialogPicker.show(a, pickerListener) }
        })

        // A message on this LiveData opens a progress dialog with that text. Running the pending
        // transactions right away adds the dialog fragment at once, so a later dismiss can find
        // it.
        viewModel.pickerErrorLiveData.observe(viewLifecycleOwner, Observer {
            val message = it as String
            activity?.let { a ->
                SGProgressDialog.showProgress(a, message)
                a.supportFragmentManager.executePendingTransactions()
            }
        })

        // The progress dialog is dismissed first, and the dismissal is flushed. Only then is a
        // cancelable alert built with the OpenTD title, the received message (which may be null)
        // and an OK button.
        viewModel.pickerLoadingLiveData.observe(viewLifecycleOwner, Observer {
            val message = it as String?
            activity?.let {
                with(it) {
                    SGProgressDialog.dismissProgress(this)
                    supportFragmentManager.executePendingTransactions()

                    val params = SGMaterialAlertDialogFragment.DialogParams().apply {
                        title = this@AtMaturityFragment.getString(R.string.OpenTD_Application)
                        this.message = message
                        positiveText = this@AtMaturityFragment.getString(nz.co.belretro.droidbanking.R.string.Ok)
                        cancelable = true
                    }
                    val termDepositSetupFragment =
                            SGMaterialAlertDialogFragment.newInstanceFromParams(params)

                    // The alert goes into the activity's fragment manager, and pending
                    // transactions are run so it is added before the observer returns.
                    with(supportFragmentManager) {
                        termDepositSetupFragment.showInManager(this, 1)
                        executePendingTransactions()
                    }
                }
            }
        })

        // Any value emitted by the loading state ends the flow. The result intent carries a
        // success status and the success message through StatusMessageExtras, and the activity
        // finishes with RESULT_OK so the caller can show that status. This observer is tied to the
        // fragment's own lifecycle, not to the view's.
        viewModel.loadingState.state.observe(this, Observer {
            activity?.let {
                val intent = Intent()
                val statusMessageExtras = StatusMessageExtras(intent)
                statusMessageExtras.setStatusType(StatusMessageView.StatusType.SUCCESS)
                statusMessageExtras.setMessage(it.getString(R.string.TermDepositNorleLor_SuccesMessge))

                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        })

        // The select cell and the form cell bind straight to the view model's models, so the
        // option list and the account text filled in later in onViewCreated show up in these
        // cells.
        binding.selectCell.bindModel(viewModel.selectModel)
        binding.formCell.setFormModel(viewModel.formModel)
        return binding.root
    }

    /**
     * The picker's callbacks are cleared while the fragment is paused, so a selection cannot reach
     * this fragment then. The picker is found by its tag and not by a reference, because it may
     * outlive this fragment instance.
     */
    override fun onPause() {
        super.onPause()
        (activity
                ?.supportFragmentManager
                ?.findFragmentByTag("SGDPTAG") as? SGDialogPicker
                )?.callbacks = null
    }

    /**
     * This mirrors onPause. If a picker with the tag is still showing, for example after
     * recreation, it gets this instance's listener back.
     */
    override fun onResume() {
        super.onResume()
        (activity
                ?.supportFragmentManager
                ?.findFragmentByTag("SGDPTAG") as? SGDialogPicker)
                ?.callbacks = pickerListener
    }

    /**
     * The position is an index into the session's accounts after they pass ActiveAccountFilter,
     * rebuilt at the moment of selection. So it must match the order of the accounts the picker
     * was given, and it is null-safe: with no accounts the list is empty.
     */
    val pickerListener = object : SGDialogPicker.DialogPickerCallbacks {
        override fun onSelectionChanged(position: Int, pickerId: Int) {
            val displayedAccounts = viewModel
                    .sessionProvider
                    .accounts
                    ?.asSequence()
                    ?.filter(ActiveAccountFilter)
                    ?.toList()
                    ?: emptyList()
            // Positions past the end of the list are ignored. With three active accounts, position
            // 3 leaves the form and the selection unchanged, and positions 0 to 2 pick an account.
            if (displayedAccounts.size > position) {
                // A valid choice clears any earlier error text on the form, stores the account as
                // the view model's selection and shows its display name in the form cell.
                viewModel.formModel.also { formModel ->
                    formModel.errorText.set(null)
                    val account = displayedAccounts[position]
                    viewModel.selectedAccount = account
                    formModel.value.set(
                            account.displayName
                    )
                }
            }
        }
    }

    /**
     * The form state must come through the fragment arguments (through NorleLorArgs). If the
     * arguments or the state are missing, IllegalArgumentException is thrown before any view model
     * field is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
                ?: throw IllegalArgumentException("This view logic requires arguments to get the form state")
        val norleLorArgs = NorleLorArgs(bundle)
        val formState = norleLorArgs.state
                ?: throw IllegalArgumentException("This view logic requires the form state in the customer number")
        viewModel.formState = formState

        // A page-shown event with pageId atMaturity is logged through the view model's event
        // logger each time the view is created.
        EventLoggerProvider.EventBuilder().setId("TDNorleLor:pageShown")
                .putData("pageId", "atMaturity").build(viewModel.eventLoggerProvider)

        val application = viewModel.getApplication<Application>()
        val formModel = viewModel.formModel
        val selectModel = viewModel.selectModel

        //existing API model
        formState.termDeposit?.let {
            // Reinvest decides the subtitle text (edit or set up the next term), whether the
            // picker is visible, and below, which select option is chosen.
            val reinvest = it.maturityInstructions.method == Method.REINVEST
            viewModel.pickerSubtitle.value = application
                    .getString(if (reinvest) nz.co.belretro.droidbanking.R.string.edit else R.string.TermDepositNorleLor_SetupNextTerm)
            viewModel.pickerVisible.value = reinvest

            if (reinvest) {
                // pickerDismissed is true only when interest is added to principal rather than
                // paid out.
                viewModel.pickerDismissed.value = it.interestInstructions.method == Method.ADD_TO_PRINCIPAL
                // When the method is REINVEST, the instructions must be ReinvestInstructions; any
                // other type makes the cast throw ClassCastException.
                it.maturityInstructions.instructions.let { instructions -> instructions as ReinvestInstructions }
                        .also { instructions ->
                            var totalPrincipal = formState.initialAmount
                            // The principal for the next term starts at the initial amount, then
                            // adds each TOPUP and subtracts every other change type. For example,
                            // 10000 with a 2000 top-up and a 500 reduction gives 11500. With no
                            // changes the total stays at the initial amount.
                            instructions.amountChanges?.forEach { amountChange ->
                                totalPrincipal =
                                        if (amountChange.amountChangeType == AmountChangeType.TOPUP) {
                                            totalPrincipal.add(amountChange.payment.amount)
                                        } else {
                                            totalPrincipal.subtract(amountChange.payment.amount)
                                        }
                            }

                            // The total is formatted without any currency code, symbol or suffix
                            // and without a negative sign, but with thousands separators and
                            // fraction digits. A negative total would therefore display as
                            // positive.
                            viewModel.pickerHeader.value =
                                    Money(totalPrincipal).format(
                                            Money.CurrencyCodePrefix.Hide,
                                            Money.CurrencyPrefix.Hide,
                                            Money.CurrencySuffix.Hide,
                                            Money.ThousandsSeparator.Show,
                                            Money.NegativeAmountSymbol.Hide,
                                            Money.FractionalDigits.Show)

                            viewModel.termText.value =
                                    instructions.term.formatTerm(application)
                            // the B message is only used close to maturity when an interest rate is known
                            viewModel.pickerAccounts.value =
                                    application.getString(
                                            if (formState.isMaturityNear(viewModel.timestampProvider.now)
                                                            .not() || (instructions.rate == null && formState.termDepositV3?.maturityInstructions?.interestRate == null)) R.string.TermDepositNorleLor_InterestRateMessage
                                            else R.string.TermDepositNorleLor_InterestRateMessageB)

                            // The payout text is built from the interest frequency's display name
                            // plus a destination. For PAY_NOMINATED, the destination is the
                            // matching account's display name; any other method uses the
                            // lower-cased term deposit label in the default locale.
                            instructions.interestInstructions.let { interestInstructions ->
                                viewModel.pickerSelection.value =
                                        application.getString(
                                                R.string.AccountDetails_TermDepositAtPayoutTo,
                                                interestInstructions.frequency.displayName(),
                                                if (interestInstructions.method == Method.PAY_NOMINATED)
                                                    interestInstructions.accountNumber?.let { accountNumber ->
                                                        viewModel.sessionProvider
                                                                .currentAccountList
                                                                ?.accounts
                                                                ?.find {
                                                                    // Stored account numbers have no dashes, so the
                                                                    // dashes are stripped from the formatted number
                                                                    // before comparing. If no account matches, or the
                                                                    // display name is null, the raw stored account
                                                                    // number is shown instead.
                                                                    it.formattedAccountNumber
                                                                            .replace("-", "")
                                                                            .equals(accountNumber)
                                                                }
                                                                ?.displayName
                                                    } ?: interestInstructions.accountNumber
                                                else application.getString(R.string.AccountDetails_TermDeposit).lowercase(
                                                        Locale.getDefault())
                                )
                            }
                        }
            }

            // The title puts the end date in the view model's date format, so it uses that
            // formatter rather than the DateFormats ones the V3 block uses.
            viewModel.pickerTitle.value =
                    application.getString(
                            R.string.TermDepositNorleLor_YourTermdepositWill,
                            viewModel.dateFormat.format(it.endDate.toDate())
                    )

            // The options are cleared before adding, so rerunning this does not duplicate them.
            // Index 0 is reinvest and index 1 is pay out to an account, which is why selectedIndex
            // is 0 or 1 from reinvest.
            with(selectModel) {
                options.clear()
                options.add(application.getString(R.string.AccountDetails_TermDepositReinvest))
                options.add(application.getString(R.string.TermDepositNorleLor_PayoutToAccount))
                selectedIndex.set(if (reinvest) 0 else 1)

                // For a nominated payout at maturity, the selected account is the first session
                // account whose dash-free number equals the payout number. If none matches, the
                // selection becomes null.
                if (it.maturityInstructions.method == Method.PAY_NOMINATED) {
                    val accountNumber = (it.maturityInstructions.instructions as PayoutInstructions)
                            .accountNumber
                    viewModel.selectedAccount = viewModel.sessionProvider
                            .accounts
                            ?.firstOrNull {
                                it.formattedAccountNumber.replace("-", "") == accountNumber
                            }
                }
            }

            with(viewModel) {
                // The form cell shows the selected account's name, which is null when nothing
                // matched, along with a fixed label and hint. Its icon click is handled by
                // AtMaturityInitDatabindingListener, which gets the view model.
                formModel.also { formModel ->
                    formModel.value.set(selectedAccount?.displayName)
                    formModel.text.set(
                            application.getString(nz.co.belretro.droidbanking.R.string.InterestFragment_ToAccount)
                    )
                    formModel.hint.set(
                            application.getString(nz.co.belretro.droidbanking.R.string.Choose)
                    )
                    formModel.iconClickListener.set(
                            AtMaturityInitDatabindingListener(viewModel)
                    )
                }
            }
        }

        formState.termDepositV3?.let { termDepositV3Dto ->
            with(termDepositV3Dto) {
                // The V3 block repeats the older model's steps using the V3 enums and DTOs, with
                // differences in how the rate message, the payout destination and the payout
                // account are resolved.
                val reinvest = maturityInstructions.method == MaturityMethod.REINVEST
                viewModel.pickerSubtitle.value = application
                        .getString(if (reinvest) nz.co.belretro.droidbanking.R.string.edit else R.string.TermDepositNorleLor_SetupNextTerm)
                viewModel.pickerVisible.value = reinvest

                if (reinvest) {
                    viewModel.pickerDismissed.value = interestInstructions.method == InterestMethod.ADD_TO_PRINCIPAL
                    var totalPrincipal: BigDecimal = formState.initialAmount
                    // The principal is folded the same way as for the older model: TOPUP adds and
                    // every other PrincipalChangeMethod subtracts. A null list leaves the initial
                    // amount unchanged.
                    maturityInstructions.principalChangeInstructions?.let { principalChanges ->
                        principalChanges.forEach { principalChangeInstructionsDto: PrincipalChangeInstructionsDto ->
                            totalPrincipal =
                                    if (principalChangeInstructionsDto.method == PrincipalChangeMethod.TOPUP) {
                                        totalPrincipal
                                                .add(principalChangeInstructionsDto.amount)
                                    } else {
                                        totalPrincipal
                                                .subtract(principalChangeInstructionsDto.amount)
                                    }
                        }
                    }
                    viewModel.pickerHeader.value =
                            Money(totalPrincipal).format(
                                    Money.CurrencyCodePrefix.Hide,
                                    Money.CurrencyPrefix.Hide,
                                    Money.CurrencySuffix.Hide,
                                    Money.ThousandsSeparator.Show,
                                    Money.NegativeAmountSymbol.Hide,
                                    Money.FractionalDigits.Show)

                    // The term text is set only when the term details and their term are present;
                    // otherwise any value set earlier is kept.
                    maturityInstructions.termDetails?.term?.let { term ->
                        viewModel.termText.value = Term.fromTermDtos(term).formatTerm(application)
                    }
                    // no interest rate message at all for ONLI quoted rates
                    viewModel.pickerAccounts.value =
                            maturityInstructions?.interestRate?.quotedReference.let { quotedReference ->
                                if (quotedReference == null) application.getString(
                                        R.string.TermDepositNorleLor_InterestRateMessage
                                )
                                else if (quotedReference == "ONLI") null else application.getString(
                                        R.string.TermDepositNorleLor_InterestRateMessageB
                                )
                            }

                    maturityInstructions?.interestInstructions?.let { interestInstructionsDto: InterestInstructionsDto ->
                        viewModel.pickerSelection.value =
                                application.getString(
                                        R.string.AccountDetails_TermDepositAtPayoutTo,
                                        when (interestInstructionsDto.frequency) {
                                            // Each Frequency value maps to its own label here, so
                                            // the when covers all six cases instead of calling
                                            // displayName.
                                            Frequency.MONTHLY -> application.getString(R.string.AccountDetails_TermDepositMonthly)
                                            Frequency.AT_MATURITY -> application.getString(R.string.AccountDetails_TermDepositAtMaturity)
                                            Frequency.ANNUALLY -> application.getString(R.string.AccountDetails_TermDepositAnnually)
                                            Frequency.QUARTERLY -> application.getString(R.string.AccountDetails_TermDepositQuarterly)
                                            Frequency.SIX_MONTHLY -> application.getString(R.string.AccountDetails_TermDepositSixMonthly)
                                            Frequency.TWO_MONTHLY -> application.getString(R.string.AccountDetails_TermDepositTwoMonthly)
                                        },
                                        if (interestInstructionsDto.method == InterestMethod.PAYOUT) {
                                            // For PAYOUT, the payout account id is looked up by id
                                            // in the current account list. let runs even when the
                                            // id is null, in which case the lookup compares ids
                                            // against null. If nothing is found, the add-account
                                            // term deposit title is shown in its place.
                                            interestInstructionsDto.payoutAccount
                                                    ?.accountId
                                                    .let { payoutAccountId ->
                                                        viewModel.sessionProvider
                                                                .currentAccountList
                                                                ?.accounts
                                                                ?.find { it.id == payoutAccountId }?.displayName
                                                    } ?: application.getString(nz.co.belretro.droidbanking.R.string.AddAccount_TermDepositTitle)
                                        } else
                                            application.getString(R.string.AccountDetails_TermDeposit).lowercase(
                                                    Locale.getDefault())
                                )
                    }
                }

                // The end date is parsed as an ISO date and reformatted as a short date. If parse
                // returns null, the title is left as it was.
                DateFormats.isoDate.parse(termDetails.termEndDate)?.let {
                    viewModel.pickerTitle.value =
                            application.getString(
                                    R.string.TermDepositNorleLor_YourTermdepositWill,
                                    DateFormats.shortDate.format(it))
                }

                with(selectModel) {
                    options.clear()
                    options.add(application.getString(R.string.AccountDetails_TermDepositReinvest))
                    options.add(application.getString(R.string.TermDepositNorleLor_PayoutToAccount))
                    selectedIndex.set(if (reinvest) 0 else 1)

                    // In V3 the payout account is matched by id against the current account list,
                    // not by a dash-free account number. With no payout account, the selection
                    // keeps its earlier value.
                    maturityInstructions?.payoutAccount?.let { payoutAccount: PrincipalChangeAccountDetailsDto ->
                        viewModel.selectedAccount = viewModel.sessionProvider
                                .currentAccountList
                                ?.accounts
                                ?.find { it.id == payoutAccount.id }
                    }
                }


                // This is set up like the older model's form cell, but the icon click uses
                // AtMaturityInitDataBindingV3Listener.
                with(viewModel) {
                    formModel.also {
                        it.value.set(selectedAccount?.displayName)
                        it.text.set(
                                application.getString(nz.co.belretro.droidbanking.R.string.InterestFragment_ToAccount)
                        )
                        it.hint.set(
                                application.getString(nz.co.belretro.droidbanking.R.string.Choose)
                        )
                        it.iconClickListener.set(
                                AtMaturityInitDataBindingV3Listener(viewModel)
                        )
                    }
                }
            }
        }
    }
}
