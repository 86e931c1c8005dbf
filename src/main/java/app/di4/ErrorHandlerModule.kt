/*
 * Koin factory lambda that returns a new JwtUtils on every call.
 */
package app.di4

import app.analytics4.JwtUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ErrorHandlerModule: Scope.(ParametersHolder) -> JwtUtils = { JwtUtils() }
