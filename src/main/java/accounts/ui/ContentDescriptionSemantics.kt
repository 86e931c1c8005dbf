/*
 * Semantics block that sets the content description of its node to BACK_BUTTON.
 */
package accounts.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object ContentDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "BACK_BUTTON"
    }
}
