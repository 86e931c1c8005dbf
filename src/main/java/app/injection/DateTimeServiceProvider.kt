/*
 * Builds a BusinessLendingService from a fresh builder, set up with NullableMoneyDeserializer for
 * Money and DateTimeDeserializer for Joda DateTime. This class caches nothing between get() calls.
 */
package app.injection

import com.google.gson.d
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.DateTimeDeserializer
import org.joda.time.DateTime
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService

class DateTimeServiceProvider(
    private val module: AppModule,
    private val retrofitBuilderProvider: OkHttpClientBuilderFactory
) : javax.inject.Provider<BusinessLendingService> {

    override fun get(): BusinessLendingService = retrofitBuilderProvider
        .get()
        .apply {
            a(
                m50.a_2.d(
                    d().apply {
                        // A new NullableMoneyDeserializer is created on every get() call.
                        b(NullableMoneyDeserializer(), Money::class.java)
                        // DateTimeDeserializer is referenced without a constructor call, so the
                        // same instance serves every call, unlike the money deserializer.
                        b(DateTimeDeserializer, DateTime::class.java)
                    }.a()
                )
            )
        }.c()
        .b(BusinessLendingService::class.java)
}
