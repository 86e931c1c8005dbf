/*
 * Semantics block for cancel controls that gives the node the spoken label "Cancel" and the button
 * role in one step.
 */
package transactions.details.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

object CancelButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Accessibility services read this description in place of any text the node shows.
        semanticsPropertyReceiver.contentDescription = "Cancel"
        semanticsPropertyReceiver.role = Role.Button
    }
}
