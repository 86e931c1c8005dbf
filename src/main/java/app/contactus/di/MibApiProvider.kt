package app.contactus.di

import l50.a0_2
import alrolia.api.AlroLiaApi

class MibApiProvider(
    val module: ContactUsModule,
    val mibRetrofit: @JvmSuppressWildcards javax.inject.Provider<a0_2.b_2>
) : javax.inject.Provider<AlroLiaApi> {

    /**
     * Each call configures the injected builder again before producing the API; nothing is cached
     * here.
     */
    override fun get(): AlroLiaApi {
        val builder = mibRetrofit.get()
        builder.a(m50.a_2.c())
        return builder.c().b(AlroLiaApi::class.java)
    }
}
