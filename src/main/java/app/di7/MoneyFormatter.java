/*
 * Holds shared display constants: two drawable ids, a four-place decimal format and a copy of the
 * NZD currency built in the static block. One static method renders Money with the currency
 * prefix, thousands separators and fractional digits shown, and with the currency code, suffix and
 * negative symbol hidden.
 */
package app.di7;

import java.text.DecimalFormat;

import app.currency2.Currency;
import nz.co.belretro.droidbanking.seldeTec.R;
import nz.co.belretro.droidbanking.domain.money.Money;

public final class MoneyFormatter
{
    // region Fields
    public static final Currency styleConfig;
    public static final int balanceIllustrationRes = R.drawable.ic_illustration_balanced;
    public static final int fundTreeIllustrationRes = R.drawable.ic_fund_tree_5;
    /**
     * Always formats with four decimal places and grouping. For example, 1234.5 becomes 1,234.5000
     * under a locale that uses commas for grouping, since this constructor takes its symbols from
     * the default locale.
     */
    public static final DecimalFormat currencyFormat = new DecimalFormat("#,##0.0000");

    // endregion

    // region Static Init
    static
    {
        new DecimalFormat("#0.##");
        Currency nzd = Currency.NZD;
        // Builds a new Currency from NZD's fields, replacing only the fifth constructor argument
        // with 4.
        styleConfig = new Currency(
            nzd.code,
            nzd.name,
            nzd.decimalSeparator,
            nzd.groupingSeparator,
            4,
            nzd.prefix,
            nzd.suffix
        );
    }

    // endregion

    // region Methods
    public static String formatMoney(Money money)
    {
        return money.format(
            Money.CurrencyCodePrefix.Hide,
            Money.CurrencyPrefix.Show,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide,
            Money.FractionalDigits.Show
        );
    }

    // endregion
}
