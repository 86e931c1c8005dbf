/*
 * Renders the label given at construction with the theme's button text colour and button
 * typography, for use inside a RowScope slot such as a dialog button.
 */
package app.ui.alertdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme2.AppTheme

class CancelButtonText(private val text : String) {
    @Composable operator fun invoke(scope: RowScope) = Text(
        text = text,
        color = AppTheme.colors().buttonText,
        style = AppTheme.typography().button
    )
}
