package app.di2

import app.format2.EldaRexApi
import javax.inject.Provider
import app.di5.AppModule
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import nz.co.belretro.droidbanking.accountshomeloans.logic.RescheduleOptionCodeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.MoneyAdapter

class LoanServiceProvider(private val module: AppModule, private val apigeeRetrofitProvider: Provider<Retrofit.Builder>): Provider<EldaRexApi> {
/**
 * Every call sets up the injected builder again and creates a new EldaRexApi. The adapters let
 * fields carry money, dates, reschedule codes and decimals.
 */
override fun get(): EldaRexApi {
val provider = apigeeRetrofitProvider.get()
// Converter with the money, date, reschedule-option and decimal adapters
val builder = Moshi.Builder()
builder.add(MoneyAdapter())
builder.add(DateTimeAdapter())
builder.add(RescheduleOptionCodeAdapter())
builder.add(BigDecimalAdapter())
val moshi = builder.build()
provider.addConverterFactory(MoshiConverterFactory.create(moshi))
val client = provider.build().create(EldaRexApi::class.java)
return client
}
}
