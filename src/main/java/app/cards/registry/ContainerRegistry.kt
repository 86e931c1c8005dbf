package app.cards.registry

import sdk.core.ActionCardsContainer

/**
 * Registry of [ActionCardsContainer] instances, keyed by their instance ID.
 */
class ContainerRegistry {
    /**
     * Map of [ActionCardsContainer] instance IDs to container references.
     */
    val containers: LinkedHashMap<String, ActionCardsContainer> = LinkedHashMap()

    /**
     * Get an [ActionCardsContainer] by its instance ID.
     *
     * @param id The [ActionCardsContainer] instance ID
     * @return The [ActionCardsContainer] reference
     * @throws NullPointerException if container doesn't exist
     */
    fun getContainer(id: String): ActionCardsContainer {
        // An unknown ID throws NullPointerException here instead of returning null, so callers
        // must pass only registered IDs.
        return containers[id]!!
    }
}
