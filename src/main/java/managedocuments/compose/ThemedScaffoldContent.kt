/*
 * Stores a title and an action, and when invoked as a composable passes both to
 * ManageDocumentsComposables.topBar.
 */
package managedocuments.compose

import androidx.compose.runtime.Composable

class ThemedScaffoldContent(
  private val title: String,
  private val onAction: () -> Unit
) {
  @Composable
  operator fun invoke() {
    ManageDocumentsComposables.topBar(title, onAction)
  }
}
