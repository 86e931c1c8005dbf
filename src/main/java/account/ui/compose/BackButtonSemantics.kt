/*
 * A reusable semantics block that sets the fixed content description BACK_BUTTON on a composable,
 * shared through one companion instance.
 */
package account.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class BackButtonSemantics : (SemanticsPropertyReceiver) -> Unit {

override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
  semanticsPropertyReceiver.contentDescription = "BACK_BUTTON"
}

companion object {
  val INSTANCE: BackButtonSemantics = BackButtonSemantics()
}
}
