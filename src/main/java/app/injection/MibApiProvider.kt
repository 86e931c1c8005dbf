package app.injection

import app.balances2.AlvoLixApi
import javax.inject.Provider as a_2
import retrofit2.Retrofit

class MibApiProvider(
    private val module: StableMarker,
    private val mibRetrofitProvider: a_2<Retrofit.Builder>
) : a_2<AlvoLixApi> {

    /**
     * No converter factory is added, so only converters already on the builder are used.
     */
    override fun get(): AlvoLixApi {
        val mibRetrofit: Retrofit.Builder = mibRetrofitProvider.get()
        return mibRetrofit.build().create(AlvoLixApi::class.java)
    }
}
