package app.di4

import app.cards.registry.ContainerRegistry
import app.di.core.ParametersHolder
import app.di.core.Scope

/**
 * Definition for ContainerRegistry
 */
val containerRepositoryDefinition: Function2<Scope, ParametersHolder, ContainerRegistry> = { scope, parameters ->
    ContainerRegistry()

}
