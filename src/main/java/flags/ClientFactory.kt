package flags

import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

/**
 * Makes the feature-flag client (app.launchdarkly.LaunchDarklyClientFactory), so that
 * LaunchDarklyProvider can be given a different one.
 */
interface ClientFactory {
    fun createClient(config: LDConfig, context: LDContext): LDClient
}
