/*
 * Runs the credit card or personal loan payment screen. onCreate binds the view model, forwards
 * each view-model event to a handler and checks that the intent names a credit card account. It
 * then optionally preselects a source account that has funds-transfer permission, and sets up the
 * amount cell, the date cell and both account tiles. The amount sheet, account picker and date
 * picker later deliver their results through onBundleReceived, onAccountSelected and
 * onBundleResult, which write them into the view model and refresh the matching cells.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.ui

import android.view.inputmethod.EditorInfo
import android.text.InputType
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import android.app.Application
import android.view.View
import app.callbacks4.AccountListener
import app.callbacks4.BundleCallback
import app.callbacks4.BundleResultListener
import app.callbacks4.ClearConfirmationSheetHandler
import app.callbacks4.CloseActivityHandler
import app.callbacks4.DismissConfirmationSheetHandler
import app.callbacks4.ReturnResultAndFinishHandler
import app.callbacks4.SetActivityTitleHandler
import app.callbacks4.SetConfirmationMessageHandler
import app.callbacks4.ShowAccountPickerSheetHandler
import app.callbacks4.ShowAmountSheetHandler
import app.callbacks4.ShowConfirmationSheetHandler
import app.callbacks4.ShowConfirmationStatusPanelHandler
import app.callbacks4.ShowConfirmationWithParamsHandler
import app.callbacks4.ShowDatePickerSheetHandler
import app.callbacks4.TransferErrorHandler
import app.quavelia.SubviewClickDispatcher
import app.currency2.Currency
import app.databinding7.CreditCardPaymentBinding
import app.factories2.CreditCardPaymentEditorListener
import app.factories2.CreditCardPaymentTileListener
import text.filter.DecimalInputFilter
import app.injection.PersonalDaggerHelper
import money.display.AccountHashIntents
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.PaymentAmountCallback
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.BundleWrapper

class CreditCardPaymentActivity : BNZLoggedInActionBarActivity(), BundleCallback,
        BundleResultListener, AccountListener {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CreditCardPaymentViewModel

    private lateinit var binding: CreditCardPaymentBinding

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_payment)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreditCardPaymentViewModel::class.java)
        // Registers the view model as a lifecycle observer of this activity, so it receives the
        // activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        setContentView(binding.root)
        binding.viewModel = viewModel

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_close_16dp_dn)

        // Each event is wrapped in an ActivityFunctionObserver around a handler built with this
        // activity, and is delivered only while the activity is active.
        viewModel.events.setTitle.observe(this, ActivityFunctionObserver(SetActivityTitleHandler(this)))
        viewModel.events.showAmountSelector.observe(this, ActivityFunctionObserver(ShowAmountSheetHandler(this)))
        viewModel.events.showDatePicker.observe(this, ActivityFunctionObserver(ShowDatePickerSheetHandler(this)))
        viewModel.events.showAccountPicker.observe(this, ActivityFunctionObserver(ShowAccountPickerSheetHandler(this)))
        viewModel.events.showConfirmationBottomSheet.observe(this, ActivityFunctionObserver(ShowConfirmationWithParamsHandler(this)))
        viewModel.events.showConfirmationLoading.observe(this, ActivityFunctionObserver(SetConfirmationMessageHandler(this)))
        viewModel.events.hideConfirmationLoading.observe(this, ActivityFunctionObserver(ClearConfirmationSheetHandler(this)))
        viewModel.events.showConfirmationPanel.observe(this, ActivityFunctionObserver(ShowConfirmationStatusPanelHandler(this)))
        viewModel.events.finishActivityWithSuccess.observe(this, ActivityFunctionObserver(ReturnResultAndFinishHandler(this)))
        // Both the success finish event and the plain finish event are sent to the same
        // result-and-finish handler.
        viewModel.events.finishActivity.observe(this, ActivityFunctionObserver(ReturnResultAndFinishHandler(this)))
        viewModel.events.dismissConfirmation.observe(this, ActivityFunctionObserver(DismissConfirmationSheetHandler(this)))
        viewModel.events.showFatalError.observe(this, ActivityFunctionObserver(TransferErrorHandler(this)))
        viewModel.events.reattachBottomSheetCallback.observe(this, ActivityFunctionObserver(ShowConfirmationSheetHandler(this)))

        val model = viewModel
        val sessionProvider = model.sessionProvider
        try {
            // The intent must carry an account hash that resolves to a known account, and that
            // account must be a CreditCardAccount; any failure is raised as
            // IllegalArgumentException and handled below.
            val accountHash = requireNotNull(AccountHashIntents.getAccountHash(intent)) { "You must pass a valid account" }
            val account = requireNotNull(sessionProvider.getAccountByName(accountHash)) { "You must pass a valid account" }
            require(account is CreditCardAccount) { "You must pass a valid credit card account" }
            model.creditCardAccount = account
        } catch (e: IllegalArgumentException) {
            // On failure the error is logged and finishActivity is set to null; the return keeps
            // the rest of onCreate from running, because that code reads creditCardAccount.
            model.crashlyticsProvider.logError(e)
            model.finishActivity.value = null
            return
        }
        // The payment date defaults to the session's start date until the date picker returns
        // another one.
        model.date = sessionProvider.startDate

        // Preselect the from account passed in the intent, if it may be used for transfers
        val fromAccountId = BundleWrapper.getString(intent, "ASBWFAI")
        // The extra is optional. An id that doesn't resolve, or an account without
        // funds-transfer-from permission, is ignored, which leaves no account selected and
        // isFromAccountPreselected unset.
        if (fromAccountId != null) {
            val fromAccount = sessionProvider.getAccountByName(fromAccountId)
                    ?.takeIf { it.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM) }
            if (fromAccount != null) {
                model.account = fromAccount
                model.isFromAccountPreselected = true
            }
        }

        val isPersonalLoan = model.creditCardAccount.isPersonalLoan
        val context: Application = model.app
        // Personal loans and credit cards share this screen and differ only in the title string.
        model.title.value = if (isPersonalLoan) {
            context.getString(R.string.PersonalLoanPaymentCtrl_Title)
        } else {
            context.getString(R.string.CreditCardPaymentCtrl_Title)
        }

        // When payment options are available the amount is picked from a sheet instead of typed in
        val hasPaymentOptions =
                (model.accountDetailsProvider.isEligible(model.creditCardAccount) && model.creditCardAccount.hasStatement()) ||
                        (!model.creditCardAccount.isLocked && model.creditCardAccount.dueAmount?.isPositive == true)

        val screenModels = model.screenModels
        val amountTitle = context.getString(R.string.Amount)
        // The amount cell starts with the zero-amount string as its value and shows an arrow icon
        // only when payment options exist.
        model.applyFormModel(screenModels.amountForm, amountTitle, context.getString(R.string.amount_0_00),
                showArrowIcon = hasPaymentOptions)
        val dateTitle = context.getString(R.string.Date)
        model.applyFormModel(screenModels.dateForm, dateTitle, value = context.getString(R.string.today))

        val amountCell = screenModels.amountForm
        if (hasPaymentOptions) {
            amountCell.iconClickListener.set(com.torradex.actioncards.renderer.components.DispatchClickListener(model, 6))
            // With payment options, focusing the amount cell builds the amount bundle instead of
            // opening the keyboard.
            amountCell.focusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) model.createAmountBundle() }
        } else {
            amountCell.imeOptions.set(EditorInfo.IME_ACTION_DONE)
            // Typed entry is limited to decimal input with the default currency's number of
            // fraction digits.
            amountCell.filters.set(arrayOf(DecimalInputFilter(9, Currency.DEFAULT.fractionDigits, false)))
            amountCell.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            // Each edit to the typed amount is reported to the view model through
            // PaymentAmountCallback.
            amountCell.value.addOnPropertyChangedCallback(PaymentAmountCallback(model))
            amountCell.keyFilter = CreditCardPaymentEditorListener(model)
            amountCell.focusChangeListener = com.torradex.actioncards.renderer.components.FocusRouterListener(model, 2)
        }

        val dateCell = screenModels.dateForm
        dateCell.iconClickListener.set(SubviewClickDispatcher(model, 5))
        // Focusing the date cell builds the date bundle for the date picker.
        dateCell.focusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) model.createDateBundle() }

        val fromTile = screenModels.fromAccountTile
        fromTile.title.set(context.getString(R.string.From))
        fromTile.setTileType(SGMediaTileModel.TileType.Placeholder)
        fromTile.clickListener = CreditCardPaymentTileListener(model)
        val selectedAccount = model.account
        // The source tile is bound now only if an account was preselected above; otherwise it
        // keeps its placeholder until onAccountSelected.
        if (selectedAccount != null) {
            model.bindAccountTile(fromTile, selectedAccount)
        }
        val fromAccounts = sessionProvider.getResourceState(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM)
        // With no transfer-capable accounts, or just one, there is nothing to choose from, so the
        // source tile is disabled and shows the no-accounts message.
        if (fromAccounts == null || fromAccounts.accounts.size < 2) {
            fromTile.disable()
            fromTile.showMessage(context.getString(R.string.CreditCardPayment_NoAccounts))
        }

        val toTile = screenModels.toAccountTile
        toTile.title.set(context.getString(R.string.To))
        // The destination tile can't be changed and is always bound to the card being paid.
        toTile.setReadOnly()
        screenModels.statementDetails.toggleDarkMode()
        model.bindAccountTile(toTile, model.creditCardAccount)
    }

    override fun onBundleReceived(bundle: Bundle) {
        val model = viewModel
        val wrapper = CreditCardPaymentBundleWrapper(bundle)
        // The amount and its type both come from the bundle returned by the amount sheet.
        model.money = wrapper.selectedAmount()
        model.amountType = wrapper.amountType()
        val screenModels = model.screenModels
        val amount = model.money
        // A null or zero amount clears the field to an empty string; any other amount is shown
        // with the currency symbol, thousands separators, a minus sign and fractional digits, but
        // no currency code.
        screenModels.amountForm.value.set(
                if (amount != null && !amount.isZero) {
                    amount.format(Money.CurrencyCodePrefix.Hide,
                            Money.CurrencyPrefix.Show,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Show,
                            Money.FractionalDigits.Show)
                } else {
                    ""
                })
        val updatedAmount = model.money
        // The amount cell's error text (what the Pay button's check set) is cleared only once a non-zero amount is present.
        if (updatedAmount != null && !updatedAmount.isZero) {
            screenModels.amountForm.clearErrorText()
        }
    }

    override fun onAccountSelected(account: Account) {
        val model = viewModel
        model.account = account
        val screenModels = model.screenModels
        // Stores the picked account, rebinds the source tile to it, then clears the tile's
        // selected state.
        model.bindAccountTile(screenModels.fromAccountTile, account)
        screenModels.fromAccountTile.clearSelection()
    }

    override fun onBundleResult(bundle: Bundle) {
        val model = viewModel
        val wrapper = CreditCardPaymentBundleWrapper(bundle)
        val date = wrapper.selectedDate()
        model.dateType = wrapper.dateType()
        val sessionProvider = model.sessionProvider
        // A bundle without a date resets the model to the session start date and leaves the date
        // cell's text as it was.
        model.date = date ?: sessionProvider.startDate
        if (date != null) {
            model.screenModels.dateForm.value.set(
                    if (DateFormats.isSameDay(sessionProvider.startDate, date)) {
                        model.app.getString(R.string.today)
                    } else {
                        DateFormats.shortDate.format(date)
                    })
        }
    }
}
