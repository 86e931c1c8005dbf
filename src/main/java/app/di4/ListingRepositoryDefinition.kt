/*
 * Builds HttpRemoteService from the RetrofitProvider and JwtUtils registered in the scope; caller
 * parameters are ignored, so both must already be registered.
 */
package app.di4

import app.analytics4.JwtUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.network2.RetrofitProvider
import app.remote.HttpRemoteService

internal val listingRepositoryDefinition: Function2<Scope, ParametersHolder, HttpRemoteService> = { scope, parameters ->
    HttpRemoteService(
        apiService = scope.get(RetrofitProvider::class),
        jwtUtil = scope.get(JwtUtils::class)
    )
}
