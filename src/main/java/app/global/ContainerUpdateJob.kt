/*
 * Requests a feed page for one container from the container service, passing
 * Value.Loading.INSTANCE between two false flags.
 */
package app.global

import app.maybe.Value
import sdk.core.ActionCardsContainer

class ContainerUpdateJob(
    private val sdk: SdkGlobal,
    private val container: ActionCardsContainer
) {
    suspend fun execute() {
        sdk.containerService.fetchFeedPage(container, false, Value.Loading.INSTANCE, false)
    }
}
