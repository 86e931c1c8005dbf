/*
 * Creates the AlvoLixSettingService Retrofit service on each get from the builder that
 * MibRetrofitBuilderProvider supplies, adding no converter.
 */
package app.injection

import app.instantbalancesettings.AlvoLixSettingService
import javax.inject.Provider as a_2
import retrofit2.Retrofit

class MibGpApiProvider(
    private val module: StableMarker,
    mibRetrofitProvider: MibRetrofitBuilderProvider
) : a_2<AlvoLixSettingService> {

    /**
     * This assignment requires MibRetrofitBuilderProvider to implement the Retrofit.Builder
     * provider type.
     */
    private val mibRetrofitProvider: a_2<Retrofit.Builder> = mibRetrofitProvider

    override fun get(): AlvoLixSettingService {
        val mibRetrofit: Retrofit.Builder = mibRetrofitProvider.get()
        return mibRetrofit.build().create(AlvoLixSettingService::class.java)
    }
}
