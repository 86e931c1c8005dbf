/*
 * Presents the manage-documents landing screen, turning the current document options and the
 * customer's contact and lending data into observable view state. handleDocumentOptions starts a
 * load: it stores the options, shows loading and asks for customer details. The customer callback
 * chains lending queries through the shared lending provider before updateViewState runs. The
 * three callback objects write the contact details, joint account ids and lending flags held here,
 * and updateViewState reads them, so it can only run after handleDocumentOptions has set the
 * options. The checkout button and switch dialog then act on the lending flags.
 */
package app.alert

import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.android.AndroidFrameworkFactory
import app.coroutines3.DefaultDispatcherProvider
import app.logging3.ErrorLogger
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.navigation3.ReviewNavigator
import app.wellabex.RateProvider
import accounts3.AccountRepository
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import documents.DocumentOptionsProvider
import presenter.BasePresenter
import releasecontrol.ReleaseControlProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider
import nz.co.belretro.droidbanking.features.customerdetails.models.ContactDetailsDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DeliveryOptionDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentTypeDto
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ILendingProvider
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class DocumentsLandingLogic(
    context: Context,
    internal val documentOptionsProvider: DocumentOptionsProvider,
    private val whatsNewProvider: ReviewNavigator,
    val customerLoader: CustomerDetailsRequestProvider,
    internal val sessionProvider: AccountRepository,
    val eventLoggerProvider: EventLoggerProvider,
    internal val lendingProvider: ILendingProvider,
    private val crashlyticsProvider: ErrorLogger,
    val documentsProvider: AndroidFrameworkFactory,
    private val releaseControlProvider: ReleaseControlProvider,
    internal val wellaBexFeeProvider: RateProvider,
    dispatcherProvider: DefaultDispatcherProvider
) : BasePresenter<DocumentsLandingLogic.DocumentsLandingView>(context, DocumentsLandingLogic.DocumentsLandingView::class.java) {

    /**
     * Set only by handleDocumentOptions. Reading it earlier, as updateViewState and both label
     * methods do, throws UninitializedPropertyAccessException.
     */
    internal lateinit var currentDocumentOptionsDto: DocumentOptionsDto
    val viewState = DocumentsViewState()
    /**
     * Read only by updateWellaBexFee. A null, zero or negative value means no fee message is
     * shown.
     */
    internal var wellaBexFee: Double? = null

    /**
     * Filled by CustomersLoadedCallback. Its email and workEmail are copied into the view state on
     * each update.
     */
    internal var contactDetails: ContactDetailsDTO? = null
    internal var customer: CustomerDTO? = null

    /**
     * Account ids of joint customers, cleared and refilled on each customer load.
     * CifLendingCallback reads them to decide whether a joint query follows.
     */
    internal val jointAccountIds = mutableListOf<String>()

    /**
     * Lending flags written by the callbacks. cifLendingPresent can trigger the add or switch
     * email warnings, while jointLendingPresent and additionalCreditCardPresent block the checkout
     * and choose the dialog.
     */
    internal var cifLendingPresent = false
    internal var jointLendingPresent = false
    internal var additionalCreditCardPresent = false

    /**
     * Main-thread scope whose SupervisorJob keeps one failed child from cancelling the others.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Each callback holds this instance and writes its state directly. The lending provider is
     * switched between the two lending callbacks as the chain proceeds.
     */
    val customersCallback = CustomersLoadedCallback(this)
    internal val lendingTypesCallback = LendingTypesCallback(this)
    internal val cifLendingCallback = CifLendingCallback(this)

    /**
     * Entry point for each load, including after an email switch. The view stays in loading until
     * a callback calls updateViewState or shows the error.
     */
    fun handleDocumentOptions(documentOptionsDto: DocumentOptionsDto) {
        currentDocumentOptionsDto = documentOptionsDto
        view.showLoading()
        customerLoader.loadCustomerDetails()

        // Both labels read currentDocumentOptionsDto, so this logging must stay after the
        // assignment above.
        AnalyticsEvent.EventBuilder().apply {
            setId("ManageDocAndroid")
            putData("AccountType", getAccountTypesLabel())
            putData("CustomerType", getCustomerTypesLabel())
        }.build(eventLoggerProvider)
    }

    /**
     * Rebuilds the view state for the current delivery option. Every branch ends by hiding loading
     * and showing content.
     */
    internal fun updateViewState() {
        viewState.email.set(contactDetails?.email)
        viewState.workEmail.set(contactDetails?.workEmail)

        when (currentDocumentOptionsDto.deliveryOption) {
            DeliveryOptionDto.ALL_ONLINE -> {
                // An email counts as enabled only when an address is registered and its channel is
                // subscribed. The channels come from the first alert option only.
                val isEmailRegistered = !viewState.email.get().isNullOrEmpty()
                // delivery channels the customer is subscribed to
                val alertChannels =
                    currentDocumentOptionsDto.alertOptions.firstOrNull()?.alertChannels
                        ?: emptyList()
                val isEmailDeliveryEnabled = alertChannels.contains("email")
                // For example, a personal email set with channels only ["workEmail"] and no work
                // email gives both enabled flags false.
                val isEmailEnabled = isEmailRegistered && isEmailDeliveryEnabled

                val isWorkEmailRegistered = !viewState.workEmail.get().isNullOrEmpty()
                val isWorkEmailDeliveryEnabled = alertChannels.contains("workEmail")
                val isWorkEmailEnabled = isWorkEmailRegistered && isWorkEmailDeliveryEnabled

                val isCardStatementEnabled =
                    currentDocumentOptionsDto.documentTypes.any { it == DocumentTypeDto.CREDIT_CARD_STATEMENT }
                // Also true when there are no alert options at all, since the channels then
                // default to an empty list.
                val noDeliverySubscriptions = alertChannels.isEmpty()
                with(viewState) {
                    iconResource.set(
                        if (currentDocumentOptionsDto.deliveryOption == DeliveryOptionDto.ALL_ONLINE)
                            R.drawable.ic_paper_off_icon
                        else
                            R.drawable.ic_statements_icon
                    )
                    title.set(context.getString(R.string.ManageDocumentsLandingFragment_PaperOffTitle))
                    // Paper off clears the fee message; only ALL_PAPER can show it.
                    updateWellaBexFee(false)
                    paperSelected.set(false)
                    paperOffSelected.set(true)

                    // Any enabled email is enough for the success state. Otherwise warnings appear
                    // only for card statements or CIF lending. Without either, warningIcon,
                    // description and both button flags keep their previous values.
                    if ((isEmailEnabled || isWorkEmailEnabled)) {
                        warningIcon.set(R.drawable.sg_icon_status_success)
                        description.set(context.getString(R.string.ManageDocumentsLandingFragment_PaperOffDescription))
                        switchEmailVisible.set(false)
                        addEmailVisible.set(false)
                    } else if ((isCardStatementEnabled || cifLendingPresent)) {
                        warningIcon.set(R.drawable.sg_icon_status_warning)
                        // Example: a personal email is registered, the subscription is to
                        // workEmail only and card statements are present. The switch prompt then
                        // names the personal address.
                        if (isEmailRegistered && isWorkEmailDeliveryEnabled) {
                            // has a personal email but is subscribed to work email only
                            description.set(
                                context.getString(
                                    R.string.Notification_EmailHeader_SwitchToPersonalEmail,
                                    viewState.email.get()
                                )
                            )
                            switchEmailVisible.set(true)
                            addEmailVisible.set(false)
                        } else if (noDeliverySubscriptions && (isEmailRegistered || isWorkEmailRegistered)) {
                            Throwable("Paper off, has email and no subscriptions").let {
                                crashlyticsProvider.logError(it)
                            }
                            description.set(
                                context.getString(
                                    R.string.Notification_EmailHeader_EnablePersonalEmail,
                                    viewState.email.get()?.takeIf { it.isNotEmpty() } ?: viewState.workEmail.get() ?: ""

                                )
                            )
                            switchEmailVisible.set(true)
                            addEmailVisible.set(false)
                        } else {
                            // No usable email route, so the add email button is shown instead of
                            // the switch one.
                            description.set(
                                context.getString(
                                    R.string.ManageDocumentsLandingFragment_AddEmailDescription
                                )
                            )
                            addEmailVisible.set(true)
                            switchEmailVisible.set(false)
                        }
                    }

                    // Set in every ALL_ONLINE case, whichever message branch ran.
                    emailEnabled.set(isEmailEnabled)
                    workEmailEnabled.set(isWorkEmailEnabled)
                }
                view.hideLoading()
                view.showContent()
            }
            // Mixed delivery shows paper as selected and clears the fee message.
            DeliveryOptionDto.MIXED -> {
                with(viewState) {
                    iconResource.set(R.drawable.ic_statements_icon)
                    title.set(context.getString(R.string.ManageDocumentsLandingFragment_MixedTitle))
                    updateWellaBexFee(false)
                    paperSelected.set(true)
                    paperOffSelected.set(false)
                }
                view.hideLoading()
                view.showContent()
            }
            DeliveryOptionDto.ALL_PAPER -> {
                viewState.apply {
                    iconResource.set(R.drawable.ic_statements_icon)
                    title.set(context.getString(R.string.ManageDocumentsLandingFragment_PaperOnTitle))
                    // Only the all-paper state passes true, so the fee message can appear only
                    // here.
                    updateWellaBexFee(true)
                    paperSelected.set(true)
                    paperOffSelected.set(false)
                }
                view.hideLoading()
                view.showContent()
            }
        }
    }

    /**
     * Builds a comma-joined analytics label from the document types in a fixed order. Example: CIF
     * and FCA statements give "CIF, FCA, ", trimmed to "CIF, FCA". No matching type gives an empty
     * string.
     */
    fun getAccountTypesLabel(): String {
        val builder = StringBuilder()
        if (currentDocumentOptionsDto.documentTypes.contains(DocumentTypeDto.CIF_ACCOUNT_STATEMENT)) {
            builder.append("CIF, ")
        }
        if (currentDocumentOptionsDto.documentTypes.contains(DocumentTypeDto.CREDIT_CARD_STATEMENT)) {
            builder.append("CreditCard or PersonalLoan, ")
        }
        if (currentDocumentOptionsDto.documentTypes.contains(DocumentTypeDto.FOREIGN_CURRENCY_ACCOUNT_STATEMENT)) {
            builder.append("FCA, ")
        }
        // Drops the trailing comma and space. The guard stops an empty builder from getting a
        // negative delete start.
        if (builder.isNotEmpty()) {
            builder.delete(builder.length - 2, builder.length)
        }

        return builder.toString()
    }

    /**
     * Same scheme for customer types; for example, joint plus nonpersonal gives "Joint,
     * Nonpersonal". The types are not exclusive, so several can appear.
     */
    fun getCustomerTypesLabel(): String {
        val builder = StringBuilder()
        if (currentDocumentOptionsDto.hasRelatedCustomers()) {
            builder.append("Joint, ")
        }
        if (currentDocumentOptionsDto.relatedCustomers.individual.isNotEmpty()) {
            builder.append("Single, ")
        }
        if (currentDocumentOptionsDto.relatedCustomers.nonPersonal.isNotEmpty()) {
            builder.append("Nonpersonal, ")
        }

        if (builder.isNotEmpty()) {
            builder.delete(builder.length - 2, builder.length)
        }

        return builder.toString()
    }

    /**
     * The paper on/off button: goes on to the confirmation, unless an additional credit card or
     * joint lending stops paper being switched off here, which the switch dialog explains.
     */
    fun onCheckoutButtonClick() {
        if (!additionalCreditCardPresent && !jointLendingPresent) {
            view.showDocumentOptions(currentDocumentOptionsDto)
        } else {
            showSwitchDialog()
        }
    }

    /**
     * additionalCreditCardPresent is checked first, so when both flags are set the additional card
     * message wins. That dialog has only a positive button and no listener, while the joint
     * lending dialog forwards its positive action to the view.
     */
    fun showSwitchDialog() {
        val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
        when {
            additionalCreditCardPresent -> {
                dialogParams.title =
                        context.getString(R.string.ManageDocumentsLandingFragment_UnableToTurnOffPaper)
                dialogParams.message =
                        context.getString(R.string.ManageDocumentsLandingFragment_AdditionalCardMessage)
                dialogParams.positiveText =
                        context.getString(R.string.ManageDocumentsLandingFragment_JointLendingNegative)
            }
            jointLendingPresent -> {
                dialogParams.title =
                        context.getString(R.string.ManageDocumentsLandingFragment_CallUsToTurnPaperOff)
                dialogParams.message =
                        context.getString(R.string.ManageDocumentsLandingFragment_JointLendingMessage)
                dialogParams.positiveText =
                        context.getString(R.string.ManageDocumentsLandingFragment_JointLendingPositive)
                dialogParams.negativeText =
                        context.getString(R.string.ManageDocumentsLandingFragment_JointLendingNegative)
                dialogParams.listener = object : SGMaterialAlertDialogFragment.ActionListener() {
                    override fun onPositive() {
                        view.onDialogPositive()
                    }
                }
            }
        }
        // Applies to both dialog variants.
        dialogParams.cancelable = true
        view.showDialog(dialogParams)
    }

    /**
     * A positive fee is formatted with two decimals and an English decimal point whatever the
     * device locale, so 2.5 becomes "2.50". The result is inserted into the message string, whose
     * HTML is parsed into styled text. Any other case, including a null fee or a false flag, sets
     * an empty message.
     */
    private fun updateWellaBexFee(shouldUpdateFee: Boolean) {
        val fee = wellaBexFee
        if (shouldUpdateFee && fee != null && fee > 0.00) {
            val formattedFee = DecimalFormat(
                "0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)
            ).format(fee)
            val feeMessage = context.getString(
                R.string.ManageDocumentsLandingFragment_WellaBexFeeMessage, formattedFee
            )
            viewState.feeMessage.set(Html.fromHtml(feeMessage, Html.FROM_HTML_MODE_LEGACY))
        } else {
            viewState.feeMessage.set("")
        }
    }

    /**
     * Contract the presenter drives. The callbacks use hideLoading and showGenericError on
     * failure.
     */
    interface DocumentsLandingView {
        fun openUrl(url: String)
        fun showDialog(dialogParams: SGMaterialAlertDialogFragment.DialogParams)
        fun showLoading()
        fun hideLoading()
        fun showContent()
        fun showDocumentOptions(documentOptionsDto: DocumentOptionsDto)
        fun showGenericError()
        fun showConfirmation(action: SGConfirmationBottomSheet.ConfirmationSheetAction)
        fun onDialogPositive()
        fun refreshContent()
        fun startActivityForResult(intent: Intent, requestCode: Int?)
    }

    /**
     * Observable fields bound by the layout; updateViewState writes them, and the binding
     * refreshes on each set. Only iconResource and title start with values.
     */
    class DocumentsViewState {
        val iconResource = ObservableInt(R.drawable.ic_statements_icon)
        val title = ObservableField<String>("")
        val warningIcon = ObservableInt()
        val description = ObservableField<String>()
        val email = ObservableField<String>()
        val emailEnabled = ObservableBoolean()
        val workEmail = ObservableField<String>()
        val workEmailEnabled = ObservableBoolean()
        val paperSelected = ObservableBoolean()
        val paperOffSelected = ObservableBoolean()
        val addEmailVisible = ObservableBoolean()
        val switchEmailVisible = ObservableBoolean()
        val feeMessage = ObservableField<CharSequence>()
    }
}
