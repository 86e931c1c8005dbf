/*
 * Builds EventTracker from the scope's FeedTracker, JwtUtils, CoroutineScope and Android context,
 * and ignores caller parameters.
 */
package app.di4

import app.analytics4.JwtUtils
import app.cards.tracking.EventTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.FeedTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Passing a null qualifier to scope.get resolves the unqualified registration of each type.
 */
val playerControllerDefinition: Function2<Scope, ParametersHolder, EventTracker> = { scope, parameters ->
    EventTracker(
        feedTracker = scope.get(FeedTracker::class, null),
        jwtUtils = scope.get(JwtUtils::class, null),
        scope = scope.get(CoroutineScope::class, null),
        context = scope.androidContext(),
    )
}
