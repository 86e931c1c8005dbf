/*
 * Builds the insurance API client on every get(). It takes a fresh Retrofit.Builder from the
 * injected provider, adds a Moshi converter with DateTimeAdapter and BigDecimalAdapter registered,
 * and creates the InsuranceApi implementation.
 */
package app.di14

import app.insurance.ui.InsuranceApi
import com.squareup.moshi.Moshi
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceProvider(
    private val dependency: InsuranceAppModule,
    private val retrofitFactory: javax.inject.Provider<Retrofit.Builder>
) : javax.inject.Provider<InsuranceApi> {
    override fun get(): InsuranceApi {
        // A new Moshi and Retrofit instance are built on each call; nothing is cached between
        // calls.
        return retrofitFactory.get()
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(DateTimeAdapter())
                        .add(BigDecimalAdapter())
                        .build()
                )
            )
            .build()
            .create(InsuranceApi::class.java)
    }
}
