package app.di.providers2

import l50.a0_2
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi

class CustomerDetailsApiFactory(val module: ManageDocumentsStateHolder, val retrofitBuilderProvider: javax.inject.Provider<a0_2.b_2>) : javax.inject.Provider<CustomerDetailsApi> {
    override fun get(): CustomerDetailsApi {
        val builder = retrofitBuilderProvider.get()
        // Configure the builder before c() builds it; b() then creates CustomerDetailsApi from the
        // result.
        builder.a(m50.a_2.c())
        return builder.c().b(CustomerDetailsApi::class.java)
    }
}
