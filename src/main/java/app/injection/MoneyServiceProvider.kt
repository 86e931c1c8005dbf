/*
 * Builds a MoneyService from a fresh builder, set up with MoneyDeserializer for Money and an ISO
 * date-time deserializer and serializer for Joda DateTime. The whole chain runs again on every
 * get().
 */
package app.injection

import com.google.gson.d
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.framework.networkrequest.deserialiser.ISODateTimeDeserializer
import nz.co.belretro.droidbanking.framework.networkrequest.deserialiser.MoneyDeserializer
import nz.co.belretro.droidbanking.framework.networkrequest.serialiser.ISODateTimeSerializer
import org.joda.time.DateTime
import services.MoneyService

class MoneyServiceProvider(
    private val module: AppModule,
    private val retrofitBuilderProvider: OkHttpClientBuilderFactory
) : javax.inject.Provider<MoneyService> {

    override fun get(): MoneyService = retrofitBuilderProvider
        .get()
        .apply {
            a(
                m50.a_2.d(
                    d().apply {
                        b(MoneyDeserializer, Money::class.java)
                        b(ISODateTimeDeserializer, DateTime::class.java)
                        // DateTime is paired with both ISODateTimeDeserializer and
                        // ISODateTimeSerializer, whereas Money gets only a deserializer.
                        b(ISODateTimeSerializer, DateTime::class.java)
                    }.a()
                )
            )
        }.c()
        .b(MoneyService::class.java)
}
