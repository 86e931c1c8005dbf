/*
 * Runs the screen that pays into a credit card or loan account from one of the user's other
 * accounts. onCreate binds the layout to a CreditCardPaymentViewModel, ties each view-model event
 * to its observer, and checks that the launch arguments name a credit card account. It then builds
 * the list of source accounts and configures the form cells. Defaults and the "start" tracking
 * event are applied only while the view model's isConfigured flag is false, so user choices kept
 * in the view model survive activity recreation. Back and up navigation both go through
 * canLeavePayment. The two listener overrides copy an amount or a date from a Bundle into the view
 * model and track the choice.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.graphics.colorspace.f
import androidx.databinding.DataBindingUtil
import androidx.media3.extractor.mp4.b_2

import dagger.hilt.android.AndroidEntryPoint

import databinding.CreditCardPaymentBinding

import creditcardpayment.AccountObserver
import creditcardpayment.BalanceObserver
import creditcardpayment.CreditCardPaymentAmountListener
import creditcardpayment.CreditCardPaymentDateListener
import creditcardpayment.CurrencyObserver
import creditcardpayment.DateObserver
import creditcardpayment.ErrorObserver
import creditcardpayment.FeeObserver
import creditcardpayment.GroupObserver
import creditcardpayment.HeaderObserver
import creditcardpayment.IconObserver
import creditcardpayment.JoinObserver
import creditcardpayment.KeyObserver
import creditcardpayment.LimitObserver
import creditcardpayment.MessageObserver
import creditcardpayment.NoticeObserver
import creditcardpayment.OptionObserver
import creditcardpayment.ProgressObserver
import creditcardpayment.ResultObserver
import creditcardpayment.StateHandler
import creditcardpayment.SubtitleObserver
import creditcardpayment.UnitObserver
import creditcardpayment.ValueObserver

import java.util.Date

import addressing.ActivityArgumentsReader

import logging.Logger

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.CreditCardPaymentArguments
import nz.co.belretro.droidbanking.payments.common.statementdetails.logic.StatementDetailsPcr
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentBundleWrapper.AmountType
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentBundleWrapper.DateType
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.DateFormatHolder

import creditcardform.AmountChangeHandler
import creditcardform.AmountClickHandler
import creditcardform.AmountFocusHandler
import creditcardform.DateChangeHandler
import creditcardform.DateClickHandler
import creditcardform.FrequencyChangeHandler
import creditcardform.FrequencyClickHandler
import creditcardform.FromAccountHandler
import creditcardform.StatementClickHandler
import creditcardform.StatementDetailsClickHandler

/**
 * Implements the amount and date listener interfaces, so the restore callbacks defined at the end
 * of the class are delivered to this activity.
 */
@AndroidEntryPoint
internal class CreditCardPaymentActivity : Hilt_CreditCardPaymentActivity(), CreditCardPaymentAmountListener,
    CreditCardPaymentDateListener {

    /**
     * Assigned first thing in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CreditCardPaymentBinding
    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes. That is why
     * its lists are cleared before being rebuilt and why isConfigured can guard one-time defaults.
     */
    val viewModel: CreditCardPaymentViewModel by viewModels()

    /**
     * Both launchers are registered while the activity is being constructed, as
     * registerForActivityResult requires registration before the activity reaches STARTED.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), f(this, 1))
    val secondActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), b_2(this, 1))

    /**
     * For the up button, the result of canLeavePayment is returned as the handled flag, and finish
     * runs only when that result is true.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> canLeavePayment().also { if (it) finish() }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the data-binding layout and sets it as the content view; the binding must exist
        // before the view model is attached to it below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_payment)
        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        setContentView(binding.root)
        // Gives the layout's binding expressions the view model to read from.
        binding.setViewModel(viewModel)

        // With no action bar the safe call skips this setup entirely.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.sg_icon_close_16dp_dn)
        }

        // Every event stream is observed with this activity as the lifecycle owner, so each
        // observer is bound to this activity's lifecycle rather than the longer-lived view model.
        with(viewModel.viewEvents) {
            accountEvent.observe(this@CreditCardPaymentActivity, AccountObserver(this@CreditCardPaymentActivity, 0))
            balanceEvent.observe(this@CreditCardPaymentActivity, BalanceObserver(this@CreditCardPaymentActivity, 0))
            stateEvent.observe(this@CreditCardPaymentActivity, StateHandler(this@CreditCardPaymentActivity, 0))
            currencyEvent.observe(this@CreditCardPaymentActivity, CurrencyObserver(this@CreditCardPaymentActivity, 0))
            dateEvent.observe(this@CreditCardPaymentActivity, DateObserver(this@CreditCardPaymentActivity, 0))
            resultEvent.observe(this@CreditCardPaymentActivity, ResultObserver(this@CreditCardPaymentActivity, 0))
            subtitleEvent.observe(this@CreditCardPaymentActivity, SubtitleObserver(this@CreditCardPaymentActivity))
            feeEvent.observe(this@CreditCardPaymentActivity, FeeObserver(this@CreditCardPaymentActivity))
            groupEvent.observe(this@CreditCardPaymentActivity, GroupObserver(this@CreditCardPaymentActivity))
            headerEvent.observe(this@CreditCardPaymentActivity, HeaderObserver(this@CreditCardPaymentActivity))
            iconEvent.observe(this@CreditCardPaymentActivity, IconObserver(this@CreditCardPaymentActivity, 0))
            joinEvent.observe(this@CreditCardPaymentActivity, JoinObserver(this@CreditCardPaymentActivity, 0))
            limitEvent.observe(this@CreditCardPaymentActivity, LimitObserver(this@CreditCardPaymentActivity))
            messageEvent.observe(this@CreditCardPaymentActivity, MessageObserver(this@CreditCardPaymentActivity, 0))
            progressEvent.observe(this@CreditCardPaymentActivity, ProgressObserver(this@CreditCardPaymentActivity, 0))
            keyEvent.observe(this@CreditCardPaymentActivity, KeyObserver(this@CreditCardPaymentActivity, 0))
            unitEvent.observe(this@CreditCardPaymentActivity, UnitObserver(this@CreditCardPaymentActivity, 0))
            errorEvent.observe(this@CreditCardPaymentActivity, ErrorObserver(this@CreditCardPaymentActivity))
            noticeEvent.observe(this@CreditCardPaymentActivity, NoticeObserver(this@CreditCardPaymentActivity, 0))
            optionEvent.observe(this@CreditCardPaymentActivity, OptionObserver(this@CreditCardPaymentActivity))
            valueEvent.observe(this@CreditCardPaymentActivity, ValueObserver(this@CreditCardPaymentActivity, 0))
        }

        // The as cast throws ClassCastException if the reader returns arguments of another type.
        val arguments = ActivityArgumentsReader.read(this) as CreditCardPaymentArguments
        val sessionRepository = viewModel.sessionRepository
        // The labelled run lets a failed account check leave only this setup block, so the
        // back-press callback after it is still registered.
        run onViewCreated@{
            try {
                // requireNotNull and require both throw IllegalArgumentException. The catch below
                // therefore covers all three cases: a missing id, an id the session cannot find,
                // and an account that is not a CreditCardAccount.
                val toAccountId = requireNotNull(arguments.toAccountId) { "You must pass a valid account" }
                val account = requireNotNull(sessionRepository.findAccount(toAccountId)) {
                    "You must pass a valid account"
                }
                require(account is CreditCardAccount) { "You must pass a valid credit card account" }
                viewModel.toAccount = account
            } catch (e: IllegalArgumentException) {
                // On a bad destination, the error is reported and closeEvent is given a value,
                // which notifies its observers. The rest of the block, which reads
                // viewModel.toAccount, is skipped.
                viewModel.errorReporter.report(e)
                viewModel.closeEvent.value = null
                return@onViewCreated
            }

            // The view model survives recreation, so both lists are cleared before rebuilding;
            // otherwise entries would be duplicated. accounts[i] and accountCells[i] always
            // describe the same account.
            val fromAccounts = viewModel.fromAccounts
            fromAccounts.accounts.clear()
            val accountCells = fromAccounts.accountCells
            accountCells.clear()
            val billPaymentAccounts =
                sessionRepository.getAccounts(Resource.AccountPermission.ACCOUNT_PERMISSION_BILLPAYMENT)
            val accounts = fromAccounts.accounts
            val imageLoader = viewModel.imageLoader
            // A null account list leaves both lists empty, so the preselection lookup below yields
            // -1.
            if (billPaymentAccounts != null) {
                // position counts only accounts actually added, so skipping the destination leaves
                // no gap. For example, with A, B (the destination) and C, A gets position 0 and C
                // gets position 1.
                var position = 0
                for (account in billPaymentAccounts) {
                    // The destination account is not offered as a source
                    if (viewModel.toAccount.id == account.id) {
                        continue
                    }
                    val cell = SGCellFlexiModel()
                    cell.position = position
                    cell.title.set(account.accountDescription)
                    cell.titleFont.set(R.font.serranopro_bold)
                    cell.titleColor.set(R.color.SG_DN_TextColor_Primary)
                    // The balance is shown without a currency code or symbol, but keeps thousands
                    // separators, the negative sign and fractional digits.
                    cell.value.set(
                        account.getFormattedBalance(
                            Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show,
                            Money.FractionalDigits.Show, viewModel.context
                        )
                    )
                    cell.valueColor.set(R.color.SG_DN_TextColor_Primary)
                    cell.subtitle.set(account.formattedAccountNumber)
                    cell.subtitleColor.set(R.color.SG_DN_TextColor_Primary)
                    cell.showDivider.set(false)
                    cell.isChecked.set(false)
                    cell.image.bitmap.set(imageLoader.getImage(account.id))
                    cell.isSelectable = true
                    cell.backgroundResource.set(R.drawable.borderless_button_ripple_background_dn)
                    // A caption is set only for a non-empty label; otherwise the cell keeps no
                    // caption.
                    val label = viewModel.accountLabelProvider.labelFor(account)
                    if (label.isNotEmpty()) {
                        cell.caption.set(label)
                        cell.captionColor.set(R.color.SG_DN_StatusColor_Info)
                    }
                    accountCells.add(cell)
                    accounts.add(account)
                    position++
                }
            }

            val context = viewModel.context
            val screenTitle = context.getString(R.string.MakeAPayment)
            viewModel.screenTitle.value = screenTitle
            imageLoader.setCornerRadius(R.dimen.SG_Cell_ImageCornerRadius)

            // Runs only on the first creation for this view model. After recreation, the chosen
            // date, source account and edit state are kept, and "start" is not tracked again.
            if (!viewModel.isConfigured) {
                Logger.tag("CreditCardPaymentViewModel")
                Logger.debug("onViewCreated: not configured, setting defaults")
                viewModel.date = sessionRepository.today()
                viewModel.isDragAndDrop = arguments.origin == CreditCardPaymentArguments.Origin.DragAndDrop
                val fromAccountId = arguments.fromAccountId
                // indexOfFirst gives -1 when no account has fromAccountId. In that case nothing is
                // preselected and selectedIndex stays -1.
                val selectedIndex = accounts.indexOfFirst { it.id == fromAccountId }
                fromAccounts.selectedIndex = selectedIndex
                if (selectedIndex != -1) {
                    CreditCardPaymentViewModel.setCellSelected(accountCells[selectedIndex] as SGCellFlexiModel, true)
                }
                viewModel.pcrDetails = StatementDetailsPcr()
                viewModel.paymentFrequency = viewModel.paymentFrequencyProvider.defaultFrequency()
                viewModel.isEdited = false
                viewModel.updateFromAccountTile(fromAccounts)

                // The Origin label depends on whether the destination is a loan. Both when blocks
                // cover all four origins, so each start event carries an Origin.
                val origin = arguments.origin
                val event = LinkedHashMap<String, String>()
                if (viewModel.toAccount.isLoan()) {
                    event["Origin"] = when (origin) {
                        CreditCardPaymentArguments.Origin.DragAndDrop -> "dragAndDrop"
                        CreditCardPaymentArguments.Origin.HeaderButton -> "payLoan"
                        CreditCardPaymentArguments.Origin.PaymentCardButton -> "requiredPaymentFromAccountTileTapped"
                        CreditCardPaymentArguments.Origin.Unspecified -> "Unspecified"
                    }
                } else {
                    event["Origin"] = when (origin) {
                        CreditCardPaymentArguments.Origin.DragAndDrop -> "dragAndDrop"
                        CreditCardPaymentArguments.Origin.HeaderButton -> "payCCbutton"
                        CreditCardPaymentArguments.Origin.PaymentCardButton -> "payCCcard"
                        CreditCardPaymentArguments.Origin.Unspecified -> "Unspecified"
                    }
                }
                // Source-account fields are added only when an account was preselected, and each
                // product code only when it is non-empty. LinkedHashMap keeps the keys in
                // insertion order.
                if (selectedIndex != -1) {
                    val fromAccount = accounts[selectedIndex]
                    event["fromAccountNumber"] = fromAccount.formattedAccountNumberRaw
                    if (fromAccount.productCode.isNotEmpty()) {
                        event["fromAccountProductCode"] = fromAccount.productCode
                    }
                }
                event["toAccountNumber"] = viewModel.toAccount.formattedAccountNumberRaw
                if (viewModel.toAccount.productCode.isNotEmpty()) {
                    event["toAccountProductCode"] = viewModel.toAccount.productCode
                }
                viewModel.trackEvent("start", event)
                // Set only after the defaults and the start event, so neither runs again for this
                // view model.
                viewModel.isConfigured = true
            }

            // Form cell setup sits outside the isConfigured guard, so the cells and their handlers
            // are configured on every creation.
            val formCells = viewModel.formCells
            val amountCell = formCells.amountCell
            viewModel.setupFormCell(
                amountCell,
                context.getString(R.string.Amount),
                context.getString(R.string.amount_0_00),
                isEditable = true
            )
            amountCell.clickListener.set(AmountClickHandler(viewModel, 0))
            amountCell.changeListener.set(AmountChangeHandler(viewModel, 0))
            amountCell.focusListener.set(AmountFocusHandler(viewModel))

            val fromAccountTile = formCells.fromAccountTile
            fromAccountTile.title.set(context.getString(R.string.From))
            // The source tile starts as a placeholder showing the Select text.
            fromAccountTile.setTileType(SGMediaTileModel.TileType.Placeholder)
            val selectText = context.getString(R.string.Select)
            val placeholderText = fromAccountTile.placeholderText
            placeholderText.set(selectText)
            fromAccountTile.clickListener = FromAccountHandler(viewModel)

            val dateLabel = context.getString(R.string.Date)
            val today = context.getString(R.string.Today)
            // The date cell first shows the Today text; refreshForm below sets cell values from
            // the view model's state.
            viewModel.setupFormCell(formCells.dateCell, dateLabel, value = today)
            val dateCell = formCells.dateCell
            dateCell.clickListener.set(DateClickHandler(viewModel, 0))
            dateCell.changeListener.set(DateChangeHandler(viewModel, 0))

            val frequencyCell = formCells.frequencyCell
            frequencyCell.reset()
            frequencyCell.label.set(context.getString(R.string.Frequency))
            frequencyCell.icon.set(R.drawable.sg_icon_navigate_down_dn)
            frequencyCell.iconContentDescription.set(context.getString(R.string.Accessibility_ArrowDown))
            frequencyCell.backgroundColor.set(android.R.color.transparent)
            frequencyCell.showIcon.set(true)
            frequencyCell.isClickable.set(true)
            frequencyCell.clickListener.set(FrequencyClickHandler(viewModel, 0))
            frequencyCell.changeListener.set(FrequencyChangeHandler(viewModel, 0))

            // A transfer needs at least two accounts to move money between
            val fundsTransferAccounts =
                sessionRepository.getAccounts(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM)
            // A null list counts as zero accounts. A size below two disables the source tile, so
            // one funds-transfer account gives 1 < 2 and the no-accounts message. This count uses
            // the funds-transfer permission, not the bill-payment list the cells were built from.
            if ((fundsTransferAccounts?.accounts?.size ?: 0) < 2) {
                fromAccountTile.disable()
                placeholderText.set(context.getString(R.string.CreditCardPayment_NoAccounts))
                fromAccountTile.isEnabled.set(false)
                fromAccountTile.contentDescription.set(context.getString(R.string.NoAccount_AccessibilityMessage))
            }

            // The destination comes from the launch arguments, so its tile is shown but disabled.
            val toAccountTile = formCells.toAccountTile
            toAccountTile.title.set(context.getString(R.string.To))
            toAccountTile.disable()

            val statementDetailsCell = formCells.statementDetailsCell
            statementDetailsCell.reset()
            statementDetailsCell.backgroundColor.set(android.R.color.transparent)
            statementDetailsCell.label.set(context.getString(R.string.StatementDetails))
            statementDetailsCell.icon.set(R.drawable.sg_navigate_next_dn)
            statementDetailsCell.iconContentDescription.set(context.getString(R.string.Accessibility_ArrowNext))
            statementDetailsCell.showIcon.set(true)
            statementDetailsCell.isClickable.set(true)
            statementDetailsCell.setAccessibilitySummary(context.getString(R.string.Accessibility_Summary))
            statementDetailsCell.clickListener.set(StatementClickHandler(viewModel, 0))
            statementDetailsCell.changeListener.set(StatementDetailsClickHandler(viewModel, 0))

            // Called after all cells are configured so their values reflect the view model. The
            // statement details text is then formatted from pcrDetails, which the first
            // configuration sets to a new StatementDetailsPcr.
            viewModel.refreshForm()
            formCells.statementDetailsCell.value.set(viewModel.statementDetailsFormatter.format(viewModel.pcrDetails))

            val toAccount = viewModel.toAccount
            val displayBalance = toAccount.displayBalance
            // An available displayBalance supplies the text as given. Otherwise the balance is
            // formatted with the currency symbol shown, unlike the source cells.
            val balanceText = if (displayBalance != null && displayBalance.isAvailable()) {
                displayBalance.displayValue
            } else {
                toAccount.getFormattedBalance(
                    Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show,
                    viewModel.context
                )
            }
            val description = toAccount.accountDescription
            toAccountTile.setDetails(
                description,
                balanceText ?: context.getString(R.string.Unavailable),
                toAccount.formattedAccountNumber
            )
            // Falls back to the default image; when both are null the tile's image is left unset.
            val bitmap = imageLoader.getImage(toAccount.id) ?: imageLoader.getDefaultImage()
            if (bitmap != null) {
                toAccountTile.setImage(bitmap = bitmap)
            }
            toAccountTile.setTileType(SGMediaTileModel.TileType.Standard)
            viewModel.refreshState()
            toAccountTile.contentDescription.set(context.getString(R.string.ToCreditCard_AccessibilityMessage))
        }

        // This callback handles back presses, so the activity finishes only when canLeavePayment
        // returns true.
        onBackPressedDispatcher.addCallback {
            if (canLeavePayment()) {
                this@CreditCardPaymentActivity.finish()
            }
        }
    }

    /**
     * Returns true when the screen may close now. With communication in progress it returns false
     * and does nothing else. If nothing was edited, it tracks "cancelled" and returns true. After
     * an edit it posts a confirmation dialog and returns false, and leaving then depends on the
     * dialog's positive button listener.
     */
    fun canLeavePayment(): Boolean {

        // Fixed to true, so every !canLeavePayment below returns false.
        val canLeavePayment = true
        val hasInternetCommunicationInProgress = viewModel.sessionRepository.hasCommunicationInProgress()

        if (hasInternetCommunicationInProgress) {
            return !canLeavePayment
        }

        if (!viewModel.isEdited) {
            viewModel.trackEvent("cancelled", null)

            return canLeavePayment
        }

        val context = viewModel.context
        // Publishing the builder through alertDialog notifies that value's observers; isCancelable
        // lets the user dismiss the dialog and stay on the screen.
        viewModel.alertDialog.value = SGMaterialAlertDialogFragment.Builder().apply {
            title = context.getString(R.string.LeavePaymentDialogTitle)
            message = context.getString(R.string.LeavePaymentDialogMessage)
            positiveButtonEmphasized = false
            positiveButtonText = context.getString(R.string.Leave)
            positiveButtonListener = viewModel.leavePaymentListener
            negativeButtonText = context.getString(R.string.Cancel)
            negativeButtonEmphasized = false
            isCancelable = true
        }

        return !canLeavePayment
    }

    /**
     * Reads the amount and its type through CreditCardPaymentBundleWrapper. A missing type key
     * falls back to AMOUNT_TYPE_UNSELECTED, and the nullable cast lets the amount be null. The
     * cell value and error state are updated before any tracking decision.
     */
    override fun restoreAmountFromBundle(bundle: Bundle) {
        val wrapper: BundleWrapper = CreditCardPaymentBundleWrapper(bundle)

        viewModel.amount = wrapper.getSerializable("ccpakbw") as Money?
        viewModel.amountType =
            wrapper.getSerializable(
                "ccpatkbw",
                AmountType.AMOUNT_TYPE_UNSELECTED
            ) as CreditCardPaymentBundleWrapper.AmountType

        viewModel.formCells.amountCell.value.set(CreditCardPaymentViewModel.formatAmount(viewModel.amount))

        // Comparing with true treats a null amount as invalid, so an existing error on the amount
        // cell stays.
        if (viewModel.amount?.isValid() == true) {
            viewModel.formCells.amountCell.clearError()
        }

        // A loan has no CURRENT_BALANCE mapping. That type, UNSELECTED and any other unmapped type
        // reach else and return without tracking, though the amount cell was already updated.
        if (viewModel.toAccount.isLoan()) {
            val event = LinkedHashMap<String, String>()
            when (viewModel.amountType) {
                AmountType.AMOUNT_TYPE_CLOSING_BALANCE -> event["amountOption"] = "ClosingBalance"

                AmountType.AMOUNT_TYPE_MINIMUM_DUE -> event["amountOption"] = "RequiredPayment"
                AmountType.AMOUNT_TYPE_OTHER_AMOUNT -> event["amountOption"] = "OtherAmount"
                else -> return
            }
            viewModel.trackEvent("SelectAmountOption", event)
        } else {
            val event = LinkedHashMap<String, String>()
            when (viewModel.amountType) {
                AmountType.AMOUNT_TYPE_CURRENT_BALANCE -> event["amountOption"] = "CurrentBalance"
                AmountType.AMOUNT_TYPE_CLOSING_BALANCE -> event["amountOption"] = "ClosingBalance"
                // A null paymentInformation or paymentState makes the check false, so the option
                // is tracked as "MinimumDue".
                AmountType.AMOUNT_TYPE_MINIMUM_DUE -> event["amountOption"] =
                    if (viewModel.toAccount.paymentInformation?.paymentState?.isOverdue() == true) {
                        "OverDue"
                    } else {
                        "MinimumDue"
                    }

                AmountType.AMOUNT_TYPE_OTHER_AMOUNT -> event["amountOption"] = "OtherAmount"
                else -> return
            }
            viewModel.trackEvent("SelectAmountOption", event)
        }
    }

    /**
     * Restores the date and its type through the wrapper. A missing date falls back to the
     * session's today, and a missing type falls back to DATE_UNSELECTED.
     */
    override fun restoreDateFromBundle(bundle: Bundle) {
        val wrapper: BundleWrapper = CreditCardPaymentBundleWrapper(bundle)

        val date = wrapper.getSerializable("ccpdkbw") as Date?
        viewModel.dateType = wrapper.getSerializable(
            "ccpdtkbw",
            DateType.DATE_UNSELECTED
        ) as DateType

        viewModel.date = date ?: viewModel.sessionRepository.today()

        // Counts as a user edit only after the first configuration. isEdited is what makes
        // canLeavePayment ask for confirmation instead of closing.
        if (viewModel.isConfigured) {
            viewModel.isEdited = true // ... done user edit
        }

        // Refreshes the form after the view model has the new date, so the date cell shows it.
        viewModel.refreshForm()

        val event = LinkedHashMap<String, String>()
        // A null result from the formatter is tracked as an empty string.
        event["paymentDate"] = DateFormatHolder.format(viewModel.date) ?: ""
        // DueDateTapped is "true" only when the restored type is DATE_DUE_DATE; every other type,
        // including the DATE_UNSELECTED default, gives "false".
        event["DueDateTapped"] = if (viewModel.dateType == DateType.DATE_DUE_DATE) {
            "true"
        } else {
            "false"
        }

        viewModel.trackEvent("SelectDate", event)
    }
}
