package app.visibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import styleguide.VisibilityCheckLambda

/**
 * Reports, on every layout, whether the element is in view: more than 30 percent of its height
 * inside its parent (the check styleguide.VisibilityModifier remembers).
 */
fun Modifier.onVisibilityChanged(onVisibilityChanged: (Boolean) -> Unit): Modifier =
    onGloballyPositioned(VisibilityCheckLambda(30, onVisibilityChanged))
