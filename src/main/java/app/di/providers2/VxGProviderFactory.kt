package app.di.providers2

import app.deliveryoptions.DocumentsProvider

class VxGProviderFactory(val module: ManageDocumentsStateHolder, val provider: javax.inject.Provider<DocumentsProvider>) : javax.inject.Provider<DocumentsProvider> {
    /**
     * Passes through the injected provider, so any scoping comes from that provider.
     */
    override fun get(): DocumentsProvider {
        val sr = provider.get()
        return sr
    }
}
