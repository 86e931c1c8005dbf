package app.di4

import app.cards.registry.ContainerRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for ContainerRegistry
 */
val containerRepositoryDefinition: Function2<Scope, ParametersHolder, ContainerRegistry> = { scope, parameters ->
    ContainerRegistry()

}
