/*
 * Creates the TermDepositV3Api service from the injected Retrofit.Builder, using a Gson converter
 * with default settings and no custom type adapters.
 */
package app.di15

import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.drameza.TermDepositV3Api

class TermDepositV2ApiFactory (
        val module: TermDepositModule,
        val retrofitBuilderProvider: Provider<Retrofit.Builder>
) : Provider<TermDepositV3Api> {
    /**
     * The !! throws if the builder provider returns null.
     */
    override fun get(): TermDepositV3Api =
        retrofitBuilderProvider.get()!!.apply {
            addConverterFactory(GsonConverterFactory.create())
        }.build().create(TermDepositV3Api::class.java) as TermDepositV3Api
}
