package app.di.providers2

import app.deliveryoptions.DeliveryOptionsApi
import jb.h0_2
import l50.a0_2

class VxApiServiceFactory(val module: ManageDocumentsStateHolder, val retrofitBuilderProvider: javax.inject.Provider<a0_2.b_2>) : javax.inject.Provider<DeliveryOptionsApi> {
    override fun get(): DeliveryOptionsApi {
        val builder = retrofitBuilderProvider.get()
        val rb = h0_2.a_2()
        // Configure the builder before c(); rb feeds a new h0_2 for n50.a_2.c().
        builder.a(n50.a_2.c(h0_2(rb)))
        return builder.c().b(DeliveryOptionsApi::class.java)
    }
}
