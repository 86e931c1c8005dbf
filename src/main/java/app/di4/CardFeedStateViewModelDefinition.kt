package app.di4

import app.cards.registry.ContainerRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import card.actions.CardFeedDelegate
import com.torradex.actioncards.feed.data.model.CardFeedContext

/**
 * Definition for CardFeedDelegate with CardFeedContext parameter
 */
internal val cardFeedStateViewModelDefinition: Function2<Scope, ParametersHolder, CardFeedDelegate> = { scope, parameters ->
    val context : CardFeedContext = parameters.get(0)
    val containerRegistry: ContainerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(context.containerInstanceId!!)
    // Get ThemeManager from context for theme-aware card styling
    val themeManager = context.themeManager
    CardFeedDelegate(
        feedContext = context,
        repository = container,
        themeManager = themeManager
    )
}
