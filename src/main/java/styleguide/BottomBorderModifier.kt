/*
 * Builds a bottom-border Modifier during composition. It converts thickness to pixels with the
 * current LocalDensity, remembers a BottomBorderDrawLambda for that pixel value and color, and
 * returns Modifier.drawBehind with it, so the line is drawn behind the content.
 */
package styleguide

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

class BottomBorderModifier(
    val color: Color,
    val thickness: Dp,
) : (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifier: Modifier,
        composer: androidx.compose.runtime.Composer,
        i: Int,
    ): Modifier {
        // Every startReplaceableGroup needs its endReplaceableGroup, and this one closes just
        // before return.
        composer.startReplaceableGroup(1974874048)
        if (isTraceInProgress()) {
            traceEventStart(
                1974874048, i, -1,
                "nz.co.belretro.droidbanking.styleguidecompose.util.bottomBorder.<anonymous> (ModifierExtensions.kt:19)"
            )
        }
        // At density 2.5, a thickness of 2 dp becomes 5f px. A density change alters this key, so
        // a new lambda is remembered.
        val thicknessPxValue = with(composer.consume(LocalDensity)) {
            thickness.toPx()
        }
        val extensions = Modifier
        composer.startReplaceableGroup(511388516)
        // Using `or` rather than `||` runs both changed calls every time, which keeps the
        // composer's remembered slots in the same order between compositions.
        val cacheChanged = composer.changed(thicknessPxValue as Any?) or composer.changed(color)
        var cachedLambda = composer.rememberedValue()
        if (cacheChanged || cachedLambda == androidx.compose.runtime.Composer.Empty) {
            cachedLambda = BottomBorderDrawLambda(thicknessPxValue, color)
            composer.updateRememberedValue(cachedLambda)
        }
        composer.endReplaceableGroup()
        val result =
            extensions.drawBehind(cachedLambda as (DrawScope) -> Unit)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
