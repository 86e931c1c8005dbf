package push.token

import androidx.compose.animation.i_2
import app.icons.a_2
import com.google.firebase.messaging.FirebaseMessaging
import app.launchdarkly.LaunchDarklyProvider
import ha.f0_2
import jp.PushRegistration
import notifications.subscriptions.NotificationPreferences
import atomic.RepositoryController
import app.delivery.z_2
import t7.j_2
import t7.k_2
import x8.e_2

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
        // Getting the instance under the class lock keeps concurrent callers from racing.
        val messaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance(e_2.c())
        }
        val instanceId = messaging.b
        // Without an instance id the token is fetched on the messaging executor
        val tokenTask = if (instanceId != null) {
            instanceId.c()
        } else {
            val completion = j_2<String>()
            messaging.h.execute(z_2(3, messaging, completion))
            completion.a
        }
        tokenTask.e(i_2()).apply {
            a(k_2.a, a_2())
            c(f0_2(this@PushTokenRegistrar, 1))
        }
    }
}
