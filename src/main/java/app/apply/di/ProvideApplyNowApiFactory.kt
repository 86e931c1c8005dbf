package app.apply.di

import app.applynow.providers.ApplyNowApi
import l50.a0_2

class ProvideApplyNowApiFactory(
 val module: ApplyNowModule,
 val mibRetrofitProvider: javax.inject.Provider<a0_2.b_2>
) : javax.inject.Provider<ApplyNowApi> {

override fun get(): ApplyNowApi {
  // Configures the supplied builder, then builds it and creates ApplyNowApi from it.
  val retrofitBuilder = this.mibRetrofitProvider.get()
  retrofitBuilder.a(m50.a_2.c())
  return retrofitBuilder.c().b(ApplyNowApi::class.java)
}
}
