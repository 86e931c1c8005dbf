/*
 * Wraps another provider and returns its LocatorDetailsRepository, calling the wrapped provider
 * again each time get is invoked.
 */
package app.locator.di

import javax.inject.Provider
import app.locator.LocatorDetailsRepository

class NwProviderFactory(private val module: LocatorModule, private val provider: Provider<LocatorDetailsRepository>) : Provider<LocatorDetailsRepository> {

    override fun get(): LocatorDetailsRepository {
        return provider.get()
    }
}
