package app.di4

import app.di.android.getAndroidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.analytics.scheduler.AnalyticsScheduler

/**
 * Single definition for AnalyticsScheduler
 */
val contextProviderDefinition: (scope: Scope, parameters: ParametersHolder) -> AnalyticsScheduler= { scope, parameters ->
    AnalyticsScheduler(
        context = scope.getAndroidContext()
    )
}
