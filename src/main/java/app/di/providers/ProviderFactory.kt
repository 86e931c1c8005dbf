/*
 * Supplies an AndroidFrameworkFactory taken from the shared provider in
 * DialogFactory.InstanceHolder, with no cast needed.
 */
package app.di.providers

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider

class ProviderFactory(private val module: InjectorModule) : Provider<AndroidFrameworkFactory> {

    private val provider = DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory {
        with(module) {
            return provider.get()
        }
    }
}
