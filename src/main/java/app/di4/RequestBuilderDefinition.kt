/*
 * Each call of this lambda yields a new, unconfigured OkHttp Request.Builder.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.Request

val requestBuilderDefinition: Function2<Scope, ParametersHolder, Request.Builder?> = { scope, parameters ->
    Request.Builder()
}
