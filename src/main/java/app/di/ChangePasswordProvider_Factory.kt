package app.di

import javax.inject.Provider as a_2
import nz.co.belretro.droidbanking.login.changepassword.providers.ChangePasswordProvider

/**
 * Pass-through: every get() call goes straight to the injected provider, with no caching here.
 */
class ChangePasswordProvider_Factory(
    module: LoginComponent,
    provider: a_2<ChangePasswordProvider>,
) : a_2<ChangePasswordProvider> {

    private val module: LoginComponent = module

    private val provider: a_2<ChangePasswordProvider> = provider

    override fun get(): ChangePasswordProvider {
        return provider.get()
    }
}
