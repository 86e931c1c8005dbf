/*
 * Wraps another provider and returns whatever LocatorDataRepository it yields, asking it again on
 * each get.
 */
package app.locator.di

import javax.inject.Provider
import app.locator.LocatorDataRepository

class LocatorProviderFactory(private val module: LocatorModule, private val provider: Provider<LocatorDataRepository>) : Provider<LocatorDataRepository> {

    override fun get(): LocatorDataRepository {
        return provider.get()
    }
}
