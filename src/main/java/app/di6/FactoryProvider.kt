/*
 * A javax.inject.Provider of AndroidFrameworkFactory that forwards each get() to the shared
 * provider held in DialogFactory.InstanceHolder.INSTANCE.
 */
package app.di6

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory

class FactoryProvider(
    val module: AppModule
) : javax.inject.Provider<AndroidFrameworkFactory> {

    val factoryProvider: javax.inject.Provider<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory {
        return factoryProvider.get()
    }
}
