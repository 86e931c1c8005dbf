/*
 * Drives the credit card payment screen. It fills form and tile models for display, builds bundles
 * that ask the UI to open the amount and date pickers, and sends the transfer once the user
 * confirms. The UI observes the Events object, whose LiveData are the same SingleLiveEvent
 * instances this class posts to. The user's choices are held in money, date, account and
 * creditCardAccount. On each resume the shared resumeCallback is posted again, and its onConfirm
 * sends a TransferQuery whose outcome either finishes the activity or raises a fatal error.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.logic

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import accounts.actions.AccountActionsView
import app.clock2.ClockProvider
import kotlin.Pair
import app.currency2.Currency
import app.android.AndroidFacade
import app.android.StatementDetailsFactory
import java.util.Date
import app.logging3.ErrorLogger
import app.media.ImageLoader
import app.network3.QueryFactory as QueryFactory2
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.queries.server.TransferQuery
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.ConfirmationSheetAction
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.SheetArguments
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.StatusPanelParameters
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import nz.co.belretro.droidbanking.util.StringUtil
import accounts3.AccountRepository

@StabilityInferred(parameters = 0)
class CreditCardPaymentViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    styleguideClassFactory: StatementDetailsFactory,
    val androidFrameworkClassFactory: AndroidFacade,
    private val imageLoader: ImageLoader,
    val timeStampProvider: ClockProvider,
    val spannableProvider: SpanStyler,
    private val queryFactory: QueryFactory2,
    val accountDetailsProvider: AccountActionsView,
    val crashlyticsProvider: ErrorLogger
): AndroidViewModel(app), LifecycleObserver {

    /**
     * Groups the models the screen binds to; statementDetails supplies the six particulars, code
     * and reference values read when the transfer is sent.
     */
    @StabilityInferred(parameters = 0)
    class ScreenModels(app: Application, styleguideClassFactory: StatementDetailsFactory) {
        val statementDetails = styleguideClassFactory.createModel(app)
        val amountForm = SGCellFormModel()
        val dateForm = SGCellFormModel()
        val fromAccountTile = SGMediaTileModel()
        val toAccountTile = SGMediaTileModel()
    }

    /**
     * A read-only view of the one-shot events the UI observes; every entry other than
     * finishActivityWithSuccess is one of the fields below, so posting to a field reaches that
     * entry's observer.
     */
    data class Events(
        val setTitle: LiveData<String>,
        val showAmountSelector: LiveData<Bundle>,
        val showDatePicker: LiveData<Bundle>,
        val showAccountPicker: LiveData<Bundle>,
        val showConfirmationBottomSheet: LiveData<Pair<ConfirmationSheetAction, SheetArguments>>,
        val showConfirmationLoading: LiveData<String>,
        val hideConfirmationLoading: LiveData<Void>,
        val dismissConfirmation: LiveData<Void>,
        val showConfirmationPanel: LiveData<StatusPanelParameters>,
        val finishActivityWithSuccess: LiveData<Intent>,
        val showFatalError: LiveData<TransferQuery>,
        val reattachBottomSheetCallback: LiveData<SheetArguments>,
        val finishActivity: LiveData<Intent>
    )

    /**
     * Single-shot event sources written by this class; Void events are fired with a null value,
     * since only the emission matters.
     */
    internal val title = SingleLiveEvent<String>()
    internal val amountSelector = SingleLiveEvent<Bundle>()
    internal val datePicker = SingleLiveEvent<Bundle>()
    internal val accountPicker = SingleLiveEvent<Bundle>()
    internal val confirmationBottomSheet = SingleLiveEvent<Pair<ConfirmationSheetAction, SheetArguments>>()
    internal val confirmationLoading = SingleLiveEvent<String>()
    @JvmField internal val hideConfirmationLoading = SingleLiveEvent<Void>()
    @JvmField internal val dismissConfirmation = SingleLiveEvent<Void>()
    internal val confirmationPanel = SingleLiveEvent<StatusPanelParameters>()
    internal val fatalError = SingleLiveEvent<TransferQuery>()
    internal val reattachBottomSheetCallback = SingleLiveEvent<SheetArguments>()
    @JvmField internal val finishActivity = SingleLiveEvent<Intent>()

    internal val events = Events(
        title,
        amountSelector,
        datePicker,
        accountPicker,
        confirmationBottomSheet,
        confirmationLoading,
        hideConfirmationLoading,
        dismissConfirmation,
        confirmationPanel,
        SingleLiveEvent<Intent>(),
        fatalError,
        reattachBottomSheetCallback,
        finishActivity
    )

    internal val screenModels = ScreenModels(app, styleguideClassFactory)
    /**
     * Selections start as no amount chosen and paying today, and they are copied into the picker
     * bundles.
     */
    internal var amountType = CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_UNSELECTED
    internal var dateType = CreditCardPaymentBundleWrapper.DateType.DATE_TODAY

    /**
     * money and account stay null until chosen, while date and creditCardAccount are lateinit and
     * throw if read before they are assigned.
     */
    var money: Money? = null
    lateinit var date: Date
    var account: Account? = null
    lateinit var creditCardAccount: CreditCardAccount
    /**
     * Copied onto the transfer query as its drag-and-drop flag.
     */
    var dragDropInitiated: Boolean = false
    var isFromAccountPreselected: Boolean = false

    /**
     * Bind an account to the standard tile
     */
    fun bindAccountTile(accountTile: SGMediaTileModel, account: Account) {
        val balanceInfo = account.currentBalance

        // Prefer the balance text the account already provides; otherwise format the raw balance
        // with separators, sign and cents but no currency markers.
        val currentBalance = if (balanceInfo != null && balanceInfo.hasDisplayText()) {
            balanceInfo.displayText
        }
        else {
            account.formatBalance(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show,
                Money.FractionalDigits.Show,
                app
            )
        }

        val accountName = account.accountDescription

        // If neither source yields text, the tile shows the localized Unavailable string instead.
        val unavailable = currentBalance ?: app.getString(
            R.string.Unavailable
        )

        // Credit cards show their formatted card number, and other accounts show their formatted
        // account number.
        val accountNumber = if (account.isCreditCard()) {
            (account as CreditCardAccount).formattedCardNumber()
        }
        else {
            account.formattedAccountNumber()!!
        }

        accountTile.setContent(accountName, unavailable, accountNumber)

        // Falls back to the loader's placeholder; when both are null, the tile's existing image is
        // left as it is.
        val accountLogo = (imageLoader.loadImage(account.logoUrl) ?: imageLoader.placeholder)

        if (accountLogo != null) {
            accountTile.setImage(accountLogo)
        }
        accountTile.setTileType(SGMediaTileModel.TileType.Standard)
    }

    /**
     * Dispatch event to show amount picker bottom sheet
     */
    internal fun createAmountBundle() {
        // Requires creditCardAccount to be assigned; money may still be null here.
        val bundle = androidFrameworkClassFactory.newBundle()

        CreditCardPaymentBundleWrapper(bundle).run {
            setAmount(money)
            setCreditCardAccount(this@CreditCardPaymentViewModel.creditCardAccount) // the wrapper has a creditCardAccount of its own
            setAmountType(amountType)
        }

        amountSelector.value = bundle
    }

    /**
     * Dispatch event to show date picker
     */
    internal fun createDateBundle() {
        // Requires both creditCardAccount and date to be assigned, or the lateinit read throws.
        val bundle = androidFrameworkClassFactory.newBundle()

        CreditCardPaymentBundleWrapper(bundle).run {
            setCreditCardAccount(this@CreditCardPaymentViewModel.creditCardAccount) // the wrapper has a creditCardAccount of its own
            setDate(date)
            setDateType(dateType)
        }

        datePicker.value = bundle
    }

    /**
     * The confirmation sheet callbacks are kept in one field, so the same object can be posted
     * again on resume.
     */
    val resumeCallback: SheetArguments = object : SheetArguments() {
        override fun onDismiss() {
            // Dismissing only tells the UI to close the sheet; no query is sent.
            dismissConfirmation.value = null
        }

        override fun onConfirm() {
            // Shows the transferring message before the query starts; both completion branches
            // hide it again.
            confirmationLoading.value = app.getString(
                R.string.CreditCardPaymentCtrl_Transferring
            )

            // money and account must be non-null here; the selected account is the source and
            // creditCardAccount is the destination.
            money!!.also { money ->
                account!!.also { account ->
                    queryFactory.createQuery(TransferQuery::class.java).run {
                        setFromAccountIndex(account.index)
                        setToAccountIndex(creditCardAccount.index)
                        // The amount is sent as digits with thousands separators and no currency
                        // symbols or minus sign.
                        amountString = money.format(
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Hide
                        )
                        // Flags the transfer as a credit card top-up.
                        setCreditCardTopup(true)
                        setPaymentDate(date)
                        // Statement detail values four to six fill the card side and values one to
                        // three fill the paying side; missing values are sent as empty strings.
                        toAccountParticulars = screenModels.statementDetails.fourthValue.get() ?: ""
                        toAccountCode = screenModels.statementDetails.fifthValue.get() ?: ""
                        toAccountReference = screenModels.statementDetails.sixthValue.get() ?: ""
                        fromAccountParticulars = screenModels.statementDetails.firstValue.get() ?: ""
                        fromAccountCode = screenModels.statementDetails.secondValue.get() ?: ""
                        fromAccountReference = screenModels.statementDetails.thirdValue.get() ?: ""
                        setAuthTransfer(false)
                        isDragDropInitiated = dragDropInitiated

                        // The first lambda handles success and the second handles failure.
                        sendWithCompletionListener(
                            {
                                // On success, the loading state closes and the activity is
                                // finished with an empty Intent.
                                hideConfirmationLoading.value = null
                                finishActivity.value = Intent()
                            },
                            {
                                // On failure, the loading state closes and the query object itself
                                // is posted, giving the UI whatever it holds.
                                hideConfirmationLoading.value = null
                                fatalError.value = this@run
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs only once this object is registered as a lifecycle observer; each resume posts
     * resumeCallback again so the UI can attach it to a confirmation sheet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        reattachBottomSheetCallback.value = resumeCallback
    }

    /**
     * Fills a form cell. The label argument goes into the model's text field and the text argument
     * into its label field, and a null value or text leaves that field unchanged. With
     * showArrowIcon true, it sets the down-arrow icon and marks the cell expanded; with false,
     * neither is touched.
     */
    fun applyFormModel(
        formModel: SGCellFormModel,
        label: String,
        text: String? = null,
        value: String? = null,
        showArrowIcon: Boolean = true
    ) = with(formModel) {
        value?.also { v ->
            formModel.value.set(v)
        }
        this.text.set(label)

        text?.also { t ->
            formModel.label.set(t)
        }

        enableDarkMode()

        if (showArrowIcon) {
            iconPadding.set(R.drawable.sg_icon_navigate_down_dn)
            this.expanded.set(true)
        }

        // Makes the with block, and so the function, return Unit.
        Unit
    }

    /**
     * Reformats typed amount text as NZD, without separators or symbols, into the amount form;
     * clearing, null or blank input leaves the field untouched.
     */
    internal fun updateAmount(text: String?, isClearing: Boolean) {
        if (!isClearing && text != null && !StringUtil.isBlank(text)) {
            Money(text, Currency.NZD)
                .format(
                    Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Hide,
                    Money.NegativeAmountSymbol.Hide
                )
                .also {
                    screenModels.amountForm.value.set(it)
                }
        }
    }
}
