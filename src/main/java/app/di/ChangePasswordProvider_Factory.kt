/*
 * Hands out ChangePasswordProvider instances by delegating each get call to the injected provider,
 * so construction and scoping are decided by that provider.
 */
package app.di

import javax.inject.Provider
import nz.co.belretro.droidbanking.login.changepassword.providers.ChangePasswordProvider

class ChangePasswordProvider_Factory(
    module: LoginComponent,
    provider: Provider<ChangePasswordProvider>,
) : Provider<ChangePasswordProvider> {

    private val module: LoginComponent = module

    private val provider: Provider<ChangePasswordProvider> = provider

    override fun get(): ChangePasswordProvider {
        return provider.get()
    }
}
