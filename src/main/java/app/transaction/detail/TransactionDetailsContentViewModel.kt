/*
 * Holds the state of a transaction details screen: observable fields and cell models in viewState,
 * plus one-shot events that ask the screen to start activities, show status messages, start a
 * share flow or show an action bottom sheet. bindTransactionDetails works out the counterparty
 * from the transaction, the session account list and payeesRepository. It places the two parties
 * in From and To by whether the transaction is a credit, and passes each to bindPartyCell.
 * bindPartyCell picks the party image, then uses bindPartyNameRow to choose between a three-line
 * row and a single-line row. Several helpers read the account and transaction properties instead
 * of the binding arguments, so the two should match when binding.
 */
package app.transaction.detail

import accounts.actions.InternationalPaymentDetailsProvider
import accounts3.AccountRepository
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.accounts.AccountResource
import app.android.AndroidFacade
import app.intent.FeatureModulesProvider
import app.loader.DataSource
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.media.ImageLoader
import app.launchdarkly.LaunchDarklyProvider
import filestorage.FileSystemProvider
import app.binding2.ContentStateModel as ImageModel
import java.text.DecimalFormat
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider

/**
 * Each constructor dependency is public, and the action classes in this package reach them through
 * viewModel.run, as OnDisputeMenuItemClicked does with app and androidFrameworkClassFactory.
 */
class TransactionDetailsContentViewModel(
    val sessionProvider: AccountRepository,
    val app: Application,
    val androidFrameworkClassFactory: AndroidFacade,
    val imageLoader: ImageLoader,
    val payeesRepository: DataSource,
    val crashlyticsProvider: ErrorLogger,
    val internationalPaymentProvider: InternationalPaymentDetailsProvider,
    val fileSystemProvider: FileSystemProvider,
    val eventLoggerProvider: EventLogger,
    val featureModulesProvider: FeatureModulesProvider,
    val releaseControlProvider: ReleaseControlProvider,
    val launchDarklyProvider: LaunchDarklyProvider
) : AndroidViewModel(app) {

    companion object {
        /**
         * Grouped with exactly four decimals: 1234.5 formats as "1,234.5000".
         */
        val fourDecimalFormat = DecimalFormat("#,##0.0000")
        /**
         * Grouped with exactly two decimals: 1234.5 formats as "1,234.50".
         */
        val twoDecimalFormat = DecimalFormat("#,##0.00")
        /**
         * Prefix for the error messages logged by LoadPayeesCoroutine.
         */
        val TAG = "TransactionDetailsContentViewModel"
        /**
         * trackShareEvent logs this id unchanged; any other name is logged under the generic
         * share-button id.
         */
        val SHARE_OVERFLOW_EVENT =
            "TransactionDetails:ShareButtonOverflowMenuTapped"

        /**
         * Chooses between two layouts. A non-empty subtitle fills the three-line accountModel and
         * clears accountVisible; otherwise only the title goes into accountDetailModel and
         * accountVisible is set. The model not chosen keeps whatever text it already had.
         */
        fun bindPartyNameRow(
            title: String,
            subtitle: String,
            accountModel: SGCellBaseDataThreeAModel,
            accountDetailModel: SGCellBaseDataTwoDModel,
            accountVisible: ObservableBoolean
        ) {
            if (subtitle.isNotEmpty()) {
                accountModel.primaryText.set(title)
                accountModel.primaryStyle.set(SGTextType.SGTextValueDn)
                accountModel.secondaryStyle.set(SGTextType.SGTextNameDn)
                accountModel.secondaryText.set(subtitle)
                accountVisible.set(false)
            } else {
                with(accountDetailModel) {
                    primaryTextType.set(SGTextType.SGTextValueDn)
                    primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                    primaryText.set(title)
                    accountVisible.set(true)
                }
            }
        }


        /**
         * Builds a simple cell whose drawable resource id is stored in textConfig.count, and
         * returns it paired with the callback, which is not invoked here.
         */
        fun createMenuItem(
            @DrawableRes image: Int,
            header: String,
            callback: () -> Unit
        ): Pair<SGCellSimpleModel, () -> Unit> {
            val menuCell = SGCellSimpleModel()
            with(menuCell) {
                textConfig.count.set(image)
                backgroundColor.set(R.drawable.borderless_button_ripple_background_dn)
                titleColor.set(R.color.SG_DN_TextColor_Primary)
                marginEnd.set(1)
                title.set(header)
            }
            return Pair(menuCell, callback)
        }

    }

    /**
     * The dispute and reload actions, getDisplayName, isCardPaymentFee and bindPartyCell read
     * these properties, not the arguments passed to bindTransactionDetails.
     */
    var transaction: Transaction? = null
    var cachedPayeeName: String? = null
    var account: Account? = null

    /**
     * When non-null, bindTransactionDetails uses this in place of the transaction's other-party
     * account number, both for matching accounts and payees and for display.
     */
    var payeeNameOverride: String? = null

    /**
     * Created once per view model; binding writes into its fields in place instead of replacing
     * it.
     */
    val viewState = TransactionDetailsViewState()


    /**
     * Every visibility flag starts false (a bare ObservableBoolean() is also false) and
     * editEnabled starts true, so rows stay hidden until binding turns them on. The aliases below
     * hold the very instance of the field they copy, so a write through either name is seen
     * through both.
     */
    class TransactionDetailsViewState {
        val headerTitle = ObservableField<String>()
        val headerSubtitle = ObservableField<String>()
        val statusIconRes = ObservableInt()
        val statusText = ObservableField<String>()
        val fromAccountModel = SGCellBaseDataThreeAModel()
        val fromAccountDetailModel = SGCellBaseDataTwoDModel()
        val fromAccountVisible = ObservableBoolean(false)
        val toAccountModel = SGCellBaseDataThreeAModel()
        val toAccountDetailModel = SGCellBaseDataTwoDModel()
        val toAccountVisible = ObservableBoolean()
        val feeVisible = ObservableBoolean(false)
        val feeDetailModel = SGCellBaseDataTwoDModel()
        val feeRowVisible = ObservableBoolean(false)
        val reference = SGCellBaseDataTwoDModel()
        val referenceVisible = ObservableBoolean(false)
        val referenceDetailModel = SGCellBaseDataTwoDModel()
        val noteVisible = ObservableBoolean(false)
        val dateVisible = ObservableBoolean(false)
        val dateDetailModel = SGCellBaseDataTwoDModel()
        val amountVisible = ObservableBoolean(false)
        val amountDetailModel = SGCellBaseDataTwoDModel()
        val balanceVisible = ObservableBoolean(false)
        val balanceDetailModel = SGCellBaseDataTwoDModel()
        val categoryVisible = ObservableBoolean(false)
        val categoryDetailModel = SGCellBaseDataTwoDModel()
        val merchantVisible = ObservableBoolean(false)
        val merchantDetailModel = SGCellBaseDataTwoDModel()
        val locationVisible = ObservableBoolean(false)
        val disputeVisible = ObservableBoolean(false)
        val disputeDetailModel = SGCellBaseDataTwoDModel()
        val shareVisible = ObservableBoolean(false)
        val shareDetailModel = SGCellBaseDataTwoDModel()
        val receiptVisible = ObservableBoolean(false)
        val receiptLabel = ObservableField<String>()
        val noteDetailModel = SGCellBaseDataTwoDModel()
        val secondaryDetailModel = SGCellBaseDataTwoDModel()
        val secondaryVisible = ObservableBoolean(false)
        val locationDetailModel = SGCellBaseDataTwoDModel()
        val durationDetailModel = SGCellBaseDataTwoDModel()
        val durationVisible = ObservableBoolean(false)
        // The binding shows the unit price row (set with locationVisible) as its location cell.
        val unitPriceDetailModel = locationDetailModel
        val footerDetailModel = SGCellBaseDataTwoDModel()
        val amountText = ObservableField<String>()
        /** The card-fee row: a "DC" debit with a description. */
        val cardFeeVisible = ObservableBoolean(false)

        val repeatVisible = ObservableBoolean(false)
        val recurringVisible = ObservableBoolean(false)
        val editEnabled = ObservableBoolean(true)
        val deleteVisible = ObservableBoolean(false)
        val deleteDetailModel = SGCellBaseDataTwoDModel()
        val rejectVisible = ObservableBoolean(false)
        val rejectDetailModel = SGCellBaseDataTwoDModel()
        val approveVisible = ObservableBoolean(false)
        val approveDetailModel = SGCellBaseDataTwoDModel()
        val cancelVisible = ObservableBoolean(false)
        val cancelDetailModel = SGCellBaseDataTwoDModel()
        val footerVisible = ObservableBoolean(false)

        val fromPartyCell = SGCellBaseDataThreeAModel()
        val toPartyCell = SGCellBaseDataThreeAModel()
        // The binding reads the From and To cells, and the particulars row's visibility, under these names.
        val summaryModel = fromPartyCell
        val detailSummaryModel = toPartyCell
        val feeDetailVisible = feeRowVisible
        val footerText = ObservableField<String>()
    }

    /**
     * Returns the application each time it is read.
     */
    val context: Context get() = app

    /** Fills the international payment rows from the bank's details of this payment. */
    suspend fun loadInternationalPaymentDetails(transaction: Transaction) =
        InternationalPaymentDetailsLoader(this, transaction).load()

    /**
     * Returns the card description for a credit card account and the other party's name for a
     * deposit account; any other account, a null account or a null transaction gives an empty
     * string.
     */
    fun getDisplayName(): String {
        val acc = account
        var displayString = ""
        if (acc?.isCreditCard() ?: false) {
            transaction?.cardDescription()?.also {
                displayString = it
            }
        } else if (account?.isDepositAccount() ?: false) {
            transaction?.otherPartyName()?.also {
                displayString = it
            }
        }
        return displayString
    }

    // True for "CP" transactions coded ITR/CR (credits) or FX/DR (debits, except payment fees)
    fun isCardPaymentFee() = if (account?.isCreditCard() == true) {
        transaction?.let {
            when {
                it.isCredit() -> {
                    // Reduces to: the description starts with "CP" and the type code is "ITR". A
                    // credit described "CP 0001" with code "ITR" gives true.
                    !(!it.cardDescription().startsWith("CP") || "ITR" != it.typeCode())
                }
                else -> {
                    // A debit needs the "CP" prefix, code "FX" and particulars other than "PAYMENT
                    // FEE"; the same debit with particulars "PAYMENT FEE" gives false.
                    !(!it.cardDescription().startsWith("CP") || "FX" != it.typeCode() || "PAYMENT FEE" == it.particulars())
                }
            }
        } ?: false
    } else if (account?.isDepositAccount() == true) {
        transaction?.let {
            val transactionCode = it.typeCode()
            when {
                it.isCredit() -> {
                    // Deposit accounts test the other party's name rather than the card
                    // description.
                    !(!it.otherPartyName()
                        .startsWith("CP") || transactionCode != "CR")
                }
                else -> {
                    !(!it.otherPartyName()
                        .startsWith("CP") || transactionCode != "DR" || "PAYMENT FEE" == it.particulars())
                }
            }
        } ?: false
    } else {
        // A null account, or one that is neither a credit card nor a deposit account, never counts
        // as a card payment fee.
        false
    }

    /**
     * Mutable events set by this class and its action classes; the screen observes them through
     * events.
     */
    val startActivityEvent = SingleLiveEvent<Intent>()
    val startActivityForResultEvent = SingleLiveEvent<Pair<Intent, Int>>()
    val showStatusMessageEvent =
        SingleLiveEvent<Pair<String, StatusMessageView.StatusType>>()
    val startShareFlowEvent = SingleLiveEvent<Void>()
    val showActionBottomSheetEvent =
        SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>>()

    /**
     * Holds the same event objects, typed as read-only LiveData, so observers of events see every
     * value set on the fields above.
     */
    val events = Events(
        startActivity = startActivityEvent,
        startActivityForResult = startActivityForResultEvent,
        showStatusMessage = showStatusMessageEvent,
        startShareFlow = startShareFlowEvent,
        showActionBottomSheet = showActionBottomSheetEvent
    )

    data class Events(
        val startActivity: LiveData<Intent>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val showStatusMessage: LiveData<Pair<String, StatusMessageView.StatusType>>,
        val startShareFlow: LiveData<Void>,
        val showActionBottomSheet: LiveData<List<Pair<SGCellModel, () -> Unit>>>
    )

    fun trackShareEvent(eventName: String) {
        when (eventName) {
            SHARE_OVERFLOW_EVENT -> {
                EventLoggerProvider.EventBuilder().apply {
                    setId(eventName)
                }.build(eventLoggerProvider)
            }
            else -> {
                EventLoggerProvider.EventBuilder().apply {
                    setId("TransactionDetails: ShareButtonTapped")
                }.build(eventLoggerProvider)
            }
        }
        // Void has no instances, so null is the only value it can carry; setting it signals the
        // share flow after logging, whichever event name was given.
        startShareFlowEvent.value = null
    }

    /**
     * Finds both parties and binds them into the From and To cells. The arguments drive the
     * own-account values and the counterparty choice, while isCardPaymentFee and bindPartyCell
     * read the account and transaction properties.
     */
    fun bindTransactionDetails(account: Account?, transaction: Transaction?) {
        val thisAccountName: String = account?.name ?: ""
        // A credit card shows its card number and any other account its accountNumber(); a null
        // account gives null, later shown as an empty string.
        val thisAccountNumber: String? = if (account?.type == Account.AccountType.CreditCard) {
            (account as CreditCardAccount).cardNumber()
        } else {
            account?.let { it.accountNumber()!! }
        }

        val payeeAccountNumber = payeeNameOverride ?: transaction?.otherPartyAccountNumber() ?: ""
        // For a card payment fee the counterparty is the linked account; otherwise it is the
        // override or the other-party number, defaulting to an empty string.
        val counterpartyAccountNumber = if (isCardPaymentFee()) {
            transaction?.linkedAccountNumber ?: ""
        } else
            payeeAccountNumber

        // This is null when the account list is absent or none of its accounts has this number.
        val counterpartyAccount =
            sessionProvider.getCurrentAccountList()?.accounts?.find { it.accountNumber() == counterpartyAccountNumber }

        // The matched account's name is used only when this account is transferable; otherwise the
        // other party's name is used, or the description when that name is blank, so a name of "
        // " shows the description.
        val counterpartyAccountName = if (account?.isTransferable() == true && counterpartyAccount != null) {
            counterpartyAccount.name!!
        } else {
            val accountName = transaction?.otherPartyName() ?: ""
            when {
                accountName.isBlank() -> transaction?.description() ?: ""
                else -> accountName
            }
        }

        // Money type codes take priority over bank transactions; null lets bindPartyCell load an
        // image instead of using an illustration.
        val transactionImageId: Int? = when {
            transaction != null && Transaction.MONEY_TYPE_CODES.contains(transaction.typeCode()) ->
                R.drawable.ic_illustration_money_dn
            transaction?.isBankTransaction() == true -> R.drawable.ic_illustration_bnz_dn
            else -> null
        }

        // First payee resource whose targetName equals the counterparty number, or null when none
        // matches.
        val payeeAccount = payeesRepository.items.filterIsInstance<AccountResource>().find {
            it.targetName == counterpartyAccountNumber
        }
        with(viewState) {
            // Set VIEW type for the From and To cells
            with(fromPartyCell) {
                primaryStyle.set(SGTextType.SGTextValueDn)
                // These cells hold the From and To labels as primary text; bindPartyCell later
                // sets their secondary text.
                primaryText.set(app.getString(nz.co.belretro.droidbanking.transactions.R.string.From))
            }
            with(toPartyCell) {
                primaryStyle.set(SGTextType.SGTextValueDn)
                primaryText.set(app.getString(nz.co.belretro.droidbanking.transactions.R.string.To))
            }

            // A credit puts the counterparty on From and this account on To; a debit or a null
            // transaction does the reverse. For example, a debit from own account A to payee B
            // binds From = A and To = B.
            val fromIsCredit = transaction?.isCredit() == true
            val fromPartyAccountNumber: String
            val fromPartyAccountName: String
            val toPartyAccountNumber: String
            val toPartyAccountName: String
            val fromPartyImageUrl: String?
            val toPartyImageUrl: String?
            if (fromIsCredit) {
                fromPartyAccountNumber = counterpartyAccountNumber
                fromPartyAccountName = counterpartyAccountName
                toPartyAccountNumber = thisAccountNumber ?: ""
                toPartyAccountName = thisAccountName
                fromPartyImageUrl = counterpartyAccount?.imageUrl
                toPartyImageUrl = account?.imageUrl
            } else {
                fromPartyAccountNumber = thisAccountNumber ?: ""
                fromPartyAccountName = thisAccountName
                toPartyAccountNumber = counterpartyAccountNumber
                toPartyAccountName = counterpartyAccountName
                fromPartyImageUrl = account?.imageUrl
                toPartyImageUrl = counterpartyAccount?.imageUrl
            }


            // Only the counterparty side gets the illustration and the payee resource; the
            // own-account side passes null for both, so its image comes from imageUrl or the name
            // placeholder.
            bindPartyCell(
                title = fromPartyAccountNumber,
                subTitle = fromPartyAccountName,
                accountModel = fromAccountModel,
                accountDetailModel = fromAccountDetailModel,
                accountVisible = fromAccountVisible,
                subCellModel = fromPartyCell,
                imageUrl = fromPartyImageUrl,
                defaultImageId = if (fromIsCredit) transactionImageId else null,
                payee = if (fromIsCredit) payeeAccount else null
            )

            bindPartyCell(
                title = toPartyAccountNumber,
                subTitle = toPartyAccountName,
                accountModel = toAccountModel,
                accountDetailModel = toAccountDetailModel,
                accountVisible = toAccountVisible,
                subCellModel = toPartyCell,
                imageUrl = toPartyImageUrl,
                defaultImageId = if (!fromIsCredit) transactionImageId else null,
                payee = if (!fromIsCredit) payeeAccount else null
            )
        }
    }

    /**
     * title is an account number and subTitle an account name, as passed by
     * bindTransactionDetails. Makes both row models visible, sets the same image on both, styles
     * the detail row, fills the From/To cell's secondary text, then picks which row carries the
     * name and number.
     */
    fun bindPartyCell(
        title: String,
        subTitle: String,
        accountModel: SGCellBaseDataThreeAModel,
        accountDetailModel: SGCellBaseDataTwoDModel,
        accountVisible: ObservableBoolean,
        subCellModel: SGCellBaseDataThreeAModel,
        imageUrl: String?,
        defaultImageId: Int?,
        payee: AccountResource?
    ) {
        accountModel.apply {
            // Set IMAGE
            visibility.set(View.VISIBLE)
            // Inside apply this is accountModel's image model; each image is also set on the
            // detail model's image so either row shows it.
            val image = imageModel
            accountDetailModel.visibility.set(View.VISIBLE)
            val accountDetailImage = accountDetailModel.imageModel
            // Image priority: a given drawable id, then a bitmap loaded from imageUrl, then the
            // payee thumbnail, then a placeholder built from the name.
            if (defaultImageId != null) {
                with(image) {
                    count.set(defaultImageId)
                }
                with(accountDetailImage) {
                    count.set(defaultImageId)
                }
            } else {
                val bitmap = imageLoader.loadImage(imageUrl)
                if (bitmap != null) {
                    with(image) {
                        this.image.set(bitmap)
                    }
                    with(accountDetailImage) {
                        this.image.set(bitmap)
                    }
                } else {
                    var useFallBackImage = true
                    if (payee != null) {
                        // Payees with items get the with-payment placeholder, others the
                        // without-payment one.
                        val defaultImageResourceId = if (payee.hasItems()) {
                            R.drawable.placeholder_people_with_payment_dn_large
                        } else {
                            R.drawable.placeholder_people_without_payment_dn_large
                        }

                        // This default drawable is required: if it cannot be loaded, binding
                        // throws IllegalStateException naming the resource id.
                        val defaultPayeeImage =
                            imageLoader.loadDrawable(defaultImageResourceId, true)
                                ?: throw IllegalStateException("Missing default payee image: $defaultImageResourceId")

                        // The thumbnail cache key is built from the payee's accountType and count.
                        val imageCacheId =
                            ImageModel.IntPair(payee.accountType, payee.count).asString()
                        val payeeImage =
                            imageLoader.loadThumbnail(imageCacheId)

                        // A thumbnail equal to the default placeholder counts as no thumbnail,
                        // leaving the name placeholder in use; any other result replaces the
                        // image.
                        if (payeeImage != defaultPayeeImage) {
                            with(image) {
                                this.image.set(payeeImage)
                            }
                            with(accountDetailImage) {
                                this.image.set(payeeImage)
                            }
                            useFallBackImage = false
                        }
                    }

                    if (useFallBackImage) {
                        // Built from subTitle, the party's account name, as a small rounded
                        // square.
                        val model = SGImagePlaceholderModel(
                            subTitle,
                            SGImagePlaceholderModel.Variation.SMALL_ROUNDED_SQUARE
                        )

                        with(image) {
                            this.placeholder.set(model)
                        }

                        with(accountDetailImage) {
                            this.placeholder.set(model)
                        }
                    }
                }
            }

            // Set VIEW type
            accountDetailModel.primaryTextType.set(SGTextType.SGTextValueDn)
            accountDetailModel.primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
        }

        with(subCellModel) {
            secondaryStyle.set(SGTextType.SGTextNameDn)
            with(secondaryText) {
                // Shows the account number, or the transaction description when the number is
                // empty; the description comes from the transaction property, not a parameter.
                if (title.length == 0) {
                    set(transaction?.description())
                } else {
                    set(title)
                }
            }
        }

        // Three cases: both empty puts the description in the single-line row; a name passes name
        // then number to bindPartyNameRow, so with a number the three-line row shows the name
        // above it, and without one the single-line row shows the name; a number alone goes in the
        // single-line row. For example, name "Rent" with number "12-3456" fills the three-line row
        // and clears accountVisible.
        if (subTitle?.length == 0 && title?.length == 0) {
            accountDetailModel.primaryText.set(transaction?.description())
            accountVisible.set(true)
        } else if (subTitle.length > 0) {
            bindPartyNameRow(
                subTitle,
                title,
                accountModel,
                accountDetailModel,
                accountVisible
            )
        } else {
            bindPartyNameRow(
                title,
                subTitle,
                accountModel,
                accountDetailModel,
                accountVisible
            )
        }
    }
}
