package app.di4

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics.scheduler.AnalyticsScheduler

/**
 * Single definition for AnalyticsScheduler
 */
val contextProviderDefinition: (scope: Scope, parameters: ParametersHolder) -> AnalyticsScheduler= { scope, parameters ->
    AnalyticsScheduler(
        context = scope.androidContext()
    )
}
