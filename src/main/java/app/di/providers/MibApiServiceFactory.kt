/*
 * Builds the PersonalFinanceApi client. It takes a Retrofit builder from the injected provider and
 * attaches a Gson converter that reads Joda DateTime values with a custom deserializer. It then
 * creates the service interface.
 */
package app.di.providers

import activity.cashflow.PersonalFinanceApi
import javax.inject.Provider
import nz.co.belretro.droidbanking.activity.cashflow.logic.providers.PersonalFinancialManagementDateTimeDeserializer
import org.joda.time.DateTime

class MibApiServiceFactory(
    private val module: InjectorModule,
    private val provider: Provider<retrofit2.Retrofit.Builder>,
) : Provider<PersonalFinanceApi> {
    override fun get(): PersonalFinanceApi {
        val mibRetrofit = provider.get()
        val gsonBuilder = com.google.gson.GsonBuilder()
        // The adapter is registered before gsonBuilder.create(), because the resulting Gson only
        // carries adapters added before that call.
        gsonBuilder.registerTypeAdapter(DateTime::class.java, PersonalFinancialManagementDateTimeDeserializer())
        with(module) {
            // The converter must be added before build(), since build() fixes the converter list
            // of the Retrofit instance.
            mibRetrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonBuilder.create()))

            return mibRetrofit.build().create(PersonalFinanceApi::class.java) as PersonalFinanceApi
        }
    }
}
