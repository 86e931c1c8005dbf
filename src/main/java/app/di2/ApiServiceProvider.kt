package app.di2

import app.format2.LoyaltyProgrammeApi
import javax.inject.Provider as a_2
import jb.h0_2
import l50.a0_2

class ApiServiceProvider(private val module: AppModule, private val apigeeRetrofitProvider: a_2<a0_2.b_2>): a_2<LoyaltyProgrammeApi> {
/**
 * Every call sets up the injected builder again and creates a new LoyaltyProgrammeApi, so nothing
 * is cached between calls.
 */
override fun get(): LoyaltyProgrammeApi {
val provider = apigeeRetrofitProvider.get()
// Converter without custom adapters
val builder = h0_2.a_2()
val moshi = h0_2(builder)
provider.a(n50.a_2.c(moshi))
val client = provider.c().b(LoyaltyProgrammeApi::class.java)
val t = client

return t
}
}
