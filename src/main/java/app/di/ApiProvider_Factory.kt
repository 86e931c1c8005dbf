/*
 * Supplies MibAuthenticationProvider instances by returning whatever the wrapped provider yields
 * on each get call, with no extra construction.
 */
package app.di

import auth.ping.MibAuthenticationProvider
import javax.inject.Provider as a_2

class ApiProvider_Factory(
    module: LoginComponent,
    provider: a_2<MibAuthenticationProvider>,
) : a_2<MibAuthenticationProvider> {

    private val module: LoginComponent = module

    private val provider: a_2<MibAuthenticationProvider> = provider

    override fun get(): MibAuthenticationProvider {
        return provider.get()
    }
}
