/*
 * Forwards DeliveryOptionRepository requests to the injected provider, which alone decides whether
 * instances are new or shared.
 */
package app.di.providers2

import app.deliveryoptions.DeliveryOptionRepository

class VxGProviderFactory(val module: ManageDocumentsStateHolder, val provider: javax.inject.Provider<DeliveryOptionRepository>) : javax.inject.Provider<DeliveryOptionRepository> {
    override fun get(): DeliveryOptionRepository {
        return provider.get()
    }
}
