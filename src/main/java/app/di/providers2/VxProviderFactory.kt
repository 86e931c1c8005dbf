package app.di.providers2

import app.deliveryoptions.BoldSpanFormatter
import app.deliveryoptions.PlaybackTimerFactory

class VxProviderFactory(val module: ManageDocumentsStateHolder) : javax.inject.Provider<BoldSpanFormatter> {
    val provider: javax.inject.Provider<BoldSpanFormatter> = PlaybackTimerFactory.InstanceHolder.INSTANCE
    /**
     * Every get() delegates to PlaybackTimerFactory's shared instance holder; nothing is cached
     * here.
     */
    override fun get(): BoldSpanFormatter {
        val sr = provider.get()
        return sr
    }
}
