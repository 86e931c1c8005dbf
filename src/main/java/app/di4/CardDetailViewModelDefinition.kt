package app.di4

import app.analytics4.JwtUtils
import app.cards.registry.ContainerRegistry
import app.cards.tracking.ActionCardAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feed.actions.CardFeedComponentModel
import app.repository.FeedTracker
import com.torradex.actioncards.feed.data.model.CardFeedContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * CardFeedComponentModel - viewModel definition with parameters
 */
internal val cardDetailViewModelDefinition: Function2<Scope, ParametersHolder, CardFeedComponentModel> = { scope, parameters ->

    // Use indexed access for the parameters
    val context: CardFeedContext = parameters.elementAt(0, CardFeedContext::class)

    val containerRegistry: ContainerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)

    val analyticsTracker = ActionCardAnalytics(
        aacStreamContainer = container,
        jwtUtil = scope.get(JwtUtils::class, null),
        analyticsRepository = scope.get(FeedTracker::class, null),
        dispatcher = scope.get(CoroutineDispatcher::class, null),
        context = scope.androidContext()
    )

    CardFeedComponentModel(
        cardFeedContext = context,
        renderer = container,
        cardActions = analyticsTracker,
        themeManager = context.themeManager
    )

}
