/*
 * Reusable semantics block that sets a node's accessibility role to button, for use as the
 * properties lambda of Modifier.semantics.
 */
package transactions.details.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Because this is an object, every call site shares one instance instead of creating a new lambda.
 */
object ButtonRoleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.role = Role.Button
    }
}
