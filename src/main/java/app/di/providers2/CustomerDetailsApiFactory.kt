/*
 * Supplies CustomerDetailsApi on demand: each get() takes a Retrofit builder from the injected
 * provider, adds a Gson converter for JSON bodies, then builds Retrofit and creates the interface.
 */
package app.di.providers2

import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi

class CustomerDetailsApiFactory(val module: ManageDocumentsStateHolder, val retrofitBuilderProvider: javax.inject.Provider<retrofit2.Retrofit.Builder>) : javax.inject.Provider<CustomerDetailsApi> {
    override fun get(): CustomerDetailsApi {
        val builder = retrofitBuilderProvider.get()
        // Configure the builder before build(); create() then makes CustomerDetailsApi from the
        // result.
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        return builder.build().create(CustomerDetailsApi::class.java)
    }
}
