/*
 * Supplies PingAuthenticationProvider by forwarding each get call to the injected provider, so the
 * instance and its lifetime come from that provider.
 */
package app.di

import auth.ping.PingAuthenticationProvider
import javax.inject.Provider

class ServiceProvider_Factory(
    module: LoginComponent,
    provider: Provider<PingAuthenticationProvider>
) : Provider<PingAuthenticationProvider> {

    private val module: LoginComponent = module

    private val provider: Provider<PingAuthenticationProvider> = provider

    override fun get(): PingAuthenticationProvider {
        return provider.get()
    }
}
