package app.di4

import app.analytics4.JwtUtils
import app.cards.registry.ContainerRegistry
import app.cards.tracking.ActionCardAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.feature.videoplayer.VideoPlayerViewModel
import kotlinx.coroutines.CoroutineDispatcher
import app.repository.FeedTracker

/**
 * VideoPlayerViewModel - viewModel definition with parameters
 */
internal val videoPlayerViewModelDefinition: Function2<Scope, ParametersHolder, VideoPlayerViewModel> = { scope, parameters ->

    // Use indexed access for the parameters
    val src: String = parameters.elementAt(0, String::class)
    val description: String = parameters.elementAt(1, String::class)
    val context: CardFeedContext = parameters.elementAt(2, CardFeedContext::class)

    val containerRegistry: ContainerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)

    val analyticsTracker = ActionCardAnalytics(
        aacStreamContainer = container,
        jwtUtil = scope.get(JwtUtils::class, null),
        analyticsRepository = scope.get(FeedTracker::class, null),
        dispatcher = scope.get(CoroutineDispatcher::class, null),
        context = scope.androidContext()
    )

    VideoPlayerViewModel(
        src = src,
        description = description,
        context = context,
        analyticsTracker = analyticsTracker
    )

}
