/*
 * Supplies a DecimalAnimator from the shared singleton provider in
 * DepositCalculatorViewFactory.SingletonHolder.
 */
package app.di.providers

import app.feed.chart.DecimalAnimator
import app.feed.chart.DepositCalculatorViewFactory
import javax.inject.Provider

class AverageSpendValueAnimationFactory(private val module: InjectorModule) :
    Provider<DecimalAnimator> {

    private val provider = DepositCalculatorViewFactory.SingletonHolder.INSTANCE

    override fun get(): DecimalAnimator {
        with(module) {
            // The cast throws ClassCastException if the singleton yields any other type.
            return provider.get() as DecimalAnimator
        }
    }
}
