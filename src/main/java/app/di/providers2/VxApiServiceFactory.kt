/*
 * Supplies DeliveryOptionsApi on demand: each get() takes a Retrofit builder from the injected
 * provider, adds a converter backed by a default Moshi, then builds Retrofit and creates the
 * interface.
 */
package app.di.providers2

import app.deliveryoptions.DeliveryOptionsApi
import com.squareup.moshi.Moshi

class VxApiServiceFactory(val module: ManageDocumentsStateHolder, val retrofitBuilderProvider: javax.inject.Provider<retrofit2.Retrofit.Builder>) : javax.inject.Provider<DeliveryOptionsApi> {
    override fun get(): DeliveryOptionsApi {
        val builder = retrofitBuilderProvider.get()
        val rb = Moshi.Builder()
        // Configure the builder before build(); rb makes the Moshi of the converter.
        builder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(rb.build()))
        return builder.build().create(DeliveryOptionsApi::class.java)
    }
}
