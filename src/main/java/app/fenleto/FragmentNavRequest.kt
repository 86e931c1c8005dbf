package app.fenleto

import android.os.Bundle
import app.navigation4.FragmentNavAction

/**
 * A request to the main hub to show a nav action's fragment with these arguments.
 */
data class FragmentNavRequest(
    val navAction: FragmentNavAction,
    val args: Bundle,
    val animate: Boolean
)
