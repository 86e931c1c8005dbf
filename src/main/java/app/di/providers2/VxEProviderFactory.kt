package app.di.providers2

import app.deliveryoptions.DocumentEventLogger

class VxEProviderFactory(val module: ManageDocumentsStateHolder, val provider: javax.inject.Provider<DocumentEventLogger>) : javax.inject.Provider<DocumentEventLogger> {
    /**
     * Passes through the injected provider, so any scoping comes from that provider.
     */
    override fun get(): DocumentEventLogger {
        val sr = provider.get()
        return sr
    }
}
