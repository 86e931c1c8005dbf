/*
 * Builds a ConnectionsService from a builder taken from retrofitBuilderProvider, set up with
 * DateDeserializer paired with java.util.Date. Every get() repeats the whole build.
 */
package app.injection

import com.google.gson.d
import java.util.Date
import nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsService

class ConnectionsServiceProvider(
    private val module: AppModule,
    private val retrofitBuilderProvider: OkHttpClientBuilderFactory
) : javax.inject.Provider<ConnectionsService> {

    override fun get(): ConnectionsService = retrofitBuilderProvider
        .get()
        .apply {
            a(
                m50.a_2.d(
                    d().apply {
                        // A new DateDeserializer is made on each call.
                        b(DateDeserializer(), Date::class.java)
                    }.a()
                )
            )
        }.c()
        .b(ConnectionsService::class.java)
}
