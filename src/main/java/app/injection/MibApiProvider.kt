/*
 * Creates the AlvoLixApi Retrofit service on each get by building the Retrofit.Builder from
 * mibRetrofitProvider as it is, with no converter added here.
 */
package app.injection

import app.balances2.AlvoLixApi
import javax.inject.Provider
import retrofit2.Retrofit

class MibApiProvider(
    private val module: StableMarker,
    private val mibRetrofitProvider: Provider<Retrofit.Builder>
) : Provider<AlvoLixApi> {

    override fun get(): AlvoLixApi {
        val mibRetrofit: Retrofit.Builder = mibRetrofitProvider.get()
        return mibRetrofit.build().create(AlvoLixApi::class.java)
    }
}
