/*
 * Builds the PaymentApi service. Each get() takes a builder from the injected Retrofit.Builder
 * provider and attaches a Moshi converter that carries money, date-time and big-decimal adapters.
 * It then builds the Retrofit instance and creates the interface from it.
 */
package app.di18

import app.payments.PaymentApi
import javax.inject.Provider
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.MoneyAdapter

public class ApigeeApiServiceFactory(
    private val module: PaymentsModule,
    private val apigeeRetrofit: Provider<Retrofit.Builder>,
) : Provider<PaymentApi> {
    public override fun `get`(): PaymentApi {
        val retrofit = apigeeRetrofit.`get`()
        // Moshi consults adapters added through the builder before its built-in ones, so these
        // three types are serialized by the custom adapters.
        val moshi = Moshi.Builder().apply {
            add(MoneyAdapter())
            add(DateTimeAdapter())
            add(BigDecimalAdapter())
        }
        val converterFactory = MoshiConverterFactory.create(moshi.build())
        // The converter has to be added to the builder before build(), or the created service
        // would not use it.
        retrofit.addConverterFactory(converterFactory)
        return retrofit.build().create(PaymentApi::class.java)
    }
}
