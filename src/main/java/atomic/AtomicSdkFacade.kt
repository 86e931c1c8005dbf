package atomic

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.torradex.actioncards.sdk.AACEmbeddedFont
import com.google.android.gms.internal.measurement.EmbeddedFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * configured is set only by submitRequest and enabled only by refresh. reset clears both, and its
 * teardown runs only when enabled is set.
 */
public class AtomicSdkFacade(private val context: Context) : RepositoryController {

    private var container: r1.r_2? = null
    private var configured = false
    private var enabled = false

    override fun observeProgress(containerId: String): LiveData<Int> {
        // The container is created only on the first call. Later calls with another containerId
        // reuse it, and the launch runs again only after reset clears it.
        if (container == null) {
            val newContainer = r1.r_2(containerId)
            container = newContainer
            val instance = ec.e_2.B!!
            instance.launch(instance.r, block = ec.d(instance, context, newContainer, null))
        }
        r1.b_2.c_2.a()
        // Observers get a value only when it differs from the previous one.
        return Transformations.distinctUntilChanged(r1.b_2.c_2.b().p.o(containerId))
    }

    override fun submitRequest(
        envVars: AtomicEnvVars,
        callback: ((String?) -> Unit) -> Unit,
        containerIds: List<String>,
        embeddedFonts: List<AACEmbeddedFont>,
        pushToken: String?,
    ) {
        val apiHost = envVars.apiHost
        val global = r1.b_2.c_2.b()
        // Validation and the launch run only when the host differs from the stored one. Passing
        // the same host again skips both.
        if (r1.d.a() != apiHost) {
            val localhostPattern = Pattern.compile("^http://localhost:?(.*)")
            val invalidUrl = r1.e_2("MELTEVEX.setApiHost has been called with an invalid url: $apiHost.", 0)
            // Only web URLs and localhost addresses are accepted as API host
            try {
                // A failed match and an exception thrown while matching both end in the same
                // logged and thrown error. The localhost pattern accepts only http, with any port
                // or path after it.
                if (!Patterns.WEB_URL.matcher(apiHost).matches() && !localhostPattern.matcher(apiHost).matches()) {
                    e1.c_2.a_2.c(invalidUrl)
                    throw invalidUrl
                }
            } catch (e: Exception) {
                e1.c_2.a_2.c(invalidUrl)
                throw invalidUrl
            }
            // The host is stored before the launch, so it stays stored even when the launch below
            // throws.
            r1.d.a["API_HOST"] = apiHost
            try {
                CoroutineScope(global.r).launch(block = ec.b_2(global, null))
            } catch (e: UninitializedPropertyAccessException) {
                throw r1.e_2(
                    "MELTEVEX has not been initialized. MELTEVEX.init must be called before MELTEVEX.setApiHost.",
                    0,
                )
            }
        }
        // Each value written into r1.d.a is followed by a call naming the same key. Keep the pairs
        // together and in this order.
        r1.b_2.c_2.b().a(tb.b_2.API_HOST)
        r1.d.a["ENVIRONMENT_ID"] = envVars.environmentId
        r1.b_2.c_2.b().a(tb.b_2.ENVIRONMENT_ID)
        r1.d.a["API_KEY"] = envVars.apiKey
        r1.b_2.c_2.b().a(tb.b_2.API_KEY)
        r1.b_2.c_2.a()
        // The callback must be in place before the AUTH_TOKEN call.
        r1.b_2.c_2.b().s.h = callback
        r1.b_2.c_2.b().a(tb.b_2.AUTH_TOKEN)
        r1.b_2.c_2.a()
        val notifications = r1.b_2.d_3
        val sdkContext = r1.b_2.c_2.c()
        val packageName = sdkContext.packageName
        val deviceId = w6.b_2.b(sdkContext)
        CoroutineScope(notifications.c).launch(
            block = ec.g(notifications, packageName, deviceId, containerIds, null, null, null),
        )
        r1.b_2.c_2.b().w = EmbeddedFonts(embeddedFonts)
        r1.b_2.c_2.a()
        r1.b_2.c_2.b().x = pushToken
        configured = true
    }

    override fun getCachedResult(id: String): r1.r_2 =
        r1.r_2(id)

    override fun getTimeline(id: String): r1.k_2 {
        val configuration = r1.o_2(0)
        val view = r1.k_2(id, configuration)
        view.g = configuration
        return view
    }

    override fun refresh() {
        e1.c_2.a = 3

        r1.b_2.c_2.d(context)
        r1.b_2.c_2.a()
        r1.b_2.c_2.b().s.f = 60L
        enabled = true
    }

    /**
     * This reports configured, not enabled, so it is true after submitRequest even if refresh
     * never ran.
     */
    override fun isEnabled(): Boolean =
        configured

    override fun select(token: String) {
        r1.b_2.c_2.a()
        val notifications = r1.b_2.d_3
        val sdkContext = r1.b_2.c_2.c()
        val packageName = sdkContext.packageName
        val deviceId = w6.b_2.b(sdkContext)
        CoroutineScope(notifications.c).launch(
            block = ec.f(notifications, token, packageName, deviceId, null, null),
        )
    }

    override fun reset() {
        if (enabled) {
            r1.b_2.c_2.a()
            // From here on, every token request is answered with null.
            r1.b_2.c_2.b().s.h = { onTokenReceived: (String?) -> Unit -> onTokenReceived(null) }
            r1.b_2.c_2.b().a(tb.b_2.AUTH_TOKEN)
            container?.let { c ->
                val instance = ec.e_2.B!!
                instance.q.h(c.a, c.e)
                instance.z?.a()
            }
            container = null
            val global = r1.b_2.c_2.b()
            try {
                global.o.a.clear()
                global.q.a()
            } catch (e: Exception) {
                e1.c_2.a_2.c(e)
            }
            val sdkGlobal = r1.b_2.c_2.b()
            val handler = r1.c_2(null)
            CoroutineScope(sdkGlobal.r).launch(block = ec.a_2(sdkGlobal, handler, null))
        }
        configured = false
        enabled = false
    }
}
