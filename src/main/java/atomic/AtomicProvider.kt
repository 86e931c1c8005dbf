/*
 * Supplies the card feed's badge title, count, container and timeline, and configures the
 * RepositoryController on demand. Each getter checks atomicClient.isEnabled(). When that is false
 * it runs clear(), which submits DEFAULT_ENV_VARS, two container ids, four font variants and the
 * token callback. The card SDK later invokes that callback whenever it needs a JWT. The callback
 * checks the session, fetches the token on a main-dispatcher coroutine and logs the outcome as
 * events.
 */
package atomic

import timber.log.Timber

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.lifecycle.LiveData
import app.screen.ScreenActions
import com.torradex.actioncards.sdk.AACEmbeddedFont
import com.torradex.actioncards.sdk.AACFontStyle
import com.torradex.actioncards.sdk.AACFontWeight
import app.coroutines3.DispatcherProvider
import app.android.AndroidFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.network4.TokenService
import nz.co.belretro.droidbanking.R
import accounts3.AccountRepository
import sdk.core.ActionCardsContainer
import sdk.core.Timeline

public class AtomicProvider(
    private val context: Context,
    private val digitalMessageService: TokenService,
    coroutineDispatcherProvider: DispatcherProvider,
    private val buildUtilsProvider: ScreenActions,
    private val atomicClient: RepositoryController,
    private val androidFrameworkClassFactory: AndroidFacade,
    private val eventLoggerProvider: EventLogger,
    private val sessionProvider: AccountRepository,
) : NavigationSource {

    /**
     * Shared by every token fetch launched from callback; the SupervisorJob keeps one failed child
     * from cancelling the scope for later fetches.
     */
    private val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + SupervisorJob())

    /**
     * Takes the continuation the SDK supplies and answers it with a token or null; with no valid
     * session it answers null at once without touching the network.
     */
    private val callback: ((String?) -> Unit) -> Unit = { onTokenReceived ->
        if (sessionProvider.isSessionValid) {
            val eventBuilder = EventLoggerProvider.EventBuilder()
            eventBuilder.setId("atomicToken:StartCallback")
            eventBuilder.build(eventLoggerProvider)
            scope.launch {
                val tokenEventBuilder = EventLoggerProvider.EventBuilder()
                tokenEventBuilder.setId("atomicToken:Get")
                var atomicJwtToken: String? = null
                try {
                    // A non-successful response, a missing body or a missing token all leave
                    // atomicJwtToken null, as does a caught exception.
                    atomicJwtToken = digitalMessageService.getToken().takeIf { r -> r.isSuccessful }?.body()?.token
                    // Logs the token with its last dot-separated segment removed, so for a JWT
                    // shaped header.payload.signature only header.payload is recorded.
                    tokenEventBuilder.putData("successToken", atomicJwtToken?.substringBeforeLast("."))
                } catch (e: Exception) {
                    Timber.e(Exception("Failed to get atomic jwt - $e"))
                    tokenEventBuilder.putData("failToken", "Failed to get token from digital messages")
                }

                try {
                    // Kept outside the fetch try block so an exception thrown by the continuation
                    // is not reported as a fetch failure.
                    onTokenReceived(atomicJwtToken)
                } catch (e: Exception) {
                    Timber.e(Exception("onTokenReceived failed  - $e"))
                    tokenEventBuilder.putData("failToken", "onTokenReceived failed")
                    // Calls the continuation again with null after it threw; an exception from
                    // this second call is not caught here.
                    onTokenReceived(null)
                }

                tokenEventBuilder.build(eventLoggerProvider)
            }
        } else {
            onTokenReceived(null)
            Timber.e(Exception("Atomic jwt called when session is not active"))
        }
    }

    /**
     * Caps the badge text: 99 shows as "99", while 100 or more shows the Atomic_Count_limit
     * string.
     */
    public override fun titleFor(count: Int): String =
        if (count > 99) context.getString(R.string.Atomic_Count_limit) else count.toString()

    /**
     * Configures the client first if it reports itself disabled, so the returned count comes from
     * a configured SDK.
     */
    public override fun observeCount(): LiveData<Int> {
        if (!atomicClient.isEnabled()) {
            clear()
        }
        buildUtilsProvider.onRetry()
        return atomicClient.observeProgress("kG2yR3NJ")
    }

    public override fun getState(): ActionCardsContainer {
        if (!atomicClient.isEnabled()) {
            clear()
        }
        buildUtilsProvider.onRetry()
        return atomicClient.getCachedResult("kG2yR3NJ")
    }

    public override fun getTimeline(): Timeline {
        if (!atomicClient.isEnabled()) {
            clear()
        }
        buildUtilsProvider.onRetry()
        // Uses the second container id registered in clear(), not the one the count and state use.
        return atomicClient.getTimeline("kG2yVm3N")
    }

    public override fun clear() {
        buildUtilsProvider.onRetry()

        val env = DEFAULT_ENV_VARS

        val eventBuilder = EventLoggerProvider.EventBuilder()
        eventBuilder.setId("atomicToken:SetCallback")
        eventBuilder.build(eventLoggerProvider)
        buildUtilsProvider.onRetry()
        buildUtilsProvider.onRetry()
        // All four fonts share one family name, and weight and style pick the variant; the
        // application version goes into the final parameter.
        atomicClient.submitRequest(
            env,
            callback,
            listOf(
                "kG2yR3NJ",
                "kG2yVm3N",
            ),
            listOf(
                AACEmbeddedFont("serrano", loadFont(R.font.serranopro_regular), AACFontWeight.None, AACFontStyle.None),
                AACEmbeddedFont("serrano", loadFont(R.font.serranopro_bold), AACFontWeight.Bold, AACFontStyle.None),
                AACEmbeddedFont("serrano", loadFont(R.font.serranopro_regularitalic), AACFontWeight.None, AACFontStyle.Italic),
                AACEmbeddedFont("serrano", loadFont(R.font.serranopro_bolditalic), AACFontWeight.Bold, AACFontStyle.Italic),
            ),
            buildUtilsProvider.getApplicationVersion(),
        )
    }

    /**
     * Falls back to Typeface.MONOSPACE when the facade returns null, so the font list never holds
     * a null.
     */
    private fun loadFont(@FontRes font: Int): Typeface =
        androidFrameworkClassFactory.getFont(context, font) ?: Typeface.MONOSPACE

    public companion object {
        /**
         * Built once when the companion object initialises, with a slash appended to the
         * configured base URL.
         */
        public val DEFAULT_ENV_VARS: AtomicEnvVars = AtomicEnvVars(
            // The feed host is the bank server setting (AppConfig), never a fixed outside host.
            app.config.AppConfig().baseUrl() + "/",
            "YOUR_ENVIRONMENT_ID",
            "YOUR_API_KEY",
        )
    }
}
