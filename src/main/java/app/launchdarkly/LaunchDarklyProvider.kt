package app.launchdarkly

import app.android.AndroidFacade
import app.config.AppConfig
import app.feature.FeatureFlags
import app.screen.ScreenActions
import com.google.android.play.core.assetpacks.a2_2
import com.launchdarkly.sdk.ContextBuilder
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.c1_2
import com.launchdarkly.sdk.android.r_2
import com.launchdarkly.sdk.android.s_2
import com.launchdarkly.sdk.android.t0_2
import com.launchdarkly.sdk.android.t_2
import com.launchdarkly.sdk.android.u_2
import endpoints.ServiceUrls
import flags.ClientFactory
import flags.FeatureFlagProvider
import java.io.IOException
import java.net.URI
import kotlin.jvm.Throws
import logging.Logger2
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
     * Null until initialiseClient runs. Until then every flag getter returns the flag's default
     * value.
     */
    private var ldClient: LDClient? = null

    override fun identifyAnonymous() {
        // Does nothing before initialiseClient has created a client.
        ldClient?.apply {
            val builder = LDContext.a(ContextKind.o, "placeholder_key")
            builder.e = true
            addDeviceAttributes(builder)
            identify(builder.a())
        }
    }

    @Throws(IOException::class)
    override fun initialiseClient() {
        sessionManager.run {
            startTrustManager()
            toggleSessionState()
            Logger2.d("LaunchDarklyProvider.initialiseClientAndLoadFlagsForAnonymousUser")
            // Closes any previous client before building a new one. The field is reassigned only
            // once the new client exists.
            if (ldClient != null) {
                this@LaunchDarklyProvider.close()
            }
            toggleSessionState()
            startTrustManager()
            val configBuilder = LDConfig.Builder()
            configBuilder.d = null
            configBuilder.e = false
            val configExtras = t0_2()
            val pollingBuilder = t_2()
            pollingBuilder.a = 3600000
            pollingBuilder.b = 300000
            configBuilder.c = pollingBuilder
            val endpointsBuilder = a2_2()
            // Built by appending /v1/releasecontrol to the API base URL.
            val releaseControlUrl =
                remoteConfig.parseUri("${contextProvider.getApiBaseUrl()}/v1/releasecontrol").toString()
            endpointsBuilder.c = URI.create(releaseControlUrl)
            configBuilder.b = endpointsBuilder
            val eventsBuilder = s_2()
            eventsBuilder.a = 10000
            eventsBuilder.b = e4.b_2(this@LaunchDarklyProvider, 5)
            configBuilder.d = eventsBuilder
            configBuilder.f = true
            configBuilder.e = true
            configBuilder.a = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
            val mobileKeys = HashMap<String, String>()
            mobileKeys["default"] = configBuilder.a
            // Each of these falls back to a freshly built default only when the builder field is
            // null.
            val endpoints = configBuilder.b ?: a2_2()
            val primaryUri = endpoints.b as URI?
            val tertiaryUri = endpoints.d as URI?
            val secondaryUri = endpoints.c as URI?
            // falls back to the SDK's standard endpoints when none were set
            val serviceUrls = if (primaryUri == null && secondaryUri == null && tertiaryUri == null) {
                ServiceUrls(c1_2.a, c1_2.b, c1_2.c)
            } else {
                ServiceUrls(primaryUri, secondaryUri, tertiaryUri)
            }
            val dataSource = configBuilder.c ?: u_2()
            val reporter = r_2()
            val http = configBuilder.d ?: s_2().also { it.a = 10000 }
            val ldConfig = LDConfig(
                mobileKeys,
                serviceUrls,
                dataSource,
                reporter,
                http,
                configBuilder.e,
                configBuilder.f,
                false,
                configExtras
            )
            // Built the same way as in identifyAnonymous, so the first context matches the one
            // that method sends.
            val contextBuilder = LDContext.a(ContextKind.o, "placeholder_key")
            contextBuilder.e = true
            addDeviceAttributes(contextBuilder)
            val ldUser = contextBuilder.a()
            // Created through the factory, so a different factory can supply the client.
            ldClient = clientFactory.createClient(ldConfig, ldUser)
        }
    }

    override fun identifyUser(customerId: String?, customerNumber: String?) {
        Logger2.d("LaunchDarklyProvider.identifyUser: $customerId, $customerNumber")
        // Only logged. The identify below is skipped when there is no client.
        if (ldClient == null) Logger2.d("LaunchDarklyProvider.identifyUser: ldClient not initialised")
        ldClient?.let {
            Logger2.d("LaunchDarklyProvider.identifyUser: initialising")
            val builder = LDContext.a(ContextKind.o, customerId)
            builder.d("customerNumber", LDValue.k(customerNumber))
            addDeviceAttributes(builder)
            val user = builder.a()
            // get() blocks the calling thread until identify completes. runCatching discards any
            // exception it throws.
            runCatching { it.identify(user).get() }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // Does not clear ldClient. initialiseClient assigns the replacement.
        ldClient?.close()
    }

    override fun getStringFlag(flag: StringFlag): String {
        val key = flag.key
        val defValue = flag.defaultValue
        // The default is returned only when there is no client. Otherwise it is also passed into
        // the client call.
        return ldClient?.let {
            it.g(key, LDValue.k(defValue)).c().n()
        } ?: defValue
    }

    override fun getIntegerFlag(flag: IntegerFlag): Int {
        val key = flag.key
        val defValue = flag.defaultValue
        return ldClient?.g(key, LDValue.j(defValue))?.c()?.f() ?: defValue
    }

    override fun getBooleanFlag(flag: BooleanFlag): Boolean {
        val key = flag.key
        val defValue = flag.defaultValue
        return ldClient?.let { it.g(key, LDValue.l(defValue)).c().a() } ?: defValue
    }

    /**
     * Shared by every context built here, so anonymous and customer contexts carry the same
     * platform and os attributes.
     */
    private fun addDeviceAttributes(builder: ContextBuilder) {
        builder.d("platform", LDValue.k("ANDROID"))
        builder.c()
        builder.d("os", LDValue.k(deviceInfo.osVersion))
    }
}
