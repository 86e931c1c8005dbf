/*
 * Exposes the shared 64dp spacer lambda from SpacerLambda through a details-screen holder.
 */
package account.details.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DetailsScreenSingletons {
    val spacerLambda: @Composable LazyItemScope.() -> Unit = SpacerLambda.instance
}
