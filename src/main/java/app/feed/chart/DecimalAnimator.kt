/*
 * Animates an amount, shown in an observable string field, from one BigDecimal to another. A
 * ValueAnimator steps linearly between the two values through DecimalEvaluator, and
 * MoneyAnimatorUpdateListener writes each frame. Delay and duration are mutable fields that
 * showAmount reads when it builds the animator, so startAnimation and reset only affect animations
 * started after them.
 */
package app.feed.chart

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import androidx.databinding.ObservableField
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import nz.co.belretro.droidbanking.domain.money.Money
import java.math.BigDecimal
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class DecimalAnimator(): DepositCalculatorView {
    override fun startAnimation() {
        // Shortens the duration to 1000 ms for animators built after this call; a running animator
        // keeps its own duration.
        duration = 1000
    }

    var animator: ValueAnimator? = null
    override fun showAmount(
        viewToBeAnimated: ObservableField<String?>,
        decimalFromAmount: BigDecimal?,
        decimalToAmount: BigDecimal?,
        showNegativeAmountSymbol: Money.NegativeAmountSymbol
    ) {
        // Stops any earlier run first, so it no longer pushes values once the new animator starts.
        animator?.cancel()
        animator = ValueAnimator.ofObject(DecimalEvaluator(), decimalFromAmount, decimalToAmount)
        animator?.setStartDelay(startDelay)
        animator?.setDuration(duration)
        animator?.interpolator = FastOutSlowInInterpolator()
        animator?.addUpdateListener(
            MoneyAnimatorUpdateListener(
                showNegativeAmountSymbol,
                viewToBeAnimated
            )
        )
        animator?.start()
    }

    class DecimalEvaluator : TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
            val start = startValue as BigDecimal
            val end = endValue as BigDecimal
            // Example: from 10 to 20 at fraction 0.25 gives 10 + 10 × 0.25 = 12.50.
            return start.add(end.subtract(start).multiply(BigDecimal("$fraction")))
        }
    }

    override fun isAnimating(): Boolean {
        // True from start() until the animator ends or is cancelled, including during its start
        // delay.
        return animator?.isStarted ?: false
    }

    /**
     * Default delay of 2000 ms before the animation begins; reset sets it to 0.
     */
    var startDelay: Long = 2.seconds.toLong(DurationUnit.MILLISECONDS)
    var duration: Long = 3.seconds.toLong(DurationUnit.MILLISECONDS)

    override fun reset() {
        this.startDelay = 0
    }

    override fun stopAnimation() {
        animator?.cancel()
    }
}
