/*
 * Backs a notification settings screen for emailed statements and alerts. It loads the document
 * options, then the customer details, then walks the session's accounts one at a time to decide
 * email opt-in, and finally derives the status banner, email rows and three switches in
 * refreshSwitches. All state reaches the view through observable fields and one-shot events
 * grouped in events. Any change to alert options is rebuilt as a full option list, with channels
 * from buildEmailChannels, and run by UpdateAlertOptionsCoroutine on a scope cancelled in
 * onCleared. loadEmailSettings must succeed before refreshSwitches or any update method runs,
 * because they all read documentOptions.
 */
package app.customerdetails.dialogs

import accounts.actions.AccountActionsView
import accounts4.NzdAccount
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.logging3.ErrorLogger
import customerdetails.CustomerDetailsCallback
import customerdetails.CustomerDetailsView
import app.coroutines3.DispatcherProvider
import documents.DocumentOptionsProvider
import app.android.AndroidFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsHostActivity
import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertTypeDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentTypeDto
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionListFromServerDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import accounts3.AccountRepository
import notifications.subscriptions.SubscriptionCache
import notifications.subscriptions.SubscriptionRemoteDataSource

class NotificationSettingsViewModel(
  val customerDetailsRequestProvider: CustomerDetailsView,
  val documentOptionsProvider: DocumentOptionsProvider,
  val sessionProvider: AccountRepository,
  private val accountDetailsProvider: AccountActionsView,
  val subscriptionListProvider: SubscriptionCache,
  coroutineDispatcherProvider: DispatcherProvider,
  val notificationSubscriptionProvider: SubscriptionRemoteDataSource,
  val crashlyticsProvider: ErrorLogger,
  val context: Context,
  val androidFrameworkClassFactory: AndroidFacade
) : ViewModel() {
  val isLoading = ObservableBoolean()
  val customerLoaded = ObservableBoolean()

  val statusIcon = ObservableInt()
  val statusHeader = ObservableField<String>()
  val personalEmail = ObservableField<String>()
  val showPersonalEmail = ObservableBoolean()
  val workEmail = ObservableField<String>()
  val showWorkEmail = ObservableBoolean()
  val selectedEmail = ObservableField<String>()
  val emailChangeRequired = ObservableBoolean()
  val statusButtonText = ObservableField<String>()
  val statusVisible = ObservableBoolean()

  /**
   * Caption and detail text for all three switch models are set once in init; their on, enabled
   * and listener state is rewritten on every refreshSwitches.
   */
  val cifStatementSwitch =
    SGCellDetailSwitchModel()
  val personalEmailOptOut = ObservableBoolean()
  val personalEmailOptIn = ObservableBoolean()
  val foreignCurrencySwitch =
    SGCellDetailSwitchModel()
  val foreignCurrencyEnabled = ObservableBoolean()
  /**
   * Set only when the options list a credit card statement document type, and never cleared here;
   * it gates the missing-email dialog in refreshSwitches.
   */
  val anyEmailAlertEnabled = ObservableBoolean()
  val creditCardAlertEnabled = ObservableBoolean()
  val creditCardDueSwitch =
    SGCellDetailSwitchModel()

  val saveEnabled = ObservableBoolean()

  /**
   * These are written only by this class and exposed read-only through events.
   */
  val finishEvent = SingleLiveEvent<Void>()
  val showSwitchEmailEvent = SingleLiveEvent<ShowSwitchEmail>()
  val alertDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
  val openContactDetailsEvent = SingleLiveEvent<Intent>()
  val progressMessageEvent = SingleLiveEvent<String>()

  /**
   * Assigned only by a successful loadEmailSettings; reading it earlier, through refreshSwitches
   * or an update method, throws UninitializedPropertyAccessException.
   */
  lateinit var documentOptions: DocumentOptionsDto
  /**
   * The main dispatcher keeps field and event writes on the UI thread, and SupervisorJob keeps one
   * failed update from cancelling the others.
   */
  val coroutineScope =
    CoroutineScope(coroutineDispatcherProvider.mainDispatcher + SupervisorJob())

  override fun onCleared() {
    coroutineScope.cancel()
    super.onCleared()
  }

  val events = Events(
    finishEvent,
    showSwitchEmailEvent,
    alertDialogEvent,
    openContactDetailsEvent,
    progressMessageEvent
  )

  /**
   * The account the walk last examined. It is never reset, so a later details load resumes from it
   * instead of from the first account.
   */
  private var currentAccount: NzdAccount? = null
  /**
   * Stays null when the session has no accounts, so both CIF opt-in and opt-out flags end up
   * false.
   */
  private var emailOptIn: Boolean? = null
  var customerDetails: CustomerDTO? = null
  var emailMissing = false
  /**
   * Passed to refreshSwitches but not assigned anywhere in this class, so it is null unless set
   * from outside, and the credit card switch then starts off.
   */
  var subscriptionList: PushNotificationSubscriptionListFromServerDTO? =
    null

  @JvmField var firstLoad = true
  private var accounts: List<NzdAccount> = emptyList()

  /**
   * Receives the loadCustomerDetails result. Only the individual customer is used; joint and
   * non-personal customers are ignored.
   */
  val customerCallback = object : CustomerDetailsCallback {
    override fun onDetailsLoaded(
      individual: CustomerDTO,
      jointCustomers: List<CustomerDTO>,
      nonPersonalCustomers: List<CustomerDTO>
    ) {
      if (firstLoad) {
        firstLoad = false
      }
      customerLoaded.set(true)
      this@NotificationSettingsViewModel.customerDetails = individual

      personalEmail.set(individual.contactDetails?.email.orEmpty())
      workEmail.set(individual.contactDetails?.workEmail.orEmpty())

      // The session's own accounts (their details load into them); a missing session gives an empty list, and
      // accounts that are not NzdAccount are skipped.
      accounts = (sessionProvider.currentAccountList?.accounts ?: emptyList()).mapNotNull { account ->
        if (account is NzdAccount) account else null
      }

      // With no accounts there is nothing to walk, so the switches are filled at once. Otherwise
      // they are filled when loadNextAccount ends the walk.
      if (accounts.isEmpty()) {
        refreshSwitches(subscriptionList)
      } else {
        loadNextAccount()
      }
    }

    override fun onFailure(error: String) {
      // The failure text is discarded; the user always sees the generic error.
      showErrorDialog(context.getString(R.string.error_generic))
      isLoading.set(false)
    }
  }

  /**
   * Paired with loadNextAccount: each successful account load re-enters it. Each error path clears
   * the loading flag and shows a dialog, which ends the walk with the switches left unrefreshed.
   */
  val accountCallback = object : AccountActionsView.AccountActionsListener {
    override fun onError(errorCode: Int, message: String) {
      showErrorDialog(message)
      isLoading.set(false)
      Logger.error("fatal when request account details, errorCode=$errorCode")
    }

    override fun onAccountUpdated() {
      loadNextAccount()
    }

    override fun onRequestFailure(errorCode: Int, message: String) {
      isLoading.set(false)
      // Only error code 1 shows the message passed in; any other code shows the generic error.
      if (errorCode == 1) {
        showErrorDialog(message)
      } else {
        showErrorDialog(context.getString(R.string.error_generic))
      }
    }
  }

  /**
   * Walks accounts in list order until one has a positive balance, setting emailOptIn to true, or
   * the list runs out, setting it to false. For accounts A, B, C where only B is positive: A is
   * loaded, then B, and on B's update the balance check succeeds before C is requested. The caller
   * must ensure accounts is non-empty, or the forced unwrap below fails.
   */
  private fun loadNextAccount() {
    val accountToLoad: NzdAccount?
    if (currentAccount?.balance?.isPositive() == true) {
      emailOptIn = true
      refreshSwitches(subscriptionList)

      return
    } else {
      val previousAccount = currentAccount
      if (previousAccount == null) {
        accountToLoad = accounts.firstOrNull()
      } else {
        // indexOf uses equality; if the account is no longer in the list, indexOf gives -1 and the
        // walk restarts at index 0.
        val accountIndex = accounts.indexOf(previousAccount) + 1
        if (accountIndex >= accounts.size) {
          emailOptIn = false
          refreshSwitches(subscriptionList)

          return
        }
        accountToLoad = accounts[accountIndex]
      }
      currentAccount = accountToLoad
    }

    Logger.debug("request account details for ${accountToLoad?.name}")
    accountDetailsProvider.loadAccountDetails(currentAccount!!.accountHash)
  }

  /**
   * Rebuilds all derived UI state from documentOptions, the two emails and emailOptIn; the
   * parameter shadows the subscriptionList field.
   */
  fun refreshSwitches(subscriptionList: PushNotificationSubscriptionListFromServerDTO?) {
    isLoading.set(false)
    emailMissing = false

    for (documentType in documentOptions.documentTypes) {
      when (documentType) {
        DocumentTypeDto.CIF_ACCOUNT_STATEMENT -> {
          personalEmailOptOut.set(emailOptIn == false)
          personalEmailOptIn.set(emailOptIn == true)
        }

        DocumentTypeDto.FOREIGN_CURRENCY_ACCOUNT_STATEMENT -> {
          foreignCurrencyEnabled.set(true)
        }

        DocumentTypeDto.CREDIT_CARD_STATEMENT -> {
          anyEmailAlertEnabled.set(true)
          creditCardAlertEnabled.set(true)
        }

        else -> {
          Logger.warn("Unhandled documentType=$documentType")
        }
      }
    }

    val hasPersonalEmail = !personalEmail.get().isNullOrEmpty()
    // Only the first alert option's channels decide whether personal or work email delivery is
    // enabled.
    val personalEnabled = documentOptions.alertOptions.firstOrNull()
      ?.alertChannels.orEmpty().contains("email")
    val usePersonalEmail = hasPersonalEmail && personalEnabled

    val hasWorkEmail = !workEmail.get().isNullOrEmpty()
    val workEnabled = documentOptions.alertOptions.firstOrNull()
      ?.alertChannels.orEmpty().contains("workEmail")
    val useWorkEmail = hasWorkEmail && workEnabled

    Logger.debug("personal=$hasPersonalEmail, $personalEnabled, work=$hasWorkEmail, $workEnabled")

    // Covers alerts routed to a work email the customer lacks while a personal email exists. For
    // example, personal "a@x", no work email and first channels ["workEmail"] give true, so the
    // banner offers to switch.
    val switchToPersonalEmail = hasPersonalEmail && !personalEnabled && !hasWorkEmail && workEnabled

    // && binds tighter than ||, so this reads (no personal email and work email unusable) or
    // switchToPersonalEmail. Only the first branch marks emailMissing, which later disables the
    // switches.
    if (!hasPersonalEmail && !useWorkEmail || switchToPersonalEmail) {
      statusIcon.set(R.drawable.sg_icon_status_warning)
      if (switchToPersonalEmail) {
        statusHeader.set(context.getString(R.string.Notification_EmailHeader_SwitchToPersonalEmail, personalEmail.get()))
        statusButtonText.set(context.getString(R.string.Notification_EmailActionButtonConfirmSwitch))
        statusVisible.set(true)
      } else {
        emailMissing = true
        statusHeader.set(context.getString(R.string.Notification_EmailHeader_AddEmail))
        statusButtonText.set(context.getString(R.string.Notification_EmailActionButtonAddEmail))
        statusVisible.set(true)
      }
    } else {
      statusIcon.set(R.drawable.sg_icon_status_success)
      statusHeader.set(context.getString(R.string.Notification_EmailHeader_Normal))
      statusVisible.set(false)
    }

    // Prompts to add an email only when credit card alerts exist, there is no personal email, and
    // the enabled channel has no address behind it.
    if (anyEmailAlertEnabled.get() && !hasPersonalEmail &&
      (personalEnabled && !useWorkEmail || (!hasWorkEmail && workEnabled))) {

      alertDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
        this.title = context.getString(R.string.Notification_EmailMissingTitle)
        this.message = context.getString(R.string.Notification_EmailMissingMessage)
        positiveText = context.getString(R.string.Notification_EmailMissingPositiveButton)
        negativeText = context.getString(R.string.Notification_EmailMissingNegativeButton)
        cancelable = true
        listener = OpenContactDetailsAction(this@NotificationSettingsViewModel)
      }
    }

    showPersonalEmail.set(usePersonalEmail || hasPersonalEmail && !workEnabled)
    showWorkEmail.set(hasWorkEmail && workEnabled)

    // Both emails exist but alerts go to work only. The rows are hidden, work is preselected, and
    // emailChangeRequired asks the user to choose.
    if (hasPersonalEmail && !personalEnabled && hasWorkEmail && workEnabled) {
      showPersonalEmail.set(false)
      showWorkEmail.set(false)
      selectedEmail.set(workEmail.get())
      emailChangeRequired.set(true)
    } else {
      emailChangeRequired.set(false)
    }

    val cifSwitch = cifStatementSwitch
    val foreignSwitch = foreignCurrencySwitch

    with(documentOptions.alertOptions) {
      for (alertOptions in this) {
        when (alertOptions.documentType) {
          DocumentTypeDto.CIF_ACCOUNT_STATEMENT -> {
            // The CIF listener is cleared before the switch is turned on; the final listeners are
            // attached after this loop with the current emailMissing and switch flags.
            cifSwitch.switchListener = null
            cifSwitch.switchOn.set(true)
          }

          DocumentTypeDto.FOREIGN_CURRENCY_ACCOUNT_STATEMENT -> {
            foreignSwitch.switchOn.set(true)
          }

          DocumentTypeDto.CREDIT_CARD_STATEMENT -> {
            if (alertOptions.alertType == AlertTypeDto.PAYMENT_DUE) {
              creditCardDueSwitch.switchOn.set(true)
            }
          }

          else -> {
            Logger.warn("Unhandled documentType=${alertOptions.documentType}")
          }
        }
      }
    }

    // The listeners get snapshots of emailMissing and switchToPersonalEmail, so they are replaced
    // on every refresh.
    cifSwitch.switchListener =
      CifAccountStatementToggle(this, emailMissing, switchToPersonalEmail)
    cifSwitch.switchEnabled.set(!emailMissing)

    foreignSwitch.switchListener =
      ForeignCurrencyStatementToggle(this, emailMissing, switchToPersonalEmail)
    foreignSwitch.switchEnabled.set(!emailMissing)

    // The credit card switch is on only if a payment-due subscription already lists "email" among its
    // delivery points; with a null list it is off.
    val creditCardSubscription = subscriptionList
      ?.getSubscriptionList()
      ?.firstOrNull { subscription ->
        subscription.subscriptionType.id == NotificationType.CREDIT_CARD_PAYMENT_DUE.subscriptionCode &&
          subscription.deliveryPointsList.contains("email")
      }
    // Overrides any state the loop above gave the credit card switch, using the subscription
    // lookup instead.
    updateCreditCardSwitch(emailMissing, creditCardSubscription != null)

    // Saving needs a personal email or a usable work email.
    saveEnabled.set(hasPersonalEmail || useWorkEmail)
  }

  /**
   * The listener is detached before the switch is set, so setting it does not go through the old
   * toggle, and a new toggle carrying the current disabled flag is attached.
   */
  fun updateCreditCardSwitch(disabled: Boolean, isOn: Boolean) {
    val switchModel = creditCardDueSwitch
    switchModel.switchListener = null
    setSwitchSilently(switchModel, isOn)
    switchModel.switchListener = EmailSubscriptionToggle(this, disabled)
    switchModel.switchEnabled.set(!disabled)
  }

  // Changes the switch state without notifying its listener.
  fun setSwitchSilently(model: SGCellDetailSwitchModel, isOn: Boolean) {
    val listener = model.switchListener
    model.switchListener = null
    model.switchOn.set(isOn)
    model.switchListener = listener
  }

  /**
   * With useEmail the result is ["email"]. Otherwise it mirrors the visible email rows: personal
   * gives "email", work gives "workEmail", and neither gives an empty list.
   */
  fun buildEmailChannels(useEmail: Boolean) =
    arrayListOf<String>().apply {
      if (useEmail) {
        add("email")
      } else {
        if (showPersonalEmail.get()) {
          add("email")
        }
        if (showWorkEmail.get()) {
          add("workEmail")
        }
      }
    }

  fun updateAlertOption(
    documentType: DocumentTypeDto,
    alertType: AlertTypeDto,
    useEmail: Boolean
  ) {
    progressMessageEvent.value = context.getString(R.string.Notification_Updating)

    // Appends the new option, then gives every option the same channels. For existing [CIF] plus
    // FCA with useEmail false and only the work row shown, both become ["workEmail"]. An entry
    // already present for the same pair stays, so that pair appears twice.
    val updated = (documentOptions.alertOptions +
      AlertOptionsDto(documentType, alertType, buildEmailChannels(useEmail))
    ).map { options ->
      AlertOptionsDto(options.documentType, options.alertType, buildEmailChannels(useEmail))
    }
    coroutineScope.launch { UpdateAlertOptionsCoroutine(this@NotificationSettingsViewModel, updated).run() }
  }

  fun replaceAlertOption(documentType: DocumentTypeDto, alertType: AlertTypeDto, useEmail: Boolean) {
    progressMessageEvent.value = context.getString(R.string.Notification_Updating)

    // Keeps every option except those matching both documentType and alertType, then rebuilds
    // channels for the rest.
    val replaced = mutableListOf<AlertOptionsDto>().apply {
      for (options in documentOptions.alertOptions) {
        if (options.documentType != documentType || options.alertType != alertType) {
          add(options)
        }
      }
    }.map { options ->
      AlertOptionsDto(options.documentType, options.alertType, buildEmailChannels(useEmail))
    }
    coroutineScope.launch { UpdateAlertOptionsCoroutine(this@NotificationSettingsViewModel, replaced).run() }
  }

  fun showMissingEmailWhenSubscribeDialog() {
    alertDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
      title = context.getString(R.string.Notification_EmailMissingWhenSubscribeTitle)
      message = context.getString(R.string.Notification_EmailMissingWhenSubscribeMessage)
      positiveText = context.getString(R.string.Notification_EmailMissingWhenSubscribePositiveButton)
      negativeText = context.getString(R.string.Notification_EmailMissingWhenSubscribeNegativeButton)
      cancelable = true
      listener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
          // customerDetails is null until onDetailsLoaded has run, and is then put into the bundle
          // as null.
          val intent = androidFrameworkClassFactory.newIntentForClass(context, ContactDetailsHostActivity::class.java)
          val bundle = androidFrameworkClassFactory.newBundle()
          bundle.putSerializable("customerDTO", customerDetails)
          intent.putExtras(bundle)
          openContactDetailsEvent.value = intent
        }
      }
    }
  }

  /**
   * Sends every existing option with ["email"] as its only channel, whatever rows are shown.
   */
  fun enableEmailForAll() {
    isLoading.set(true)
    coroutineScope.launch { UpdateAlertOptionsCoroutine(
      this@NotificationSettingsViewModel,
      documentOptions.alertOptions.map { AlertOptionsDto(it.documentType, it.alertType, listOf("email")) }
    ).run() }
  }

  fun showErrorDialog(message: String) {
    alertDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
      this.message = message
      positiveText = context.getString(R.string.Ok)
      // Not cancelable, so it closes only through its button, which is handled by
      // DialogDismissAction.
      cancelable = false
      listener = DialogDismissAction(this@NotificationSettingsViewModel)
    }
  }

  /**
   * Property initializers and init blocks run in declaration order, so this block must stay below
   * accountCallback and the switch models it uses.
   */
  init {
    // The account details asked for one by one (loadNextAccount) come back through accountCallback.
    accountDetailsProvider.setListener(accountCallback)
    cifStatementSwitch.caption.set(context.getString(R.string.Notification_EmailCifTitle))
    cifStatementSwitch.detailText.set(context.getString(R.string.Notification_EmailCifDescription))
    foreignCurrencySwitch.caption.set(context.getString(R.string.Notification_EmailFcaTitle))
    foreignCurrencySwitch.detailText.set(context.getString(R.string.Notification_EmailFcaDescription))
    creditCardDueSwitch.caption.set(context.getString(R.string.Notification_EmailCcDueTitle))
    creditCardDueSwitch.detailText.set(context.getString(R.string.Notification_EmailCcDueDescription))
  }

  /**
   * Loads the document options, then asks for the customer details; their callback fills the
   * switches. A failed options request shows the generic error.
   */
  suspend fun loadEmailSettings() {
    val options = documentOptionsProvider.fetchDocumentOptions()
    // A null result stops the sequence here, so documentOptions stays unassigned and customer
    // details are never requested.
    if (options == null) {
      isLoading.set(false)
      showErrorDialog(context.getString(R.string.error_generic))
      return
    }
    documentOptions = options
    customerDetailsRequestProvider.loadCustomerDetails()
  }

  /**
   * Read-only LiveData views of the SingleLiveEvent fields, so observers cannot post to them.
   */
  data class Events(
    val finish: LiveData<Void>,
    val showSwitchEmail: LiveData<ShowSwitchEmail>,
    val showAlertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
    val openChangeContactDetails: LiveData<Intent>,
    val progressDialogMessage: LiveData<String>
  )

  data class ShowSwitchEmail(
    val personalEmail: String,
    val workEmail: String,
    val personalSelected: Boolean,
    val contactDetailsIntent: Intent
  )
}
