package app.di4

import app.analytics4.JwtUtils
import app.cards.registry.ContainerRegistry
import app.cards.tracking.ActionCardAnalytics
import app.quavelia.QuaveLiaViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CardFeedProvider
import app.repository.FeedTracker
import com.torradex.actioncards.feed.data.model.CardFeedContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * QuaveLiaViewModel definition with a CardFeedContext parameter
 */
internal val cardListViewModelDefinition: Function2<Scope, ParametersHolder, QuaveLiaViewModel> = { scope, parameters ->
    val context : CardFeedContext = parameters.get(0)

    val containerRegistry: ContainerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)

    val jwtUtils: JwtUtils = scope.get(JwtUtils::class, null)
    val feedTracker: FeedTracker = scope.get(FeedTracker::class, null)
    val dispatcher: CoroutineDispatcher = scope.get(CoroutineDispatcher::class, null)
    val analyticsTracker = ActionCardAnalytics(
        aacStreamContainer = container,
        jwtUtil = jwtUtils,
        analyticsRepository = feedTracker,
        dispatcher = dispatcher,
        context = scope.androidContext()
    )
    val repository = scope.get<CardFeedProvider>()
    QuaveLiaViewModel(
        feedContext = context,
        displayOptions = container,
        cardFeedRepository = repository,
        themeManager = context.themeManager,
        analytics = analyticsTracker
    )
}
