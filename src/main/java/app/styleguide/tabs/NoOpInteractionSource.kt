/*
 * Implements MutableInteractionSource so that nothing is ever observed: collectors get an empty
 * flow and emitted interactions are dropped.
 */
package app.styleguide.tabs

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Remove ripple effect from components
 */
class NoOpInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {}

    /**
     * Reports success even though the interaction is discarded.
     */
    override fun tryEmit(interaction: Interaction) = true
}
