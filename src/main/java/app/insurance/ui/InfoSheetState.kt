/*
 * Models the info sheet as hidden, closed, or showing a styled message.
 */
package app.insurance.ui

import androidx.compose.ui.text.AnnotatedString

sealed class InfoSheetState {
    object Hidden : InfoSheetState()

    data class InfoSheetContent(val message: AnnotatedString) : InfoSheetState()

    object Closed : InfoSheetState()
}
