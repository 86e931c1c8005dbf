/*
 * Builds the TermDepositApi Retrofit service from an injected Retrofit.Builder, adding a Gson
 * converter with custom deserializers for rates, DateTime and maturity instructions. Each get()
 * builds a new Retrofit instance and service.
 */
package app.di15

import com.google.gson.GsonBuilder
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.DateTimeDeserializer
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositRateDeserializer
import org.joda.time.DateTime
import app.drameza.TermDepositApi
import app.drameza.TermDepositRate

class TermDepositApiFactory (
        val module: TermDepositModule,
        val retrofitBuilderProvider: Provider<Retrofit.Builder>
) : Provider<TermDepositApi> {
    /**
     * The converter is added to the builder object the provider returns before build() is called;
     * the !! throws if that provider yields null.
     */
    override fun get(): TermDepositApi =
            retrofitBuilderProvider.get()!!.apply {
                val gsonBuilder = GsonBuilder().apply {
                    registerTypeAdapter(TermDepositRate::class.java, TermDepositRateDeserializer)
                    registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                    registerTypeAdapter(MaturityInstructions::class.java, MaturityInstructions.Companion.Deserializer)
                }
                // Placed after the three calls above so gsonBuilder.create() sees them.
                addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            }.build().create(TermDepositApi::class.java) as TermDepositApi

}
