/*
 * Declares a component that writes an amount built from two decimal values and a negative-amount
 * symbol into an ObservableField, with reset and with animation start, stop and status calls.
 */
package app.feed.chart;

import androidx.databinding.ObservableField;

import java.math.BigDecimal;

import nz.co.belretro.droidbanking.domain.money.Money;

public interface DepositCalculatorView {

    void showAmount(ObservableField<String> observableField, BigDecimal bigDecimal,
                    BigDecimal bigDecimal2, Money.NegativeAmountSymbol negativeAmountSymbol);

    void reset();

    void startAnimation();

    void stopAnimation();

    boolean isAnimating();
}
