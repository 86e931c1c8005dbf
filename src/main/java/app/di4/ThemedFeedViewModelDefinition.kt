package app.di4

import app.cards.registry.ContainerRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.torradex.actioncards.feed.data.model.CardFeedContext
import ui.ThemedItem

/**
 * ThemedItem - viewModel definition with parameters
 */
internal val themedFeedViewModelDefinition: Function2<Scope, ParametersHolder, ThemedItem> = { scope, parameters ->

    val context: CardFeedContext = parameters.get(0)
    val src: String = parameters.get<String>(1)
    val description: String = parameters.get<String>(2)

    val containerRegistry = scope.get<ContainerRegistry>()
    val container = containerRegistry.getContainer(context.containerInstanceId!!)
    // Get ThemeManager from context for theme-aware card styling
    val themeManager = context.themeManager
    ThemedItem(
        owner = container,
        themeManager = themeManager,
        src = src,
        description = description,
    )

}
