package app.di6

import app.talretro.TalreTroService
import l50.a0_2

class MibServiceProvider(
    val module: AppModule,
    val mibRetrofitProvider: javax.inject.Provider<a0_2.b_2>
) : javax.inject.Provider<TalreTroService> {

    override fun get(): TalreTroService {
        // The whole chain reruns on every get(); the final cast throws unless the result is a
        // TalreTroService.
        val builder = mibRetrofitProvider.get()
        builder.a(m50.a_2.c())
        val retrofit = builder.c()
        val target = retrofit.b(TalreTroService::class.java)
        return target as TalreTroService
    }
}
