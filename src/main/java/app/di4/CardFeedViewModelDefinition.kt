package app.di4

import app.cards.registry.ContainerRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.torradex.actioncards.feed.data.model.CardFeedContext
import listeners.CardFeedState

/**
 * Definition for CardFeedState with parameters
 */
val cardFeedViewModelDefinition: Function2<Scope, ParametersHolder, CardFeedState> = { scope, parameters ->
    val context: CardFeedContext = parameters.get(0)
    val containerRegistry: ContainerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)
    val themeManager = context.themeManager
    CardFeedState(
        cardFeedContext = context,
        container = container,
        themeManager = themeManager
    )
}
