package app.di.providers2

import app.deliveryoptions.DocumentEventDataProvider
import app.deliveryoptions.SecondaryFactory

class VxCProviderFactory(val module: ManageDocumentsStateHolder) : javax.inject.Provider<DocumentEventDataProvider> {
    val provider: javax.inject.Provider<DocumentEventDataProvider> = SecondaryFactory.InstanceHolder.INSTANCE
    /**
     * Every get() delegates to SecondaryFactory's shared instance holder; this factory adds no
     * caching.
     */
    override fun get(): DocumentEventDataProvider {
        val sr = provider.get()
        return sr
    }
}
