/*
 * Builds the HomeLoanAccountsApi Retrofit service on each get. It takes a Retrofit.Builder from
 * the injected builder provider and registers a Moshi converter that carries the money, date-time
 * and BigDecimal adapters. Then it builds and creates the interface.
 */
package app.injection

import com.squareup.moshi.Moshi
import app.homeloan.api.HomeLoanAccountsApi
import javax.inject.Provider
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.MoneyAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApigeeApiProvider(
    private val module: StableMarker,
    retrofitBuilderProvider: ApigeeRetrofitBuilderProvider
) : Provider<HomeLoanAccountsApi> {

    /**
     * The field is typed as Provider<Retrofit.Builder>, so this assignment compiles only if
     * ApigeeRetrofitBuilderProvider implements that type.
     */
    private val retrofitBuilderProvider: Provider<Retrofit.Builder> = retrofitBuilderProvider

    override fun get(): HomeLoanAccountsApi {
        val apigeeRetrofit: Retrofit.Builder = retrofitBuilderProvider.get()
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(MoneyAdapter())
        moshiBuilder.add(DateTimeAdapter())
        moshiBuilder.add(BigDecimalAdapter())
        apigeeRetrofit.addConverterFactory(MoshiConverterFactory.create(moshiBuilder.build()))
        return apigeeRetrofit.build().create(HomeLoanAccountsApi::class.java)
    }
}
