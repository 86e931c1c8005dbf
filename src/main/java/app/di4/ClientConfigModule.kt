/*
 * Koin factory lambda that gets HttpClients from its shared factory, keyed by the Android context.
 */
package app.di4

import app.network.HttpClients
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClientConfigModule: Scope.(ParametersHolder) -> HttpClients = { HttpClients.factory.get(androidContext()) }
