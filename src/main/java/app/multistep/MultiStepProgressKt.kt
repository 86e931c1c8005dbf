/*
 * Shows a one-based step caption, an animated rounded progress bar and an optional label for a
 * multi-step flow. The step is clamped and turned into a fraction, which animates toward its new
 * value whenever step or maxSteps changes.
 */
package app.multistep

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.getTypography
import nz.co.belretro.droidbanking.R

@Composable
fun MultiStep(
    step: Int,
    maxSteps: Int,
    label: String? = null,
    easing: Easing = LinearOutSlowInEasing,
    animationDuration: Int = 500
) {
    // Clamps to the last step and shifts to one-based counting; with maxSteps 4, step 7 gives 4
    // and step -2 gives 1. A maxSteps below 1 makes an empty range, so coerceIn throws.
    val barStep = step.coerceIn(0, maxSteps - 1) + 1
    // With barStep 1 of 4 the target is 0.25, and the bar eases there over animationDuration
    // milliseconds.
    val progress by animateFloatAsState(
        targetValue = barStep.toFloat() / maxSteps,
        label = "MultiStepProgressAnimation",
        animationSpec = tween(durationMillis = animationDuration, easing = easing)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(
                id = R.string.SGProgressStepper_StepNumberOf,
                barStep,
                maxSteps
            ),
            style = getTypography().caption,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        // The padding comes after the height, so it sits inside the 12dp and leaves about 4dp for
        // the bar itself.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .padding(bottom = 8.dp),
            strokeCap = StrokeCap.Round
        )

        if (label != null) {
            Text(
                text = label,
                style = getTypography().body
            )
        }
    }
}
