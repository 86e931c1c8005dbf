package app.di4

import app.analytics4.JwtUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.global.AuthTokenDelegate
import kotlinx.coroutines.CoroutineDispatcher

/**
 * AuthTokenDelegate takes JwtUtils and the CoroutineDispatcher from the scope; no caller parameters are
 * read.
 */
val downloadUseCaseDefinition: (scope: Scope, parameters: ParametersHolder) -> AuthTokenDelegate = { scope, parameters ->
    AuthTokenDelegate(
        jwtUtil = scope.get( JwtUtils::class),
        dispatcher = scope.get( CoroutineDispatcher::class)
    )

}
