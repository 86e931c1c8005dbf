package app.di4

import app.analytics4.JwtUtils
import app.cards.registry.ContainerRegistry
import app.cards.tracking.ActionCardAnalytics
import org.koin.android.ext.koin.androidContext as getAndroidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.feature.videoplayer.VideoPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import app.repository.FeedTracker

/**
 * VideoPlayerViewModel - viewModel definition with parameters
 */
val videoPlayerViewModelDefinition: Function2<Scope, ParametersHolder, VideoPlayerViewModel> = { scope, parameters ->

    // Use indexed access for the parameters
    val src: String = parameters.get(0,String::class)
    val description: String = parameters.get(1, String::class)
    val context: CardFeedContext = parameters.get(2,CardFeedContext::class)

    val containerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)

    val analyticsTracker = ActionCardAnalytics(
        container = container,
        jwtUtils = scope.get(JwtUtils::class, null),
        feedTracker = scope.get(FeedTracker::class, null),
        coroutineScope = scope.get(CoroutineScope::class, null),
        context = scope.getAndroidContext()
    )

    VideoPlayerViewModel(
        src = src,
        description = description,
        context = context,
        analyticsTracker = analyticsTracker
    )

}
