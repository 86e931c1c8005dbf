/*
 * Closes the dialog by setting its open state to false first, then runs the supplied dismiss
 * callback.
 */
package app.ui.alertdialog

import androidx.compose.runtime.MutableState

class DismissAlertAction(
    private val dialogOpen: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dialogOpen.value = false
        onDismiss()
    }
}
