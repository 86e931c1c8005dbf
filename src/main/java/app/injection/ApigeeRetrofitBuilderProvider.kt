package app.injection

import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Hands each API provider (ApigeeApiProvider, TransactionApiProvider) a new Retrofit builder for the bank's API, set
 * up by the builders it is given; the provider then adds its own converter and creates its service.
 */
class ApigeeRetrofitBuilderProvider(private val builders: Provider<Retrofit.Builder>) : Provider<Retrofit.Builder> {
    override fun get(): Retrofit.Builder = builders.get()
}
