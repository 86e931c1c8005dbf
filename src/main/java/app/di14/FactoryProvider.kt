package app.di14

import app.android.DialogFactory
import app.android.DialogFactoryProvider

class FactoryProvider(private val dependency: InsuranceAppModule) : fc.a_2<DialogFactory> {

    /**
     * Each get() hands back whatever the shared DialogFactoryProvider instance supplies.
     */
    private val factory: fc.a_2<DialogFactory> = DialogFactoryProvider.InstanceHolder.instance

    override fun get(): DialogFactory {
        return factory.get()
    }
}
