package app.di4

import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The SDK's shared CoroutineScope (single): IO dispatcher with its own Job; parameters go unused.
 */
val coroutineDefinition: Function2<Scope, ParametersHolder, CoroutineScope> = { scope, parameters ->
    AppUtils.createCoroutineScope(Dispatchers.IO)
}
