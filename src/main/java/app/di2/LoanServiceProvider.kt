package app.di2

import app.format2.EldaRexApi
import javax.inject.Provider as a_2
import jb.h0_2
import l50.a0_2
import nz.co.belretro.droidbanking.accountshomeloans.logic.RescheduleOptionCodeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.MoneyAdapter

class LoanServiceProvider(private val module: AppModule, private val apigeeRetrofitProvider: a_2<a0_2.b_2>): a_2<EldaRexApi> {
/**
 * Every call sets up the injected builder again and creates a new EldaRexApi. The adapters let
 * fields carry money, dates, reschedule codes and decimals.
 */
override fun get(): EldaRexApi {
val provider = apigeeRetrofitProvider.get()
// Converter with the money, date, reschedule-option and decimal adapters
val builder = h0_2.a_2()
builder.a(MoneyAdapter())
builder.a(DateTimeAdapter())
builder.a(RescheduleOptionCodeAdapter())
builder.a(BigDecimalAdapter())
val moshi = h0_2(builder)
provider.a(n50.a_2.c(moshi))
val client = provider.c().b(EldaRexApi::class.java)
val t = client

return t
}
}
