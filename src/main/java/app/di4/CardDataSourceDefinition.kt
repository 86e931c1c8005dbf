package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.RemoteService
import app.repository.NotificationRepository

/**
 * Definition for NotificationRepository
 */
val notificationRepoDefinition: Function2<Scope, ParametersHolder, NotificationRepository> = { scope, parameters ->
    NotificationRepository(
        api = scope.get<RemoteService>()
    )
}
