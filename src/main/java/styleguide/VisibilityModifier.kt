/*
 * Builds a visibility-reporting Modifier during composition. It remembers a VisibilityCheckLambda
 * for a 30 percent threshold and the given callback, then attaches it with onGloballyPositioned,
 * so the check runs whenever the layout's global position is reported.
 */
package styleguide

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

class VisibilityModifier(
    val onVisibilityChanged: (Boolean) -> Unit,
) : (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier {

    /**
     * This is a percent of the composable's height. Because it is constant, it never trips the
     * changed check, so only a new onVisibilityChanged instance rebuilds the lambda.
     */
    val threshold: Int = 30

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifier: Modifier,
        composer: androidx.compose.runtime.Composer,
        i: Int,
    ): Modifier {
        composer.startReplaceableGroup(-1171797944)
        if (isTraceInProgress()) {
            traceEventStart(
                -1171797944, i, -1,
                "nz.co.belretro.droidbanking.styleguidecompose.util.isVisible.<anonymous> (ModifierExtensions.kt:62)"
            )
        }
        val extensions = Modifier
        composer.startReplaceableGroup(511388516)
        // Using `or` keeps both changed calls running in each composition, so the remembered slots
        // stay in order.
        val cacheChanged = composer.changed(threshold as Any?) or composer.changed(onVisibilityChanged)
        var cachedLambda = composer.rememberedValue()
        if (cacheChanged || cachedLambda == androidx.compose.runtime.Composer.Empty) {
            cachedLambda = VisibilityCheckLambda(threshold, onVisibilityChanged)
            composer.updateRememberedValue(cachedLambda)
        }
        composer.endReplaceableGroup()
        val result =
            extensions.onGloballyPositioned(cachedLambda as (LayoutCoordinates) -> Unit)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
