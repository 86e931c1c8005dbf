/*
 * Stand-in for the Dynatrace OneAgent SDK's beacon configuration (see
 * stubs/sdk/app/util/DynatraceSdk.kt). Only the members the app calls.
 */
package app.beacon

enum class BeaconType { SAAS }

/** The agent's defaults: capture on, session replay and logging off. */
class BeaconConfigBuilder {
    @JvmField var crashReporting = true
    @JvmField var userActionCapture = true
    @JvmField var webRequestCapture = true
    @JvmField var networkMonitoring = true
    @JvmField var timing = true
    @JvmField var hybridMode = false
    @JvmField var sessionReplay = false
    @JvmField var dataPrivacy = false
    @JvmField var userOptIn = false
    @JvmField var errorReporting = true
    @JvmField var performanceMonitoring = true
    @JvmField var logEnabled = false
    @JvmField var ipCapture = true
    @JvmField var cookieCapture = true
    @JvmField var analytics = true
    @JvmField var replay = false
}

class BeaconConfig(
    val appId: String,
    val encodedId: String,
    val beaconUrl: String,
    val type: BeaconType,
    val crashReporting: Boolean,
    val userActionCapture: Boolean,
    val webRequestCapture: Boolean,
    val networkMonitoring: Boolean,
    val timing: Boolean,
    val hybridMode: Boolean,
    val sessionReplay: Boolean,
    val dataPrivacy: Boolean,
    val userOptIn: Boolean,
    val errorReporting: Boolean,
    val performanceMonitoring: Boolean,
    val logEnabled: Boolean,
    val ipCapture: Boolean,
    val cookieCapture: Boolean,
    val analytics: Boolean,
    val replay: Boolean,
)
