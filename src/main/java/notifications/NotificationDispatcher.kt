/*
 * Presenter that gathers what the notification coroutines read: a platform facade, an auth
 * service, a payment request API, an event poster and a main-thread coroutine scope. Its Listener
 * interface is the view type, handed by class to BasePresenter, and receives NotificationData.
 */
package notifications

import android.content.Context
import app.android.AndroidFacade
import app.android.AndroidFrameworkFactory as DefaultAndroidFacade
import app.auth.mobilenet.MobileNetAuthService
import app.coroutines3.DefaultDispatcherProvider
import app.payments.api2.PaymentRequestApi
import app.session4.SessionStateListener
import app.util2.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import app.mfa.MultiChannelAuthProvider as DefaultMobileNetAuthService
import presenter.BasePresenter

class NotificationDispatcher(
    val context: Context,
    paymentsDataSource: DefaultAndroidFacade,
    authRequestsProvider: DefaultMobileNetAuthService,
    val paymentRequestsProvider: PaymentRequestApi,
    val eventBusProvider: SessionStateListener,
    dispatcherProvider: DefaultDispatcherProvider
) : BasePresenter<NotificationDispatcher.Listener>(NotificationDispatcher.Listener::class.java) {

    /**
     * This and the next property re-expose constructor values under wider-known types.
     */
    val paymentsDataSource: AndroidFacade = paymentsDataSource

    val authRequestsProvider: MobileNetAuthService = authRequestsProvider

    /**
     * The context pairs the main dispatcher with a new Job, which no other scope shares.
     */
    val scope = AppUtils.createCoroutineScope(Dispatchers.Main + Job())

    interface Listener {
        fun onNotification(data: NotificationData)
    }
}
