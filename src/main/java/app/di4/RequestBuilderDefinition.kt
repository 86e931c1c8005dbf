package app.di4

import app.di.core.ParametersHolder
import app.di.core.Scope
import okhttp3.Request

/**
 * Each call builds a new, empty Request.Builder; parameters are never read.
 */
val requestBuilderDefinition: Function2<Scope, ParametersHolder, Request.Builder?> = { scope, parameters ->
    Request.Builder()
}
