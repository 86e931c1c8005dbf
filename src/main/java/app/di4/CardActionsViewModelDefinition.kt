package app.di4

import app.cards.registry.ContainerRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import card.actions.CardActionsDelegate
import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.renderer.theme.ThemeManager

/**
 * Definition for CardActionsDelegate with ThemeManager parameter
 */
internal val cardActionsViewModelDefinition: Function2<Scope, ParametersHolder, CardActionsDelegate> = { scope, parameters ->
    // Use indexed access for the parameters: (themeManager, containerId, cardActions)
    val themeManager: ThemeManager = parameters.get(0)
    val containerId: String = parameters.get(1)
    val cardActions: CardActions = parameters.get(2)

    val containerRegistry: ContainerRegistry = scope.get(ContainerRegistry::class, null)
    val container = containerRegistry.getContainer(containerId)

    CardActionsDelegate(
        repository = container,
        themeManager = themeManager,
        cardActions = cardActions
    )
}
