/*
 * Wraps a LaunchDarkly client that polls flag values from the app's own API base URL and answers
 * typed flag lookups, returning each flag's default while no client exists. initialiseClient must
 * run first: it closes any earlier client and creates a new one with an anonymous context.
 * identifyAnonymous or identifyUser later switch that context. Each context carries platform and
 * OS attributes from addDeviceAttributes.
 */
package app.launchdarkly

import app.android.AndroidFacade
import app.config.AppConfig
import app.feature.FeatureFlags
import app.screen.ScreenActions
import com.launchdarkly.sdk.ContextBuilder
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.Components
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import flags.ClientFactory
import flags.FeatureFlagProvider
import java.io.IOException
import java.net.URI
import kotlin.jvm.Throws
import logging.Logger
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.launchdarkly.IntegerFlag
import nz.co.belretro.droidbanking.features.launchdarkly.StringFlag

class LaunchDarklyProvider(
    private val contextProvider: AppConfig,
    private val clientFactory: ClientFactory,
    private val remoteConfig: AndroidFacade,
    private val sessionManager: ScreenActions,
    private val deviceInfo: FeatureFlags
) : FeatureFlagProvider {
    /**
     * Null until initialiseClient assigns it; each identify call and each getter checks it before
     * use.
     */
    private var ldClient: LDClient? = null

    override fun identifyAnonymous() {
        ldClient?.apply {
            val builder = LDContext.builder(ContextKind.DEFAULT, "placeholder_key")
            builder.anonymous(true)
            addDeviceAttributes(builder)
            identify(builder.build())
        }
    }

    @Throws(IOException::class)
    override fun initialiseClient() {
        sessionManager.run {
            startTrustManager()
            toggleSessionState()
            Logger.d("LaunchDarklyProvider.initialiseClientAndLoadFlagsForAnonymousUser")
            if (ldClient != null) {
                this@LaunchDarklyProvider.close()
            }
            toggleSessionState()
            startTrustManager()
            val configBuilder = LDConfig.Builder()
            configBuilder.dataSource(
                Components.pollingDataSource().backgroundPollIntervalMillis(3600000).pollIntervalMillis(300000)
            )
            // Polling goes to the API base URL plus /v1/releasecontrol, passed through
            // remoteConfig.parseUri before URI.create.
            val releaseControlUrl =
                remoteConfig.parseUri("${contextProvider.getApiBaseUrl()}/v1/releasecontrol").toString()
            configBuilder.serviceEndpoints(Components.serviceEndpoints().polling(URI.create(releaseControlUrl)))
            configBuilder.http(Components.httpConfiguration().connectTimeoutMillis(10000))
            configBuilder.disableBackgroundUpdating(true)
            configBuilder.diagnosticOptOut(true)
            configBuilder.mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
            val ldConfig = configBuilder.build()
            val contextBuilder = LDContext.builder(ContextKind.DEFAULT, "placeholder_key")
            contextBuilder.anonymous(true)
            addDeviceAttributes(contextBuilder)
            val ldUser = contextBuilder.build()
            ldClient = clientFactory.createClient(ldConfig, ldUser)
        }
    }

    /**
     * The context key is customerId, with customerNumber as a custom attribute. get() blocks until
     * the identify completes, and runCatching swallows any failure so it never reaches the caller.
     */
    override fun identifyUser(customerId: String?, customerNumber: String?) {
        Logger.d("LaunchDarklyProvider.identifyUser: $customerId, $customerNumber")
        if (ldClient == null) Logger.d("LaunchDarklyProvider.identifyUser: ldClient not initialised")
        ldClient?.let {
            Logger.d("LaunchDarklyProvider.identifyUser: initialising")
            val builder = LDContext.builder(ContextKind.DEFAULT, customerId)
            builder.set("customerNumber", LDValue.of(customerNumber))
            addDeviceAttributes(builder)
            val user = builder.build()
            runCatching { it.identify(user).get() }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        ldClient?.close()
    }

    /**
     * Each getter asks for a JSON variation with the flag's default wrapped in LDValue and
     * converts it with stringValue, intValue or booleanValue. The default is returned directly
     * only when no client exists.
     */
    override fun getStringFlag(flag: StringFlag): String {
        val key = flag.key
        val defValue = flag.defaultValue
        return ldClient?.let {
            it.jsonValueVariationDetail(key, LDValue.of(defValue)).value.stringValue()
        } ?: defValue
    }

    override fun getIntegerFlag(flag: IntegerFlag): Int {
        val key = flag.key
        val defValue = flag.defaultValue
        return ldClient?.jsonValueVariationDetail(key, LDValue.of(defValue))?.value?.intValue() ?: defValue
    }

    override fun getBooleanFlag(flag: BooleanFlag): Boolean {
        val key = flag.key
        val defValue = flag.defaultValue
        return ldClient?.let { it.jsonValueVariationDetail(key, LDValue.of(defValue)).value.booleanValue() } ?: defValue
    }

    /**
     * Tags the context with platform ANDROID and the OS version from deviceInfo.
     */
    private fun addDeviceAttributes(builder: ContextBuilder) {
        builder.set("platform", LDValue.of("ANDROID"))
        builder.set("os", LDValue.of(deviceInfo.osVersion))
    }
}
