/*
 * Shows a theme-styled Material alert dialog with a confirm button and, only when cancelLabel is
 * non-null, a cancel button. Its visibility is remembered state that starts true. Either button
 * hides the dialog first and then runs its callback.
 */
package app.ui.alertdialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme2.AppTheme
import app.theme2.appTextStyle

@Composable
fun SGAlertDialog(
    title: String = "",
    text: String,
    confirmLabel: String,
    cancelLabel: String? = null,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Because the state is remembered, recomposing with new arguments does not reopen a dialog
    // that a button has closed; it stays closed while this call stays in composition.
    val isDialogVisible = remember {
        mutableStateOf(value = true)
    }
    if (isDialogVisible.value) {
        // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog
        // open, and only the buttons can close it.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(
                    onClick = {
                        isDialogVisible.value = false
                        onConfirm.invoke()
                    },
                    content = {
                        ConfirmButtonText(text = confirmLabel)(this)
                    }
                )
            },
            dismissButton = if (cancelLabel != null) {
                {
                    // Hides the dialog before calling onCancel, the same order the confirm button
                    // uses.
                    TextButton(
                        onClick = {
                            isDialogVisible.value = false
                            onCancel.invoke()
                        },
                        content = {
                            ConfirmButtonText(text = cancelLabel)(this)
                        }
                    )
                }
            } else null,
            title = {
                Text(
                    text = title,
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.title,
                )
            },
            text = {
                Text(
                    text = text,
                    color = AppTheme.colors.onSurface,
                    style = appTextStyle(AppTheme.typography)
                )
            },
            shape = AppTheme.shapes.medium,
            backgroundColor = AppTheme.colors.surface
        )
    }
}
