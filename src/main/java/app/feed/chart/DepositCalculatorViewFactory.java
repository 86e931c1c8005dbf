package app.feed.chart;

import fc.a_2;

public final class DepositCalculatorViewFactory implements a_2 {

    /**
     * Holds the one shared factory instance.
     */
    public static final class SingletonHolder {

        public static final DepositCalculatorViewFactory INSTANCE = new DepositCalculatorViewFactory();
    }

    @Override
    public final Object get() {
        // Each call returns a new DecimalAnimator, so callers never share one.
        return new DecimalAnimator();
    }
}
