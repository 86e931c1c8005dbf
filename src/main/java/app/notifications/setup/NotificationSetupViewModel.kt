/*
 * Drives the notification setup screen. It holds the chosen notification type, amount and
 * accounts, keeps screen state in the observable fields of SetupState, and sends one-shot events
 * to the view through Events. Button handlers launch continuation objects on a main-thread
 * coroutine scope. The subscription helpers end by calling showDoneState or showError, which set
 * the done title and fire the success or failure event. amount starts at -1 and, together with
 * selectedAccounts, decides whether save is enabled through updateSaveEnabled; the scope is
 * cancelled when the view model is cleared.
 */
package app.notifications.setup

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.coroutines3.DispatcherProvider
import app.logging5.EventLogger
import app.threading.MainThreadDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notifications.subscriptions.SubscriptionCache
import notifications.subscriptions.SubscriptionRemoteDataSource
import java.math.BigDecimal
import java.util.Locale
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationUpdateSubscriptionDTO
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class NotificationSetupViewModel(
        @JvmField val application: Application,
        val androidFrameworkClassFactory: AndroidFacade,
        val sessionProvider: AccountRepository,
        coroutineDispatcherProvider: DispatcherProvider,
        val notificationSubscriptionProvider: SubscriptionRemoteDataSource,
        val subscriptionListProvider: SubscriptionCache,
        val eventLoggerProvider: EventLogger,
        val delayedCallbackProvider: MainThreadDispatcher,
        ) : AndroidViewModel(application) {

    /** The application, for the strings the screen and its callbacks load. */
    val context: Application get() = getApplication()

    /**
     * Shown in the failure state. It starts as the generic error text, and each showError call
     * replaces it with the no-internet text or the generic text.
     */
    internal var errorMessage: String = application.getString(R.string.NotificationsFeed_SetupNotification_Setup_Error_Message)
    /**
     * -1 means no amount chosen yet: updateSaveEnabled keeps save disabled until it is 0 or more,
     * and 0 itself means all transactions (see criteriaDescription).
     */
    internal var amount: Int = -1
    /**
     * Must be assigned before openNotificationSettings runs; reading a lateinit property that was
     * never set throws UninitializedPropertyAccessException.
     */
    internal lateinit var notificationType: NotificationType
    internal lateinit var subscription: PushNotificationSubscriptionFromServerDTO.Subscription
    /**
     * Main-thread scope with a SupervisorJob, so a failure in one launched job does not cancel the
     * others; onCleared cancels the whole scope.
     */
    @JvmField internal val coroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + SupervisorJob())
    /**
     * The accounts the notification applies to. While the list is empty, save stays disabled. The
     * bundle click listeners send this list back.
     */
    internal val selectedAccounts = ArrayList<Account>()
    @JvmField internal val setupState = SetupState()
    internal val bundleNavigation = SingleLiveEvent<Bundle>()
    internal val bundleResult = SingleLiveEvent<Bundle>()
    internal val finishEvent = SingleLiveEvent<Void>()
    internal val errorEvent = SingleLiveEvent<Void>()
    @JvmField internal val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    @JvmField internal val successEvent = SingleLiveEvent<Void>()
    /**
     * The arguments are matched by position: showFragment gets bundleNavigation,
     * showAccountSelector gets bundleResult, animateAndExitWithSuccess gets finishEvent,
     * animateWithFailure gets errorEvent, finishActivity gets successEvent and showDialog gets
     * dialogEvent. Reordering them changes which event the view observes.
     */
    val events = Events(bundleNavigation, bundleResult, finishEvent, errorEvent, successEvent, dialogEvent)

    /**
     * Sends the current amount as the new criteria, with push notification added as the delivery
     * point. A non-null reply shows the done state; a null reply shows the generic error, not the
     * no-internet one.
     */
    internal suspend fun updateSubscriptionAmount(subscription: PushNotificationSubscriptionFromServerDTO.Subscription) {
        val updateDto = PushNotificationUpdateSubscriptionDTO()
        updateDto.deliveryPoints.add("pushNotification")
        // BigDecimal(Int) gives an exact whole number; for example, 250 becomes 250 with no
        // fractional digits.
        updateDto.criteria.amount = BigDecimal(amount)
        val updated = notificationSubscriptionProvider.updateSubscription(subscription.id, updateDto)
        if (updated != null) {
            showDoneState()
        } else {
            showError(false)
        }
    }

    /**
     * A changed amount caches the new subscription first, so it is listed whether or not the old one
     * is removed. The old amount must be non-null, or the comparison throws.
     */
    internal suspend fun replaceSubscription(
            newSubscription: PushNotificationSubscriptionFromServerDTO.Subscription,
            oldSubscription: PushNotificationSubscriptionFromServerDTO.Subscription
    ) {
        // Unchanged amount: the old subscription is kept, only finish after a short delay
        if (BigDecimal(amount).compareTo(oldSubscription.criteria?.amount) == 0) {
            // The check uses compareTo, which ignores scale, so an amount of 100 matches a stored
            // 100.00 and takes this branch. DoneCallback calls showDoneState when the tracker
            // fires.
            delayedCallbackProvider.createTracker(DoneCallback(this), 300)
            return
        }
        subscriptionListProvider.addSubscriptions(listOf(newSubscription))
        // The old subscription is removed from the server before it is removed from the cache, so
        // the cache drops it only after the remote call has returned.
        notificationSubscriptionProvider.removeSubscription(oldSubscription.id)
        subscriptionListProvider.removeSubscription(oldSubscription.id)
        showDoneState()
    }

    /** The setup button: sets the notification up for each selected account. */
    fun setupNotifications() {
        // Returns at once. The continuation runs in the scope on the main dispatcher and is
        // cancelled if the view model is cleared.
        coroutineScope.launch { SetupNotificationContinuation(this@NotificationSetupViewModel).run() }
    }

    /** The save button of an existing notification: stores its new amount. */
    fun saveNotification(subscription: PushNotificationSubscriptionFromServerDTO.Subscription) {
        coroutineScope.launch { SaveNotificationContinuation(this@NotificationSetupViewModel, subscription).run() }
    }

    /** The confirmed stop button: deletes the notification. */
    fun deleteNotification(subscription: PushNotificationSubscriptionFromServerDTO.Subscription) {
        // Uses the same scope as setups and saves, so clearing the view model cancels a delete
        // that has not finished.
        coroutineScope.launch { DeleteNotificationContinuation(this@NotificationSetupViewModel, subscription).run() }
    }

    /**
     * The scope is cancelled before the superclass cleanup, so unfinished continuations stop at
     * their next suspension point.
     */
    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }

    /**
     * Reveals the amount row, the criteria row and the done view; it changes only their
     * visibility, not their text.
     */
    fun showSetupFields() {
        setupState.amountVisible.set(true)
        setupState.criteriaVisible.set(true)
        setupState.doneVisible.set(true)
    }

    /**
     * Sets the title to Done and enables it, then fires finishEvent, which the view observes as
     * animateAndExitWithSuccess.
     */
    fun showDoneState() {
        setupState.doneTitle.set(application.getString(nz.co.belretro.droidbanking.R.string.Done))
        setupState.doneEnabled.set(true)
        // LiveData setValue must run on the main thread, which the scope's main dispatcher
        // provides for coroutine callers.
        finishEvent.value = null
    }

    /**
     * Example: two accounts with amount 0 enable save; two accounts with amount -1 disable it, and
     * so do no accounts with amount 500.
     */
    fun updateSaveEnabled() {
        val hasAccounts = selectedAccounts.isNotEmpty()
        if (hasAccounts && amount > -1) {
            setupState.saveEnabled.set(true)
        } else {
            setupState.saveEnabled.set(false)
        }
    }

    // An amount of 0 stands for all transactions
    fun criteriaDescription(amount: Int, format: String): String {
        // 0 returns the all-transactions text; any other value, negative ones included, goes
        // through the format string.
        return if (amount == 0) {
            application.getString(R.string.Notification_AllTransactionsCriteria).lowercase(Locale.getDefault())
        } else {
            // format needs one placeholder for the amount. The amount shows its currency symbol
            // and a thousands separator but no currency code and no fractional digits, so 1500
            // gets a separator between 1 and 500. The whole sentence is then lowercased in the
            // default locale.
            String.format(
                    format,
                    *arrayOf<Any>(
                            Money(BigDecimal(amount)).format(
                                    Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide,
                                    Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Hide
                            )
                    )
            ).lowercase(Locale.getDefault())
        }
    }

    /**
     * Uses the singular label for a count of 0 or 1 and the plural label for 2 or more.
     */
    fun updateSetupButtonText(count: Int) {
        if (count <= 1) {
            setupState.setupButtonText.set(application.getString(R.string.NotificationsFeed_SetupNotification_Setup))
        } else {
            setupState.setupButtonText.set(application.getString(R.string.NotificationsFeed_SetupNotification_SetupNotifications))
        }
    }

    /**
     * Puts the notification type, and the amount under the index key, into a new bundle, then
     * posts it through bundleNavigation, which the view observes as showFragment.
     */
    fun openNotificationSettings() {
        val bundle = androidFrameworkClassFactory.newBundle()
        val notificationBundle = NotificationBundle(bundle)
        notificationBundle.notificationType = notificationType
        notificationBundle.index = amount
        bundleNavigation.value = bundle
    }

    /**
     * noInternet chooses which message goes into errorMessage. In both cases the done title
     * becomes the failure title and is enabled, and errorEvent fires, which the view observes as
     * animateWithFailure.
     */
    fun showError(noInternet: Boolean) {
        errorMessage = if (noInternet) {
            application.getString(R.string.NotificationsFeed_SetupNotification_Setup_Error_NoInternet)
        } else {
            application.getString(R.string.NotificationsFeed_SetupNotification_Setup_Error_Message)
        }
        setupState.doneTitle.set(application.getString(R.string.NotificationsFeed_Error_All_Fail_Title))
        setupState.doneEnabled.set(true)
        errorEvent.value = null
    }

    companion object {
        // Turns a form cell into an empty selector with a drop-down icon
        @JvmStatic
        internal fun setUpSelectorCell(model: SGCellFormModel, label: String, hint: String) {
            model.clearError()
            model.text.set("")
            model.label.set(label)
            model.hint.set(hint)
            model.accessoryIcon.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_navigate_down_dn)
            model.accessoryVisible.set(true)
        }
    }

    /**
     * The Void events carry null as their value; only the fact that they fired matters to
     * observers.
     */
    data class Events(
            val showFragment: LiveData<Bundle>,
            val showAccountSelector: LiveData<Bundle>,
            val animateAndExitWithSuccess: LiveData<Void>,
            val animateWithFailure: LiveData<Void>,
            val finishActivity: LiveData<Void>,
            val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )

    /**
     * Declared inner so its initial titles can load strings through the outer application. Every
     * flag starts false, so nothing is visible or enabled until the view model sets it.
     */
    inner class SetupState {
        @JvmField val criteriaCell = SGCellFormModel()
        @JvmField val amountCell = SGCellFormModel()
        @JvmField val criteriaText = ObservableField("")
        @JvmField val amountText = ObservableField("")
        @JvmField val setupButtonText = ObservableField("")
        /**
         * Starts as Done. showError replaces it with the failure title, and showDoneState sets
         * Done again.
         */
        @JvmField val doneTitle = ObservableField(application.getString(nz.co.belretro.droidbanking.R.string.Done))
        @JvmField val doneEnabled = ObservableBoolean(false)
        @JvmField val doneVisible = ObservableBoolean(false)
        @JvmField val updatingTitle = ObservableField(application.getString(R.string.Notification_Updating))
        @JvmField val criteriaVisible = ObservableBoolean(false)
        @JvmField val amountVisible = ObservableBoolean(false)
        @JvmField val saveEnabled = ObservableBoolean(false)
        @JvmField val progressVisible = ObservableBoolean(false)
        @JvmField val errorVisible = ObservableBoolean(false)
        @JvmField val contentVisible = ObservableBoolean(false)
    }
}
