package account.ui.compose

import android.app.Activity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Icon button shown in the top menu bar; clicking it runs an action bound to [activity].
 */
class TopMenuBarIconContent(
    val activity: Activity?,
    val menuIconColor: Color
) {

    /**
     * A back arrow in menuIconColor; a click finishes the activity (nothing happens without one).
     */
    @Composable
    operator fun invoke(): Unit =
        IconButton(onClick = FinishActivityAction(activity)) { Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = menuIconColor) }
}
