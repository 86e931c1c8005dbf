/*
 * Builds the DigitalQuoteApi Retrofit service from an injected builder and parses JSON with Moshi,
 * using money, date-time and BigDecimal adapters.
 */
package app.apply.di

import app.applynow.providers.DigitalQuoteApi
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.MoneyAdapter

class ProvideDigitalQuoteApiFactory(
 val module: ApplyNowModule,
 val apigeeRetrofitProvider: javax.inject.Provider<Retrofit.Builder>
) : javax.inject.Provider<DigitalQuoteApi> {

override fun get(): DigitalQuoteApi {
  // Inside run, addConverterFactory and build act on the builder the provider returned.
  return this.apigeeRetrofitProvider.get().run {
   val builder = Moshi.Builder()
   builder.add(MoneyAdapter())
   builder.add(DateTimeAdapter())
   builder.add(BigDecimalAdapter())
   // The Moshi instance is built only after all three adapters are added; adapters added later
   // would not reach it.
   addConverterFactory(MoshiConverterFactory.create(builder.build()))
   build().create(DigitalQuoteApi::class.java)
  }
 }
}
