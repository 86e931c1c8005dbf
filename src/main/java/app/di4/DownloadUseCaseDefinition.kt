package app.di4

import app.analytics4.JwtUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.global.AuthTokenDelegate
import kotlinx.coroutines.CoroutineScope

/**
 * AuthTokenDelegate takes JwtUtils and a CoroutineScope from the scope; no caller parameters are
 * read.
 */
val downloadUseCaseDefinition: (scope: Scope, parameters: ParametersHolder) -> AuthTokenDelegate = { scope, parameters ->
    AuthTokenDelegate(
        jwtUtils = scope.get( JwtUtils::class),
        scope = scope.get( CoroutineScope::class)
    )

}
