package app.di4

import app.analytics4.JwtUtils
import app.cards.registry.ContainerRegistry
import app.cards.tracking.ActionCardAnalytics
import org.koin.android.ext.koin.androidContext as getAndroidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feed.actions.CardFeedComponentModel
import app.repository.FeedTracker
import com.torradex.actioncards.feed.data.model.CardFeedContext
import kotlinx.coroutines.CoroutineScope

/**
 * CardFeedComponentModel - viewModel definition with parameters
 */
val cardDetailViewModelDefinition: Function2<Scope, ParametersHolder, CardFeedComponentModel> = { scope, parameters ->

    // Use indexed access for the parameters
    val context: CardFeedContext = parameters.get(0,CardFeedContext::class)

    val containerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)

    val analyticsTracker = ActionCardAnalytics(
        container = container,
        jwtUtils = scope.get(JwtUtils::class, null),
        feedTracker = scope.get(FeedTracker::class, null),
        coroutineScope = scope.get(CoroutineScope::class, null),
        context = scope.getAndroidContext()
    )

    CardFeedComponentModel(
        context = context,
        container = container,
        analyticsTracker = analyticsTracker,
        themeManager = context.themeManager
    )

}
