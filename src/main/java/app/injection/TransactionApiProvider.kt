/*
 * Creates the TransactionApi Retrofit service on each get from the builder that
 * ApigeeRetrofitBuilderProvider supplies. It registers a Moshi converter with
 * DateTimeWithMillisecondsTimezoneExtendedISO8601Adapter, BigDecimalAdapter and StatusAdapter. It
 * differs from ApigeeApiProvider in this adapter set and in taking an AppModule.
 */
package app.injection

import transactions.TransactionApi
import com.squareup.moshi.Moshi
import nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.models.StatusAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.BigDecimalAdapter
import nz.co.belretro.droidbanking.framework.moshi.logic.DateTimeWithMillisecondsTimezoneExtendedISO8601Adapter
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class TransactionApiProvider(
    private val module: AppModule,
    retrofitBuilderProvider: ApigeeRetrofitBuilderProvider
) : Provider<TransactionApi> {

    private val retrofitBuilderProvider: Provider<Retrofit.Builder> = retrofitBuilderProvider

    override fun get(): TransactionApi {
        val retrofitBuilder: Retrofit.Builder = retrofitBuilderProvider.get()
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(DateTimeWithMillisecondsTimezoneExtendedISO8601Adapter())
        moshiBuilder.add(BigDecimalAdapter())
        moshiBuilder.add(StatusAdapter())
        // The converter is added to the builder the provider returned, which changes that object
        // before build.
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshiBuilder.build()))
        return retrofitBuilder.build().create(TransactionApi::class.java)
    }
}
