/*
 * Restarts beacon-based analytics for a new user session. First, while the SDK is enabled,
 * configure closes any current visit. It then rebuilds the beacon URL, assembles a BeaconConfig
 * from that URL, the app ID and a fresh builder's flags, and starts the SDK with the given
 * context. Last, when the SDK is enabled, it gives a new session a user ID made from the session
 * token and the optional prefix, and logs an event for it.
 */
package app.analytics5

import android.app.Activity
import android.app.Application
import android.content.Context
import app.analytics.AnalyticsProvider
import app.beacon.BeaconConfig
import app.beacon.BeaconConfigBuilder
import app.beacon.BeaconType
import app.logging.EventLogger
import logging.Logger
import app.network3.SessionInfo
import app.session.DynatraceSession
import app.util.DynatraceAction
import app.util.DynatraceAppContext
import app.util.DynatraceEventType
import app.util.DynatraceFlags
import app.util.DynatraceSdk
import app.util.DynatraceSdkConstants
import app.util.DynatraceStarter
import app.util.DynatraceVisitAction
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.TraceIdProvider
import java.util.regex.Matcher
import java.util.regex.Pattern

class DynatraceConfigurationProvider(
    applicationContext: Context,
    traceIdProvider: TraceIdProvider,
) : AnalyticsProvider {

    /**
     * Kept as passed so configure can start the SDK differently for an Application, an Activity or
     * another Context.
     */
    private val context = applicationContext

    /**
     * Used through its SessionInfo type; its sessionToken starts the user ID built in configure.
     */
    private val sessionProvider: SessionInfo = traceIdProvider

    override fun configure(prefix: String?) {
        Logger.log("DynatraceProvider.configure - ending session")
        if (DynatraceStarter.isEnabled()) {
            // End any existing session first
            val endingSession = DynatraceSession.createSession(DynatraceAppContext.instance.current(), true)
            val serverId = DynatraceSdkConstants.instance.serverId
            if (DynatraceFlags.debugLogging) {
                EventLogger.log("Ending current visit of session " + endingSession.sessionId)
            }
            // The visit-end action belongs to the ending session and copies its start time. It is
            // queued under its own sequence number before endVisit runs with that session's event
            // filter.
            val visitEnd: DynatraceAction =
                DynatraceVisitAction("", 5, DynatraceEventType.VISIT_END, 0L, endingSession, serverId)
            visitEnd.setSessionStartTime(endingSession.sessionStartTime())
            DynatraceSdk.enqueue(visitEnd, visitEnd.sequenceNumber)
            DynatraceSdk.endVisit(true, endingSession.eventFilter, DynatraceAppContext.instance.current())
        }

        val configBuilder = BeaconConfigBuilder()

        val defaultUrl = "https://beacon.example/mbeacon"

        // Split the beacon URL into scheme, host and path and rebuild it without a trailing slash
        val matcher: Matcher =
            Pattern.compile("^(https?://)?([^\\s/\$.?#](?::?[^\\s?]*\\@)?[^\\s/:?]*(?::[\\d]+)?)(?:/|\$)([^\\s?]*)")
                .matcher(defaultUrl)
        // The result of find() is not used; the groups read below come from matches(), which needs
        // the whole URL to fit the pattern.
        matcher.find()
        val dynatraceURL: String? = if (matcher.matches()) {
            val scheme = matcher.group(1)
            val host = matcher.group(2)
            val path = matcher.group(3)
            if (!host.isNullOrEmpty() && !path.isNullOrEmpty()) {
                val builder = StringBuilder()
                builder.append(scheme ?: "https://")
                builder.append(host)
                if (path.isNotEmpty()) {
                    builder.append("/")
                    if (path.endsWith("/")) {
                        builder.append(path, 0, path.length - 1)
                    } else {
                        builder.append(path)
                    }
                }
                builder.toString()
            } else {
                null
            }
        } else {
            null
        }

        val beaconEndpointUrl: BeaconConfig? =
            when (dynatraceURL) {
                null -> {
                    if (configBuilder.logEnabled) {
                        EventLogger.reset()
                        EventLogger.reset()
                    }
                    null
                }

                else -> {
                    // The app ID goes through EventLogger.truncate with 250 and is then encoded;
                    // any underscore in the encoded form becomes %5F.
                    val truncatedId: String = EventLogger.truncate(250, "YOUR_DYNATRACE_APP_ID")
                    val encodedString: String = EventLogger.encode(truncatedId).replace("_", "%5F")
                    BeaconConfig(
                        truncatedId,
                        encodedString,
                        dynatraceURL,
                        BeaconType.SAAS,
                        configBuilder.crashReporting,
                        configBuilder.userActionCapture,
                        configBuilder.webRequestCapture,
                        configBuilder.networkMonitoring,
                        configBuilder.timing,
                        configBuilder.hybridMode,
                        configBuilder.sessionReplay,
                        configBuilder.dataPrivacy,
                        configBuilder.userOptIn,
                        configBuilder.errorReporting,
                        configBuilder.performanceMonitoring,
                        configBuilder.logEnabled,
                        configBuilder.ipCapture,
                        configBuilder.cookieCapture,
                        configBuilder.analytics,
                        configBuilder.replay
                    )
                }
            }
        // The !! lets configure continue only with a built BeaconConfig; a null URL makes this
        // line throw before the SDK is started.
        Logger.log("DynatraceProvider.configure: APPID ${beaconEndpointUrl!!.appId}, ${beaconEndpointUrl.encodedId}")

        // Both non-Application branches cast applicationContext to Application, which throws
        // ClassCastException if it is not one; only an Activity context is also passed to start.
        when (context) {
            is Application -> DynatraceStarter.start(context, null, beaconEndpointUrl)
            is Activity -> DynatraceStarter.start((context.applicationContext as Application), context, beaconEndpointUrl)
            else -> DynatraceStarter.start((context.applicationContext as Application), null, beaconEndpointUrl)
        }

        // Token "T1" with prefix "web" gives "T1-web" and a null prefix gives "T1". An empty
        // prefix still adds the dash, giving "T1-".
        val concatPrefix: String = if (prefix == null) {
            ""
        } else {
            "-$prefix"
        }

        val userIdSessionId: String = "${sessionProvider.sessionToken}${concatPrefix}"

        Logger.log("DynatraceProvider.configure: sessionId $userIdSessionId")

        // The user ID is assigned only when the session's event filter allows IDENTIFY_USER, and
        // an empty one is stored as null. The logged event carries whatever userId the session
        // then holds.
        if (DynatraceStarter.isEnabled()) {
            val session = DynatraceSession.createSession(DynatraceAppContext.instance.current(), false)
            if (session.eventFilter.isEnabled(DynatraceEventType.IDENTIFY_USER)) {
                session.userId = if (userIdSessionId.isEmpty()) {
                    null
                } else {
                    userIdSessionId
                }
            }
            DynatraceSdk.logEvent(session.userId, 12, 0L, null, session, DynatraceSdkConstants.instance.serverId)
        }
    }
}
