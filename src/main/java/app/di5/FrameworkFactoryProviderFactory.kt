/*
 * Supplies AndroidFrameworkFactory instances by passing each get() call to
 * DialogFactory.InstanceHolder.INSTANCE, which is captured once when the factory is built.
 */
package app.di5

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider

class FrameworkFactoryProviderFactory(
        val module: AppModule): Provider<AndroidFrameworkFactory> {
    val provider: Provider<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory {
        return provider.get()
    }
}
