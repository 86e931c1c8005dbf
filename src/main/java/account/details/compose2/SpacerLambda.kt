/*
 * Holds one composable lambda for lazy-list items that inserts a fixed 64dp vertical gap, stored
 * once so every user shares the same instance.
 */
package account.details.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerLambda {
  val instance: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(64.dp)) }
}
