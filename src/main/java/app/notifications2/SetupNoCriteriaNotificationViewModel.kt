/*
 * Drives setting up a push notification subscription that has no criteria. confirmPaperDelivery
 * may first show a paper-delivery dialog, and otherwise goes straight to createSubscription.
 * createSubscription posts a single subscription whose only delivery point is "pushNotification".
 * Progress, success and failure show up in the observable uiState fields and in one-shot events
 * that the screen observes. All coroutines run in `scope`, which is cancelled in onCleared.
 */
package app.notifications2

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.coroutines3.DispatcherProvider
import documents.DocumentOptionsProvider
import app.android.AndroidFacade
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DeliveryOptionDto
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionCollectionDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import notifications.subscriptions.SubscriptionCache
import notifications.subscriptions.SubscriptionRemoteDataSource

class SetupNoCriteriaNotificationViewModel(
    val app: Application,
    val subscriptionListProvider: SubscriptionCache,
    coroutineDispatcherProvider: DispatcherProvider,
    val notificationSubscriptionProvider: SubscriptionRemoteDataSource,
    val documentOptionsProvider: DocumentOptionsProvider,
    val sessionProvider: AccountRepository,
    val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app) {

    val uiState = SetupNoCriteriaUiState()

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope or its siblings. The main
     * dispatcher keeps observable-field and LiveData writes on the main thread.
     */
    val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + SupervisorJob())

    //region Events
    val animateAndExitWithSuccessEvent = SingleLiveEvent<Void>()
    /**
     * The Void events carry no payload, so setting value to null only signals the observer.
     */
    val animateWithFailureEvent = SingleLiveEvent<Void>()
    val showDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val finishActivityEvent = SingleLiveEvent<Void>()
    val startActivityEvent = SingleLiveEvent<Intent>()
    //endregion

    var selectedSubscription: PushNotificationSubscriptionFromServerDTO.Subscription? = null
    /**
     * This must be assigned before confirmPaperDelivery, createSubscription or
     * logSubscriptionCreated runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var notificationType: NotificationType

    /**
     * This starts as the generic error text, and showError replaces it based on the failure kind.
     */
    var errorMessage: String =
        app.getString(R.string.NotificationsFeed_SetupNotification_Setup_Error_Message)

    /**
     * buttonVisible is not touched here, so a button shown by an earlier error stays visible while
     * loading.
     */
    fun showLoadingState() {
        uiState.spinnerVisible.set(true)
        uiState.contentVisible.set(true)
        uiState.progressVisible.set(true)
    }

    fun showSuccessState() {
        uiState.buttonText.set(app.getString(nz.co.belretro.droidbanking.R.string.Done))
        uiState.buttonVisible.set(true)
        // Assigning null fires the success event once for the current observer.
        animateAndExitWithSuccessEvent.value = null
    }

    fun logSubscriptionCreated() {
        EventLoggerProvider.EventBuilder().apply {
            setId("notificationSettings:create.3.success")
            putData("notificationType", notificationType.subscriptionCode)
        }.build(eventLoggerProvider)
    }

    /**
     * The dialog is shown unless the cached option is ALL_ONLINE. A missing cache makes the
     * comparison null != ALL_ONLINE, which also shows the dialog.
     */
    fun confirmPaperDelivery() {
        val options = documentOptionsProvider.getCachedOptions()
        if (options?.deliveryOption != DeliveryOptionDto.ALL_ONLINE) {
            SGMaterialAlertDialogFragment.DialogParams().also {
                it.useDarkTheme = true
                it.title = app.getString(R.string.Notification_AllPaperDialogTitle)
                it.message = app.getString(R.string.Notification_AllPaperDialogMessage)
                it.positiveText =
                    app.getString(R.string.Notification_AllPaperDialogPositiveButton)
                it.negativeText =
                    app.getString(R.string.Notification_AllPaperDialogNegativeButton)
                it.cancelable = true
                // The dialog's listener is given this view model, so its positive action can act
                // on it.
                it.listener = ConfirmPaperDeliveryListener(this)
            }.run {
                // The dialog is built here but shown by whoever observes showDialogEvent.
                showDialogEvent.value = this
            }
        } else {
            createSubscription()
        }
    }

    fun createSubscription() {
        val subscriptionCollection =
            PushNotificationSubscriptionCollectionDTO()
        subscriptionCollection.subscriptionList.add(
            PushNotificationSubscriptionDTO().apply {
                setSubscriptionTypeId(notificationType.subscriptionCode)
                // Clearing criteria makes this a criteria-free subscription for the selected
                // notification type.
                clearCriteria()
                deliveryPoints.add("pushNotification")
            }
        )

        scope.launch {
            try {
                showLoadingState()
                // Any non-null response counts as success. Only a null response takes the generic
                // error path.
                if (notificationSubscriptionProvider.createSubscriptions(
                        sessionProvider.userName,
                        notificationType.subscriptionCode,
                        subscriptionCollection
                    ) != null
                ) {
                    logSubscriptionCreated()
                    showSuccessState()
                } else {
                    showError(false)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that onCleared stops the coroutine instead of
                // triggering an error state.
                if (e is CancellationException) throw e
                showError(e is NetworkErrorInterceptor.NoInternetConnectionException)
            }
        }
    }

    fun showError(noInternet: Boolean) {
        // Passing true shows the no-internet text, and passing false shows the generic setup
        // error.
        errorMessage = if (noInternet) {
            app.getString(R.string.NotificationsFeed_SetupNotification_Setup_Error_NoInternet)
        } else {
            app.getString(R.string.NotificationsFeed_SetupNotification_Setup_Error_Message)
        }
        uiState.buttonText.set(app.getString(R.string.NotificationsFeed_Error_All_Fail_Title))
        uiState.buttonVisible.set(true)
        animateWithFailureEvent.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops any in-flight create call when the view model is discarded.
        scope.cancel()
    }

    /**
     * An inner class is used so the initial strings can be read from `app`.
     */
    inner class SetupNoCriteriaUiState {

        val headerText = ObservableField("")
        val bodyText = ObservableField("")
        val cell = SGCellBaseDataThreeAModel()
        val buttonText = ObservableField(app.getString(nz.co.belretro.droidbanking.R.string.Done))
        val buttonVisible = ObservableBoolean(false)
        val progressVisible = ObservableBoolean(false)
        val updatingText = ObservableField(app.getString(R.string.Notification_Updating))
        val contentVisible = ObservableBoolean(false)
        val spinnerVisible = ObservableBoolean(false)
        val formVisible = ObservableBoolean(true)
        val errorVisible = ObservableBoolean(false)
    }

    /**
     * Events wraps the same SingleLiveEvent objects, typed as read-only LiveData for observers.
     */
    data class Events(
        val animateAndExitWithSuccess: LiveData<Void>,
        val animateWithFailure: LiveData<Void>,
        val finishActivity: LiveData<Void>,
        val startActivity: LiveData<Intent>,
        val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )

    /**
     * This must stay below the event fields, because property initializers run in order and an
     * earlier reference would capture null.
     */
    val events = Events(
        animateAndExitWithSuccessEvent,
        animateWithFailureEvent,
        finishActivityEvent,
        startActivityEvent,
        showDialogEvent
    )
}
