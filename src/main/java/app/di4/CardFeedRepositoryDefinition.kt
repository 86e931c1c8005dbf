package app.di4

import app.analytics4.JwtUtils
import app.data.db.StreamContainerDao
import app.data.db.ThemeDao
import app.data.db.UserMetricsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.RemoteService
import app.repository.MiniRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Definition for MiniRepository api
 */
val cardFeedRepoDefinition: Function2<Scope, ParametersHolder, MiniRepository> = { scope, parameters ->
    MiniRepository(
        api = scope.get<RemoteService>(),
        cardFeedDb = scope.get<StreamContainerDao>(),
        themeDb = scope.get<ThemeDao>(),
        userMetricsDao = scope.get<UserMetricsDao>(),
        dispatcher = scope.get<CoroutineDispatcher>(),
        jwtUtil = scope.get(JwtUtils::class, null)
    )

}
