/*
 * Hands out a new DecimalAnimator on every get call, while the one shared factory lives in
 * SingletonHolder.INSTANCE.
 */
package app.feed.chart;

import javax.inject.Provider;

public final class DepositCalculatorViewFactory implements Provider {

    public static final class SingletonHolder {

        public static final DepositCalculatorViewFactory INSTANCE = new DepositCalculatorViewFactory();
    }

    @Override
    public final Object get() {
        return new DecimalAnimator();
    }
}
