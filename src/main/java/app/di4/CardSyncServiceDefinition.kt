package app.di4

import analytics.store.AnalyticsDao
import analytics.scheduler.AnalyticsScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.RemoteService
import app.repository.AnalyticsRepository

/**
 * Single definition for AnalyticsRepository
 */
val analyticsRepoDefinition: Function2<Scope, ParametersHolder, AnalyticsRepository> = { scope, parameters ->
    AnalyticsRepository(
        api = scope.get<RemoteService>(),
        analyticsDb = scope.get<AnalyticsDao>(),
        analyticsScheduler = scope.get<AnalyticsScheduler>()
    )

}
