/*
 * Drives the add-account screen: the user picks an owning customer, the presenter loads that
 * customer's opening types and applies one to the observable form state. On submit it either
 * navigates to a term deposit flow or asks the bank to open the account. Collaborators report back
 * through five callback objects wired in init, each holding this presenter.
 * AccountOpeningTypesCallback feeds loaded types into applyOpeningType, and CrsCallback feeds the
 * common reporting standard assessment into handleCrsResponse, which decides whether openAccount
 * runs or a dialog explains why it cannot. State is shared through mutable fields and
 * OpeningFormState, so selectAccountOwner must run before any method that reads
 * selectedAccountOwner.
 */
package accountflow

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import accounts.opening.AccountDetailsCallback
import accounts.opening.AccountOpeningTypesCallback as AccountOpeningTypesProvider
import app.logging3.MessageLogger
import app.config.AppConfig
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.launchdarkly.LaunchDarklyProvider
import app.images.ImagePresenter
import app.images2.ImageRequestLoader
import app.images2.ResourceSource
import logging.Logger
import app.media.CellImageProvider
import app.intent.AddressableIntentProvider
import presenter.BasePresenter
import app.download2.ReceiptDownloadView
import releasecontrol.ReleaseControlProvider
import accounts3.AccountRepository
import util.lang.StringUtils
import app.toggles.ToggleState
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.features.accounts.addaccount.logic.AccountOwnerViewModel
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsNextActions
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.modules.addressables.AccountsDrameZaAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitchModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.util.StringUtil

class AccountOpeningPresenter(
    context: Context,
    val dialogResults: ReceiptDownloadView,
    val analyticsProvider: MessageLogger,
    val personalAppImagesProvider: ImageRequestLoader,
    val imagePresenter: ImagePresenter,
    val accountTypesCallback: AccountOpeningTypesProvider,
    val accountDetailsCallback: AccountDetailsCallback,
    val sessionProvider: AccountRepository,
    val cellImageProvider: CellImageProvider,
    val commonReportingStandardProvider: ICommonReportingStandardProvider,
    val personalConfigurationProvider: AppConfig,
    val firebaseRemoteConfigProvider: ToggleState,
    val eventLoggerProvider: EventLogger,
    val addressableIntentProvider: AddressableIntentProvider,
    val releaseControlProvider: ReleaseControlProvider,
    val stockImagesProvider: ResourceSource,
    val launchDarkly: LaunchDarklyProvider,

    ) : BasePresenter<AccountOpeningPresenter.AccountOpeningView>(context,
    AccountOpeningView::class.java) {


    val formState = OpeningFormState()

    /**
     * Each callback keeps a reference to this presenter and is registered with its source here, so
     * image, type, account, download and CRS results are routed back into this class. formState is
     * declared above this block, so it already exists when the callbacks are created.
     */
    init {
        val submitCallback = SubmitCallback(this)
        val typesCallback = AccountOpeningTypesCallback(this)
        val addAccountCallback = AddAccountCallback(this)
        val crsCallback = CrsCallback(this)
        val downloadCallback = DownloadCallback(this)

        imagePresenter.view = submitCallback
        accountTypesCallback.registerListener(typesCallback)
        accountDetailsCallback.registerListener(addAccountCallback)
        dialogResults.attachView(downloadCallback)
        commonReportingStandardProvider.setCallback(crsCallback)
    }

    /**
     * Set only by selectAccountOwner; being lateinit, reading it earlier (populateOwnerCells,
     * openAccount, handleCrsResponse, CrsCallback.onActionsLoaded) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedAccountOwner: CustomerRelationship

    /**
     * Filled by AccountOpeningTypesCallback.onSuccess; while it is null, selectOpeningTypeAt does
     * nothing.
     */
    var accountOpeningTypes: List<AccountOpeningType>? = null

    var selectedOpeningType: AccountOpeningType? = null

    /**
     * Product code that AccountOpeningTypesCallback looks for first when a new list arrives; if it
     * is null or matches no type, the first type is chosen instead.
     */
    var preferredTypeCode: String? = null

    var isOpening: Boolean = false

    var image: Bitmap? = null

    /**
     * Builds one toggle cell per customer relationship and sends the cells to the view. A cell is
     * ticked when its customer number matches selectedAccountOwner. With one relationship or none,
     * nothing is shown.
     */
    fun populateOwnerCells() {
        val accountOwners = sessionProvider.getCustomerRelationships()
        if (accountOwners.size > 1) {
            val newOwners = arrayListOf<SGCellModel>()
            @Suppress("LABEL_NAME_CLASH") accountOwners?.forEachIndexed { index, owner ->
                val model = AccountOwnerViewModel(SGCellToggleModel.ToggleIcon.TickRight)
                model.title.set(owner.customerName)
                model.customerNumber = owner.customerNumber
                model.checked.set(selectedAccountOwner.customerNumber == owner.customerNumber)
                newOwners.add(model)
                // A gap goes between owners but not after the last one: 3 owners give owner, gap,
                // owner, gap, owner, five cells in all.
                if (accountOwners.size != index + 1) {
                    newOwners.add(SGCellSectionGapModel())
                }
            }
            view.showCells(newOwners)
        }
    }

    /**
     * Null unless the savings goal switch is on; a blank amount is also sent as null.
     */
    fun getGoalAmount(): String? {
        // The switch is read first, so an amount left in the field while the switch is off is not
        // sent.
        return if (!formState.savingsGoalSwitchModel.checked.get()) {
            null
        } else {
            formState.goalAmountFormModel.value.get()?.takeIf { !StringUtil.isBlank(it) }
        }
    }

    /**
     * Applies the type at index i of the loaded list. A null list or an index outside 0 until
     * size, such as 0 on an empty list, is ignored and the current selection stays.
     */
    fun selectOpeningTypeAt(i: Int) {
        accountOpeningTypes?.takeIf {
            i >= 0 && i < it.size
        }?.let {
            applyOpeningType(it[i])
        }
    }

    /**
     * Records the newly opened account, with its product code, in the app's analytics once the
     * bank has opened it.
     */
    fun alertSocialIntegrationServiceAndTrackAnalytics() {
        // productCode is null here if no type has been selected.
        EventLoggerProvider.EventBuilder()
            .setId("AccountOpeningSuccessAndroid")
            .putData("productCode", selectedOpeningType?.productCode)
            .build(eventLoggerProvider)
    }

    /**
     * Does nothing until a type has been selected.
     */
    fun openAccount() {
        selectedOpeningType?.let {
            // Term deposits (product code "TD") are not opened here. The presenter navigates to a
            // separate activity, passing only the owner's customer number, and the feature flag
            // picks the V2 screen or the original one.
            if (it.productCode == "TD") {
                val owner = selectedAccountOwner
                val arguments = AccountsDrameZaAddressable.OpenTermDepositActivityAddressable.Arguments(
                    owner.customerNumber
                )
                val addressable = if (launchDarkly.isEnabled(BooleanFlag.TERM_DEPOSITS_OPEN_REFRESH)) {
                    addressableIntentProvider.createIntent(
                        AccountsDrameZaAddressable.OpenTermDepositV2ActivityAddressable,
                        arguments
                    )
                } else {
                    addressableIntentProvider.createIntent(
                        AccountsDrameZaAddressable.OpenTermDepositActivityAddressable,
                        arguments
                    )
                }
                view.startNavigation(addressable)
            } else {
                // Other products are opened through accountDetailsCallback. It gets the product
                // code, the owner's customer number, the goal amount (null unless the savings goal
                // switch is on) and the text of primaryFormModel. The outcome goes to the listener
                // registered in init.
                view.showProgress(context.getString(R.string.AddAccount_OpeningAccountProgress))
                accountDetailsCallback.openAccount(it.productCode,
                    selectedAccountOwner.customerNumber,
                    getGoalAmount(),
                    formState.primaryFormModel.value.get())
            }
        }
    }

    /**
     * Generic open-account error, shown with dialog id 1341; CrsCallback.submitReport uses the
     * same title, body, button and id.
     */
    fun showOpenAccountError() {
        val errorConfig = SGMaterialAlertDialogFragment.DialogParams()
        errorConfig.title = context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Title)
        errorConfig.message = context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Body)
        errorConfig.neutralText =
            context.getString(R.string.Ok)
        view.showDialog(errorConfig, 1341)
    }

    /**
     * Decides from a CRS assessment whether the account can be opened. A VALID or
     * TEMPORARILY_VALID status opens it at once. Otherwise the when branches are tried in order,
     * so customer-level nextActions take precedence. Related-customer statuses are inspected only
     * when nextActions is null and relatedCustomerStatus is non-empty.
     */
    fun handleCrsResponse(response: CommonReportingStandardGetActionsResponse) {
        if (response.assessedStatus == CommonReportingStandardActionsAssessedStatus.VALID || response.assessedStatus == CommonReportingStandardActionsAssessedStatus.TEMPORARILY_VALID) {
            openAccount()
        } else {
            when {
                response.nextActions == CommonReportingStandardActionsNextActions.CONTACT_CALL_CENTRE_OR_BRANCH -> {
                    val callCentreBranchConfig = SGMaterialAlertDialogFragment.DialogParams()
                    callCentreBranchConfig.title =
                        context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Title)
                    callCentreBranchConfig.message =
                        context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Body)
                    callCentreBranchConfig.neutralText =
                        context.getString(R.string.Ok)
                    callCentreBranchConfig.htmlEnabled = true
                    view.showDialog(callCentreBranchConfig, 1339)
                }
                response.nextActions == CommonReportingStandardActionsNextActions.SELF_CERTIFICATE_REQUIRED -> {
                    val selfCertificateConfig = SGMaterialAlertDialogFragment.DialogParams()
                    selfCertificateConfig.title =
                        context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Title)
                    selfCertificateConfig.message =
                        context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Body)
                    selfCertificateConfig.positiveText =
                        context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_PositiveButtonLabel)
                    selfCertificateConfig.negativeText =
                        context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_NegativeButtonLabel)
                    selfCertificateConfig.htmlEnabled = true
                    // Not cancelable, so the user has to choose the positive or the negative
                    // button, both of which go to OpenCrsFormListener.
                    selfCertificateConfig.cancelable = false
                    selfCertificateConfig.listener = OpenCrsFormListener(this)
                    view.showDialog(selfCertificateConfig, 1338)
                }
                // Any other next action leaves the screen as it is
                response.nextActions != null -> {
                }
                // Reached only when nextActions is null. With no related customers either, there
                // is nothing to list, so the generic error is shown.
                response.relatedCustomerStatus.isNullOrEmpty() -> {
                    Logger.logFormat("CRS response for customer %s has empty 'nextActions' and also 'relatedCustomerStatus'",
                        selectedAccountOwner.customerNumber)
                    showOpenAccountError()
                }
                else -> {
                    val owner = selectedAccountOwner
                    val selfCertificateRequiredFormNames = arrayListOf<String?>()
                    val contactCallCentreOrBranchFormNames = arrayListOf<String?>()
                    // Only INVALID related customers are collected, and each is sorted by its next
                    // action into one of the two name lists.
                    response.relatedCustomerStatus?.forEach { relatedCustomerStatus ->
                        if (relatedCustomerStatus.assessedStatus == CommonReportingStandardActionsAssessedStatus.INVALID) {
                            if (StringUtils.isBlank(relatedCustomerStatus.formalName)) {
                                Logger.logFormat("CRS response for customer %s has missing formal name for related customer %d",
                                    owner.customerNumber,
                                    relatedCustomerStatus.relatedCustomerNumber)
                                showOpenAccountError()
                                // forEach is inline, so this return leaves handleCrsResponse
                                // itself. The remaining customers, the tracking event and any
                                // grouped dialog are all skipped once the generic error is shown.
                                return
                            }
                            when (relatedCustomerStatus.nextActionForRelatedCustomer) {
                                CommonReportingStandardActionsNextActions.SELF_CERTIFICATE_REQUIRED -> selfCertificateRequiredFormNames.add(
                                    relatedCustomerStatus.formalName
                                )
                                CommonReportingStandardActionsNextActions.CONTACT_CALL_CENTRE_OR_BRANCH -> contactCallCentreOrBranchFormNames.add(
                                    relatedCustomerStatus.formalName
                                )
                                else -> {
                                    // Any action other than the two known ones also ends handling
                                    // with the generic error.
                                    Logger.logFormat("CRS response for customer %s has unknown action '%s' for related customer %d",
                                        owner.customerNumber,
                                        relatedCustomerStatus.nextActionForRelatedCustomer,
                                        relatedCustomerStatus.relatedCustomerNumber)
                                    showOpenAccountError()
                                    return
                                }
                            }
                        }
                    }
                    // Tracked whenever the loop completes, even if no related customer was
                    // INVALID. In that case both lists are empty, none of the three branches below
                    // matches and no dialog appears.
                    commonReportingStandardProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.RELATED_CUSTOMER_ERROR_SHOW_DIALOG,
                        ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
                        response)
                    // Only self-certification names: this shows the related-customer
                    // self-certification dialog with a single neutral button and id 1338, with no
                    // listener attached.
                    if (selfCertificateRequiredFormNames.isNotEmpty() && contactCallCentreOrBranchFormNames.isEmpty()) {
                        val selfCertificateConfig = SGMaterialAlertDialogFragment.DialogParams()
                        selfCertificateConfig.title =
                            context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_TitleRelatedCustomers)
                        val message = context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_BodyRelatedCustomersPart1) + toHtmlParagraphs(
                            selfCertificateRequiredFormNames) + context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_BodyRelatedCustomersPart2)
                        Logger.log(message)
                        selfCertificateConfig.message = message
                        selfCertificateConfig.neutralText =
                            context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_NeutralButtonLabel)
                        selfCertificateConfig.htmlEnabled = true
                        view.showDialog(selfCertificateConfig, 1338)
                    } else if (selfCertificateRequiredFormNames.isEmpty() && contactCallCentreOrBranchFormNames.isNotEmpty()) {
                        val callCentreBranchConfig = SGMaterialAlertDialogFragment.DialogParams()
                        callCentreBranchConfig.title =
                            context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_TitleRelatedCustomers)
                        val message = context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_BodyRelatedCustomersPart1) + toHtmlParagraphs(
                            contactCallCentreOrBranchFormNames) + context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_BodyRelatedCustomersPart2)
                        Logger.log(message)
                        callCentreBranchConfig.message = message
                        callCentreBranchConfig.neutralText =
                            context.getString(R.string.Ok)
                        callCentreBranchConfig.htmlEnabled = true
                        view.showDialog(callCentreBranchConfig, 1339)
                    } else if (selfCertificateRequiredFormNames.isNotEmpty() && contactCallCentreOrBranchFormNames.isNotEmpty()) {
                        val callCentreBranchConfig = SGMaterialAlertDialogFragment.DialogParams()
                        callCentreBranchConfig.title =
                            context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_TitleRelatedCustomers)
                        val message = context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_BodyRelatedCustomersPart1) + toHtmlParagraphs(
                            selfCertificateRequiredFormNames) + toHtmlParagraphs(
                            contactCallCentreOrBranchFormNames) + context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_BodyRelatedCustomersPart2)
                        Logger.log(message)
                        callCentreBranchConfig.message = message
                        callCentreBranchConfig.neutralText =
                            context.getString(R.string.Ok)
                        callCentreBranchConfig.htmlEnabled = true
                        view.showDialog(callCentreBranchConfig, 1340)
                    }
                }
            }
        }
    }

    /**
     * Must run before any method that reads selectedAccountOwner. It shows the owner's name in
     * secondaryFormModel, shows a loading progress and requests that customer's opening types.
     * AccountOpeningTypesCallback then applies a type and hides the progress.
     */
    fun selectAccountOwner(relationship: CustomerRelationship) {
        selectedAccountOwner = relationship
        formState.secondaryFormModel.value.set(relationship.customerName)
        view.showProgress(context.getString(R.string.AddAccount_LoadingProgress))
        accountTypesCallback.loadAccountOpeningTypes(selectedAccountOwner.customerNumber)
    }

    /**
     * Copies the chosen type's flags into the observable form state the screen binds to. It is
     * called both by selectOpeningTypeAt and directly with a preferred type.
     */
    fun applyOpeningType(type: AccountOpeningType) {
        selectedOpeningType = type
        formState.typeFormModel.value.set(type.productName)
        formState.isSubmitting.set(type.hasSavingsGoal)
        if (type.hasNickname) {
            formState.primaryFormModel.useDefaultStyle()
        } else {
            formState.primaryFormModel.useCompactStyle()
        }
        val isTermDeposit = type.productCode == "TD"
        // The button reads Next for term deposits, since openAccount navigates on to another
        // screen for them. It reads Save for other products, which are opened directly.
        if (isTermDeposit) {
            formState.nextButtonLabel.set(context.getString(R.string.Next))
        } else {
            formState.nextButtonLabel.set(context.getString(R.string.Save))
        }
        formState.isJointAccount.set(Account.PRODUCT_CODES.contains(type.productCode))
        formState.isEnabled.set(type.hasAccountImage)
        // True only when the type is in the loaded list by equals; a type applied before any list
        // has loaded gives false.
        formState.isSelectableType.set(selectedOpeningType != null && accountOpeningTypes?.contains(selectedOpeningType) == true)
    }

    lateinit var account: Account

    /**
     * Observable fields and form cell models bound by the screen. There is one instance per
     * presenter, held in formState and updated mostly by applyOpeningType.
     */
    class OpeningFormState {
        /**
         * Its text is sent as the last argument of accountDetailsCallback.openAccount. Its style
         * switches between default and compact according to the type's hasNickname.
         */
        val primaryFormModel = SGCellFormModel()

        val secondaryFormModel = SGCellFormModel()
        val typeFormModel = SGCellFormModel()
        val goalAmountFormModel = SGCellFormModel()
        /**
         * getGoalAmount reads goalAmountFormModel only while this switch is checked.
         */
        val savingsGoalSwitchModel = SGCellSwitchModel()

        val isSelectableType = ObservableBoolean(false)
        val nextButtonLabel = ObservableField<String?>()
        val isLoading = ObservableBoolean(false)
        val isSubmitting = ObservableBoolean(false)
        val isJointAccount = ObservableBoolean(false)
        val isEnabled = ObservableBoolean(true)
    }

    /**
     * Screen operations the presenter calls through view. The shown code uses showCells,
     * showProgress, hideProgress, startNavigation, showDialog and clearInput.
     */
    interface AccountOpeningView : BasePresenter.View {
        fun showLogo(imageURI: Bitmap)
        fun showSpinner()
        fun refreshMenu()
        fun showProgress(message: String)
        fun openAccountWithOwner(uri: String, customerSuppliedInfo: String, customerNumber: String)
        fun hideProgress()
        fun clearInput()
        fun reportError(errorCode: Int, errorMessage: String)
        fun startNavigation(intent: Intent)
        fun showErrorText(statusMessage: String)
        fun showErrorWithTypes(selectedAccountType: Int, customerNumber: String, accountTypes: List<Parcelable>)
        fun showMessage(message: String)
        fun enableForm()
        fun disableForm()
        fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams, id: Int)
        fun showRelationship(url: String, title: String)
        fun showCells(cellModels: ArrayList<SGCellModel>)
    }

    companion object {
        @JvmStatic
        fun toHtmlParagraphs(contents: ArrayList<String?>): String {
            val sb = StringBuilder()
            sb.append("<p>")
            contents.forEach { i -> sb.append(i).append("<br/>") }
            sb.append("</p>")
            return sb.toString()
        }
    }

    var pendingIntent: Intent? = null
}
