/*
 * Delegates to the provider held at DialogFactory.InstanceHolder.INSTANCE, read once when this
 * factory is created, so every get returns whatever that shared provider yields.
 */
package app.locator.di

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider

class ProviderFactory(private val module: LocatorModule) : Provider<AndroidFrameworkFactory> {

    private val provider: Provider<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory {
        return provider.get()
    }
}
