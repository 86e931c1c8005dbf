/*
 * Shows a 40dp surface strip with a circular ring and a centred percentage label, both driven by
 * one animated fraction. Nothing animates until the strip reports that it is visible; then a
 * LaunchedEffect waits and sets the target, and animateFloatAsState moves ring and label from 0
 * towards it.
 */
package app.donut

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.coroutines.delay
import app.theme3.getMaterialColors
import app.theme3.getTypography
import transactions.ui.nonScaledSp
import nz.co.belretro.droidbanking.R
import java.math.RoundingMode
import java.text.DecimalFormat
import app.visibility.onVisibilityChanged

@Composable
fun Donut(modifier: Modifier = Modifier, percent: Double? = null) {
    // A null percent renders nothing at all.
    if (percent == null) return
    // The % pattern multiplies by 100 and keeps at most one decimal, so 0.4567 formats as "45.7%"
    // and 0.5 as "50%".
    val formatter = DecimalFormat("#.#%").apply {
        roundingMode = RoundingMode.HALF_UP
    }
    // The target starts at 0, so the ring is empty until the effect sets it.
    var progress by remember { mutableStateOf(0f) }
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = "",
    )
    // Set by onVisibilityChanged. Because it is the effect's only key, a later change to percent
    // while visible does not restart the effect.
    var visible by remember { mutableStateOf(false) }
    // Start the progress animation shortly after the donut becomes visible
    LaunchedEffect(visible) {
        if (visible) {
            delay(1000L)
            // percent is on a 0..100 scale, so 62.5 becomes 0.625. Becoming hidden leaves this
            // target in place, so showing the strip again does not replay the animation.
            progress = percent.toFloat() / 100f
        }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = getMaterialColors().surface)
            .onVisibilityChanged { visible = it },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .onGloballyPositioned { },
            color = colorResource(R.color.SG_Wasabi),
            strokeWidth = 8.dp,
            trackColor = getMaterialColors().inverseOnSurface,
            strokeCap = StrokeCap.Round,
        )
        // The label formats the animated value rather than the target, so the text counts up with
        // the ring.
        Text(
            text = formatter.format(animatedProgress),
            color = getMaterialColors().onSurface,
            fontSize = 16.nonScaledSp,
            style = getTypography().label,
        )
    }
}
