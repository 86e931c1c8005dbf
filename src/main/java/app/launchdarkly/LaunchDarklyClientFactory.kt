/*
 * Builds a LaunchDarkly client by handing the stored Application, together with the caller's
 * config and context, to LDClient.init, so callers never need an Application themselves.
 */
package app.launchdarkly

import android.app.Application
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import flags.ClientFactory

class LaunchDarklyClientFactory(
    private val application: Application
) : ClientFactory {

    override fun createClient(config: LDConfig, context: LDContext): LDClient {
        return LDClient.init(
            application,
            config,
            context
        )
    }
}
