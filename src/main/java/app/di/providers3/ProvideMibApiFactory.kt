package app.di.providers3

import app.zensazo.ZensaZoApi
import javax.inject.Provider
import l50.a0_2

class ProvideMibApiFactory(
    private val `module`: AppProvidersModule,
    private val retrofitProvider: Provider<a0_2.b_2>
  ) : Provider<ZensaZoApi> {
  /**
   * A new ZensaZoApi is built on every call. Nothing here caches it.
   */
  public override fun get(): ZensaZoApi  {
    
      val mibRetrofit = retrofitProvider.get()
      // a() is called on the provided value before c(), and the API is created from what c()
      // returns.
      mibRetrofit.a(m50.a_2.c())
      return mibRetrofit.c().b(ZensaZoApi::class.java)
    
  }
}
