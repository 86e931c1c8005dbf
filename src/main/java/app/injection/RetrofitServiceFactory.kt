/*
 * Turns the a0_2.b_2 object from its provider into an AccountsApi on each get(), changing that
 * object in place on the way.
 */
package app.injection

import app.accounts.sync.AccountsApi
import javax.inject.Provider as a_2
import l50.a0_2

public class RetrofitServiceFactory(
    @JvmField public val module: AppModule,
    retrofitBuilderProvider: a_2<a0_2.b_2>
) : a_2<kotlin.Any> {
  @JvmField public val retrofitBuilderProvider: a_2<a0_2.b_2> = retrofitBuilderProvider

  public override fun `get`(): kotlin.Any {
    val retrofitBuilderProvider: a0_2.b_2 = this.retrofitBuilderProvider.`get`()
    // a is called on the very object the provider returned, so if that provider shares one
    // instance, a runs on it again with every get().
    retrofitBuilderProvider.a(m50.a_2.d(com.google.gson.d().a()))
    val service: AccountsApi = retrofitBuilderProvider.c().b(AccountsApi::class.java)
    return service
    }
}
