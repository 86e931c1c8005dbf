package account.ui.compose

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref

/**
 * Icon button shown in the top menu bar; clicking it runs an action bound to [activity].
 */
class TopMenuBarIconContent(
    val activity: Activity,
    val menuState: Ref.LongRef
) {

    /**
     * Builds a new click action from activity and new content from menuState on every call.
     */
    @Composable
    operator fun invoke(): Unit =
        IconButton(onClick = FinishActivityAction(activity), content = NetworkRequest2(menuState))
}
