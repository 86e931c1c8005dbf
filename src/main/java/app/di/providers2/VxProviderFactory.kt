/*
 * Exposes DeliveryTextFormatter by forwarding each get() to the provider held in
 * PlaybackTimerFactory.InstanceHolder, captured when this factory is built.
 */
package app.di.providers2

import app.deliveryoptions.DeliveryTextFormatter
import app.deliveryoptions.PlaybackTimerFactory

class VxProviderFactory(val module: ManageDocumentsStateHolder) : javax.inject.Provider<DeliveryTextFormatter> {
    val provider: javax.inject.Provider<DeliveryTextFormatter> = PlaybackTimerFactory.InstanceHolder.INSTANCE
    override fun get(): DeliveryTextFormatter {
        return provider.get()
    }
}
