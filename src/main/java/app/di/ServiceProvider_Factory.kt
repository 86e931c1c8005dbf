package app.di

import auth.ping.PingAuthenticationProvider
import javax.inject.Provider as a_2

/**
 * Pass-through: every get() call goes straight to the injected provider, with no caching here.
 */
class ServiceProvider_Factory(
    module: LoginComponent,
    provider: a_2<PingAuthenticationProvider>
) : a_2<PingAuthenticationProvider> {

    private val module: LoginComponent = module

    private val provider: a_2<PingAuthenticationProvider> = provider

    override fun get(): PingAuthenticationProvider {
        return provider.get()
    }
}
