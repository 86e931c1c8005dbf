/*
 * Supplies AndroidFrameworkFactory by delegating each get call to the shared
 * AndroidFrameworkFactory_Factory.InstanceHolder.INSTANCE provider, bound once when this object is
 * created.
 */
package app.di

import app.android.AndroidFrameworkFactory
import app.android.AndroidFrameworkFactory_Factory
import javax.inject.Provider as a_2

class ConfigProvider_Factory(module: LoginComponent) :
    a_2<AndroidFrameworkFactory> {

    private val module: LoginComponent = module

    private val provider: a_2<AndroidFrameworkFactory> =
        AndroidFrameworkFactory_Factory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory {
        return provider.get()
    }
}
