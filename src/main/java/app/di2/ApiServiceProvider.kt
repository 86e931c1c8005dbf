/*
 * Each get takes a Retrofit builder from the injected provider, adds a plain Moshi JSON converter,
 * then builds Retrofit and creates a LoyaltyProgrammeApi from it.
 */
package app.di2

import app.format2.LoyaltyProgrammeApi
import javax.inject.Provider
import app.di5.AppModule
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceProvider(private val module: AppModule, private val apigeeRetrofitProvider: Provider<Retrofit.Builder>): Provider<LoyaltyProgrammeApi> {
override fun get(): LoyaltyProgrammeApi {
val provider = apigeeRetrofitProvider.get()
// Converter without custom adapters
val builder = Moshi.Builder()
val moshi = builder.build()
// Converters must be added before build, because Retrofit fixes its converter list when built.
provider.addConverterFactory(MoshiConverterFactory.create(moshi))
val client = provider.build().create(LoyaltyProgrammeApi::class.java)
return client
}
}
