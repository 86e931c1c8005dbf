/*
 * Shared DecimalFormat patterns: up to two optional decimals, grouped money with two decimals, and
 * grouped amounts with four decimals.
 */
package app.format;

import java.text.DecimalFormat;

public final class MoneyFormats {

  public static final DecimalFormat wholeNumberFormat = new DecimalFormat("#0.##");
  public static final DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
  public static final DecimalFormat preciseFormat = new DecimalFormat("#,##0.0000");

}
