/*
 * Builds NotificationRegistrar from the EventTracker and CardActionApi in the scope; no caller
 * parameters are read, so both must already be registered.
 */
package app.di4

import app.cards.tracking.EventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CardActionApi
import app.global.MELTEVEXNotifications as NotificationRegistrar

val playbackUseCaseDefinition: (scope: Scope, parameters: ParametersHolder) -> NotificationRegistrar = { scope, parameters ->
    NotificationRegistrar(
        miniAACAnalytics = scope.get<EventTracker>(),
        repository = scope.get<CardActionApi>()
    )

}
