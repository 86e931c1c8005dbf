package app.apply.di

import app.applynow.providers.DigitalQuoteApi
import jb.h0_2
import l50.a0_2
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.MoneyAdapter

class ProvideDigitalQuoteApiFactory(
 val module: ApplyNowModule,
 val apigeeRetrofitProvider: javax.inject.Provider<a0_2.b_2>
) : javax.inject.Provider<DigitalQuoteApi> {

override fun get(): DigitalQuoteApi {
  return this.apigeeRetrofitProvider.get().run {
   // Money, date-time and BigDecimal values get their own adapters on this builder.
   val builder = h0_2.a_2()
   builder.a(MoneyAdapter())
   builder.a(DateTimeAdapter())
   builder.a(BigDecimalAdapter())
   // The converter is made from the builder, so all adapters are added first.
   a(n50.a_2.c(h0_2(builder)))
   c().b(DigitalQuoteApi::class.java)
  }
 }
}
