/*
 * Composable callable that renders TermsAndConditions, with the primary action as its open handler
 * and the secondary as cancel.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable

internal class BottomBarContent(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
) {
    @Composable
    operator fun invoke() =
        TermsAndConditions(
            onOpen = primaryAction,
            onCancel = secondaryAction
        )
}
