package app.di14

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory

class FactoryProvider(private val dependency: InsuranceAppModule) : javax.inject.Provider<AndroidFrameworkFactory> {

    /**
     * Each get() hands back whatever the shared DialogFactory instance supplies.
     */
    private val factory: javax.inject.Provider<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory {
        return factory.get()
    }
}
