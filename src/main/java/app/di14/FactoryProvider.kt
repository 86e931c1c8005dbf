package app.di14

import app.android.DialogFactory
import app.android.DialogFactoryProvider

class FactoryProvider(private val dependency: InsuranceAppModule) : javax.inject.Provider<DialogFactory> {

    /**
     * Each get() hands back whatever the shared DialogFactoryProvider instance supplies.
     */
    private val factory: javax.inject.Provider<DialogFactory> = DialogFactoryProvider.InstanceHolder.instance

    override fun get(): DialogFactory {
        return factory.get()
    }
}
