package app.di4

import app.analytics4.JwtUtils
import app.cards.registry.ContainerRegistry
import app.cards.tracking.ActionCardAnalytics
import app.quavelia.QuaveLiaViewModel
import org.koin.android.ext.koin.androidContext as getAndroidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CardFeedProvider
import app.repository.FeedTracker
import com.torradex.actioncards.feed.data.model.CardFeedContext
import kotlinx.coroutines.CoroutineScope

/**
 * QuaveLiaViewModel definition with a CardFeedContext parameter
 */
val cardListViewModelDefinition: Function2<Scope, ParametersHolder, QuaveLiaViewModel> = { scope, parameters ->
    val context : CardFeedContext = parameters.get(0)

    val containerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)

    val jwtUtils = scope.get(JwtUtils::class, null)
    val feedTracker = scope.get(FeedTracker::class, null)
    val coroutineScope = scope.get(CoroutineScope::class, null)
    val analyticsTracker = ActionCardAnalytics(
        container = container,
        jwtUtils = jwtUtils,
        feedTracker = feedTracker,
        coroutineScope = coroutineScope,
        context = scope.getAndroidContext()
    )
    val repository = scope.get<CardFeedProvider>()
    QuaveLiaViewModel(
        context = context,
        container = container,
        repository = repository,
        themeManager = context.themeManager,
        analyticsTracker = analyticsTracker
    )
}
