package app.di6

import app.talretro.TalreTroService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MibServiceProvider(
    val module: AppModule,
    val mibRetrofitProvider: @JvmSuppressWildcards javax.inject.Provider<Retrofit.Builder>
) : javax.inject.Provider<TalreTroService> {

    override fun get(): TalreTroService {
        // The whole chain reruns on every get(); the final cast throws unless the result is a
        // TalreTroService.
        val builder = mibRetrofitProvider.get()
        builder.addConverterFactory(GsonConverterFactory.create())
        val retrofit = builder.build()
        val target = retrofit.create(TalreTroService::class.java)
        return target as TalreTroService
    }
}
