/*
 * Draws a navigation icon button whose tap runs FinishActivityAction on the held Activity, with
 * BackIconContent as its tinted icon.
 */
package accounts.ui

import android.app.Activity
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TopMenuNavIconContent(private val activity: Activity, private val contentColor: Color) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = FinishActivityAction(activity),
            content = { BackIconContent(contentColor)() }
        )
    }
}
