/*
 * Exposes DeliveryOptionLabels by forwarding each get() to the provider in
 * SecondaryFactory.InstanceHolder, captured once when this factory is constructed.
 */
package app.di.providers2

import app.deliveryoptions.DeliveryOptionLabels
import app.deliveryoptions.SecondaryFactory

class VxCProviderFactory(val module: ManageDocumentsStateHolder) : javax.inject.Provider<DeliveryOptionLabels> {
    val provider: javax.inject.Provider<DeliveryOptionLabels> = SecondaryFactory.InstanceHolder.INSTANCE
    override fun get(): DeliveryOptionLabels {
        return provider.get()
    }
}
