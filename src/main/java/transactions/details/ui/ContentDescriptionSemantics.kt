/*
 * Semantics block that sets a node's accessibility label to the text fixed at construction, so
 * each different label needs its own instance.
 */
package transactions.details.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ContentDescriptionSemantics(private val description: String): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = description
    }
}
