/*
 * Renders a full-width flat button that shows the given text, marks itself with the button role
 * for accessibility, and passes taps to the supplied callback.
 */
package transactions.details.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.ui.buttons.flatButton

@Composable
fun BlockCardButton(
    description: String,
    onClick: () -> Unit,
) {
    flatButton(
        description,
        modifier = Modifier.fillMaxWidth()
            .semantics(properties = ButtonRoleSemantics),
        onClick = onClick,
    )
}
