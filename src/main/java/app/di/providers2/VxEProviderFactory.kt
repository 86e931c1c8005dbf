/*
 * Passes DeliveryOptionActions straight through, so each get() returns whatever the injected
 * provider yields.
 */
package app.di.providers2

import app.deliveryoptions.DeliveryOptionActions

class VxEProviderFactory(val module: ManageDocumentsStateHolder, val provider: javax.inject.Provider<DeliveryOptionActions>) : javax.inject.Provider<DeliveryOptionActions> {
    override fun get(): DeliveryOptionActions {
        return provider.get()
    }
}
