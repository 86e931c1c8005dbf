/*
 * Contract that turns amounts, given as double or BigDecimal, into strings.
 */
package nz.co.belretro.droidbanking.util;

import java.math.BigDecimal;

public interface AmountFormatter {
    String formatAmount(double amount);

    String formatCurrency(BigDecimal amount);

    String formatDecimal(BigDecimal amount);
}
