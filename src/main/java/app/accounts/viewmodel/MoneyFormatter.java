/*
 * Turns Money into display text with currency symbol, thousands separators, minus sign and
 * fractional digits, but no currency code; null gives "$0.00".
 */
package app.accounts.viewmodel;

import nz.co.belretro.droidbanking.domain.money.Money;

public final class MoneyFormatter {

    public static String format(final Money money) {
        return money != null
                ? money.toDisplayString(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Show,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show,
                Money.FractionalDigits.Show)
                : "$0.00";
    }

}
