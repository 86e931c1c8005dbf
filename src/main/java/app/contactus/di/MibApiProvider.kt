/*
 * Builds an AlroLiaApi service from the Retrofit.Builder that the injected provider returns,
 * adding a Gson converter before building Retrofit and creating the interface.
 */
package app.contactus.di

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import alrolia.api.AlroLiaApi

class MibApiProvider(
    val module: ContactUsModule,
    val mibRetrofit: @JvmSuppressWildcards javax.inject.Provider<Retrofit.Builder>
) : javax.inject.Provider<AlroLiaApi> {

    override fun get(): AlroLiaApi {
        val builder = mibRetrofit.get()
        // Each get() adds one Gson converter to the builder it receives, so a builder shared
        // across calls would collect repeated converters.
        builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build().create(AlroLiaApi::class.java)
    }
}
