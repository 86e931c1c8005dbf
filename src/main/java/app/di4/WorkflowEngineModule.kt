/*
 * Koin factory lambda that resolves six collaborators from the scope, adds Dispatchers.IO as the
 * scheduler, and passes them to SdkGlobal in a fixed positional order.
 */
package app.di4

import app.cards.registry.ContainerRegistry
import app.cards.tracking.EventTracker
import app.global.AuthTokenDelegate
import app.global.SdkGlobal
import app.repository.CardFeedProvider
import app.repository.CardSummarySource
import app.repository.FeedTracker
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call also overwrites the static SdkGlobal.instance, so the most recently built object
 * becomes the globally visible one.
 */
val WorkflowEngineModule: Scope.(ParametersHolder) -> SdkGlobal =
  {
    val delegate = get<FeedTracker>(null)
    val registry = get<ContainerRegistry>(null)
    val cardSummarySource = get<CardSummarySource>(null)
    val cardFeedProvider = get<CardFeedProvider>(null)
    val authTokenDelegate = get<AuthTokenDelegate>(null)
    val eventTracker = get<EventTracker>(null)
    val ioScheduler = Dispatchers.IO
    SdkGlobal(
      delegate,
      registry,
      cardSummarySource,
      cardFeedProvider,
      ioScheduler,
      authTokenDelegate,
      eventTracker,
    ).also { SdkGlobal.instance = it }
  }
