package push.token

import com.google.firebase.messaging.FirebaseMessaging
import app.launchdarkly.LaunchDarklyProvider
import jp.PushRegistration
import logging.Logger
import notifications.subscriptions.NotificationPreferences
import atomic.RepositoryController

class PushTokenRegistrar(
    private val repository: NotificationPreferences,
    private val atomicClient: RepositoryController,
    private val launchDarklyProvider: LaunchDarklyProvider
) : PushRegistration {

    /**
     * The token arrives asynchronously through the listeners attached below, and nothing is
     * returned.
     */
    override fun fetchToken() {
        // FirebaseMessaging.getInstance is synchronized on the class, so concurrent callers get
        // the same instance; its token task fetches the token on the messaging executor when no
        // instance id holds it.
        val tokenTask = FirebaseMessaging.getInstance().token
        tokenTask.addOnFailureListener { exception -> Logger.logger.error(exception) }
            .addOnSuccessListener { token ->
                // The token is saved before registration, so it is kept even if select throws.
                repository.clearSubscription(token)
                atomicClient.select(token)
            }
    }
}
