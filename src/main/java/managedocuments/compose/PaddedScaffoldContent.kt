/*
 * Wraps a composable that takes padding in an object that is called like a function, forwarding
 * the scaffold padding unchanged.
 */
package managedocuments.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class PaddedScaffoldContent(
  private val content: @Composable (PaddingValues) -> Unit
) {
  @Composable
  operator fun invoke(scaffoldPaddingValues: PaddingValues) {
    content(scaffoldPaddingValues)
  }
}
