package app.locator.di

import javax.inject.Provider
import app.locator3.LocatorFormatterImpl

/**
 * Wraps another provider and returns its LocatorFormatterImpl, fetching a new one from it on every
 * get.
 */
class SwProviderFactory(private val module: LocatorModule, private val provider: Provider<LocatorFormatterImpl>) : Provider<LocatorFormatterImpl> {

    override fun get(): LocatorFormatterImpl {
        return provider.get()
    }
}
