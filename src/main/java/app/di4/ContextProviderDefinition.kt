package app.di4

import app.di.android.getAndroidContext
import app.di.core.ParametersHolder
import app.di.core.Scope
import app.analytics.scheduler.AnalyticsScheduler

/**
 * Single definition for AnalyticsScheduler
 */
val contextProviderDefinition: (scope: Scope, parameters: ParametersHolder) -> AnalyticsScheduler= { scope, parameters ->
    AnalyticsScheduler(
        context = scope.getAndroidContext()
    )
}
