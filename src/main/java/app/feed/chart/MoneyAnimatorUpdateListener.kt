/*
 * On each animation frame, formats the animator's current value as a money string and sets it on
 * the observable field. The string has no currency prefix or suffix but does show thousands
 * separators.
 */
package app.feed.chart

import android.animation.ValueAnimator
import androidx.databinding.ObservableField
import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.money.Money

class MoneyAnimatorUpdateListener(
    val showNegativeAmountSymbol: Money.NegativeAmountSymbol,
    val viewToBeAnimated: ObservableField<String?>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator that produces BigDecimal values, such as one built with a
        // BigDecimal evaluator.
        val amount = animation.animatedValue as BigDecimal
        viewToBeAnimated.set(
            Money(amount).format(
                Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show,
                showNegativeAmountSymbol
            )
        )
    }

}
