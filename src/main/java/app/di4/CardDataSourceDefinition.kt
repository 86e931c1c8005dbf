package app.di4

import app.di.core.ParametersHolder
import app.di.core.Scope
import app.remote.RemoteService
import app.repository.NotificationRepository

/**
 * Definition for NotificationRepository
 */
val notificationRepoDefinition: Function2<Scope, ParametersHolder, NotificationRepository> = { scope, parameters ->
    NotificationRepository(
        remoteService = scope.get<RemoteService>()
    )
}
