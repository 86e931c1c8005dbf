/*
 * Builds the ApplyNowApi Retrofit service from an injected builder, after adding a Gson converter.
 */
package app.apply.di

import app.applynow.providers.ApplyNowApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProvideApplyNowApiFactory(
 val module: ApplyNowModule,
 val mibRetrofitProvider: javax.inject.Provider<Retrofit.Builder>
) : javax.inject.Provider<ApplyNowApi> {

override fun get(): ApplyNowApi {
  val retrofitBuilder = this.mibRetrofitProvider.get()
  // This must come before build, because Retrofit fixes its converter list when the instance is
  // built.
  retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
  return retrofitBuilder.build().create(ApplyNowApi::class.java)
}
}
