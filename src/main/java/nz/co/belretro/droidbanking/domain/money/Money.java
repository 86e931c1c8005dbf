/*
 * Holds an amount as a BigDecimal with its currency, or no amount at all for a text-only money
 * made from display text. The string constructor runs parse, which removes the currency code, the
 * sign, the prefix or '$', the suffix and the grouping before building the BigDecimal; it throws
 * CurrencyException on text it cannot read. Every formatting method ends in the six-flag format,
 * which rounds to the currency's fraction digits and then writes code, sign, prefix, grouped
 * digits and suffix in that order; a text-only money returns its text instead. Equality and
 * hashing use the currency code and the numeric value, ignoring scale.
 */
package nz.co.belretro.droidbanking.domain.money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import app.currency2.Currency;
import app.currency2.CurrencyException;

/**
 * An amount in a currency. A Money made from a display text alone (for example "Not available")
 * has no value: it is text-only and formats as that text.
 * Amounts are read and written with '.' before the cents and ',' between thousands.
 */
public class Money implements Serializable, Comparable<Money> {

    private static final long serialVersionUID = 1L;

    /**
     * ShowIfNotDefaultCurrency writes the code only when the currency is not equal to
     * Currency.DEFAULT; see the showCode check in format.
     */
    public enum CurrencyCodePrefix { Hide, AlwaysShow, ShowIfNotDefaultCurrency }

    public enum CurrencyPrefix { Show, Hide }

    public enum CurrencySuffix { Show, Hide }

    public enum ThousandsSeparator { Show, Hide }

    public enum NegativeAmountSymbol { Show, Hide }

    public enum FractionalDigits { Show, Hide }

    /** The amount, or null for a text-only money. */
    public final BigDecimal value;
    public final Currency currency;
    /** The text this money was read from (or its display text when text-only). */
    public final String rawText;
    /** The text shown in place of an amount for a text-only money. */
    public final String formattedMonetaryAmount;
    /**
     * No constructor sets this, so it starts false and changes only when a caller assigns it;
     * isEstimate reads it.
     */
    public boolean estimate;

    public Money(BigDecimal value) {
        this(value, Currency.DEFAULT);
    }

    public Money(BigDecimal value, Currency currency) {
        this.value = value;
        // A null currency falls back to the default, so currency is never null and format, equals
        // and hashCode read its code without a check.
        this.currency = currency != null ? currency : Currency.DEFAULT;
        // toPlainString avoids exponent form, so a value of 1E+3 gives rawText "1000"; a null
        // value leaves rawText and formattedMonetaryAmount null, so format then returns null.
        this.rawText = value != null ? value.toPlainString() : null;
        this.formattedMonetaryAmount = null;
    }

    public Money(double value, Currency currency) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes 0.1
        // rather than its long binary expansion.
        this(BigDecimal.valueOf(value), currency);
    }

    /** Reads an amount such as "1234.5", "-1,234.50", "$12" or "12.00-". */
    public Money(String text, Currency currency) throws CurrencyException {
        this.currency = currency != null ? currency : Currency.DEFAULT;
        this.rawText = text;
        this.formattedMonetaryAmount = null;
        // currency is assigned first because parse reads its code, prefix and suffix; for bad text
        // parse throws before value is set, so no Money is built.
        this.value = parse(text, this.currency);
    }

    /** A text-only money: no amount, shown as the given text. */
    public Money(Currency currency, String text) {
        this.currency = currency != null ? currency : Currency.DEFAULT;
        this.value = null;
        this.rawText = text;
        this.formattedMonetaryAmount = text;
    }

    private static BigDecimal parse(String text, Currency currency) throws CurrencyException {
        if (text == null) {
            throw new CurrencyException("No amount");
        }
        String s = text.trim();
        boolean negative = false;
        // The code comes off first, so "NZD -12.00" works: after removing the code and trimming,
        // the sign check sees "-12.00".
        if (s.startsWith(currency.code)) {
            s = s.substring(currency.code.length()).trim();
        }
        // Only one of a leading '-', a trailing '-' or a leading '+' is taken here; "12.00-"
        // becomes "12.00" with negative set.
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1).trim();
        } else if (s.endsWith("-")) {
            negative = true;
            s = s.substring(0, s.length() - 1).trim();
        } else if (s.startsWith("+")) {
            s = s.substring(1).trim();
        }
        // An empty prefix would match any text, so it is skipped; a bare '$' is removed otherwise,
        // so "$12" reads for any currency.
        if (!currency.prefix.isEmpty() && s.startsWith(currency.prefix)) {
            s = s.substring(currency.prefix.length());
        } else if (s.startsWith("$")) {
            s = s.substring(1);
        }
        if (!currency.suffix.isEmpty() && s.endsWith(currency.suffix)) {
            s = s.substring(0, s.length() - currency.suffix.length());
        }
        // A '-' after the symbol flips the sign again, so "-$5" and "$-5" both give -5, while
        // "-$-5" comes out as 5.
        if (s.startsWith("-")) {
            negative = !negative;
            s = s.substring(1);
        }
        // Commas and spaces are dropped wherever they are, so "1,234.50" and "1 234.50" both
        // become "1234.50"; where the commas fall is not checked.
        s = s.replace(",", "").replace(" ", "");
        // The pattern takes digits with at most one dot, so "12", "12." and ".5" pass and
        // BigDecimal reads them; nothing left, a lone ".", letters or a second dot all throw.
        if (s.isEmpty() || !s.matches("\\d*\\.?\\d*") || s.equals(".")) {
            throw new CurrencyException("Invalid amount: " + text);
        }
        // The scale follows the text, so "12.5" has scale 1 and "12.50" scale 2; equals ignores
        // the difference and rawText keeps the original.
        BigDecimal parsed = new BigDecimal(s);
        return negative ? parsed.negate() : parsed;
    }

    public BigDecimal getAmount() {
        return value;
    }

    /**
     * True both for a text-only money and for one built with a null BigDecimal, since both leave
     * value null.
     */
    public boolean isTextOnly() {
        return value == null;
    }

    public boolean isInvalid() {
        return value == null;
    }

    public boolean isValid() {
        return value != null;
    }

    public boolean isUnavailable() {
        return value == null;
    }

    /** True for a text-only money, whose display text stands in for an amount. */
    public boolean hasDisplayText() {
        return value == null && formattedMonetaryAmount != null;
    }

    public String getDisplayText() {
        return formattedMonetaryAmount;
    }

    /** No amount to show (text-only); the display text stands in for it. */
    public boolean isEmpty() {
        return value == null;
    }

    public boolean isInfinite() {
        return value == null;
    }

    /** The amount is withheld (text-only) and shown as its masked text. */
    public boolean isMasked() {
        return value == null;
    }

    public String getMaskedText() {
        return formattedMonetaryAmount;
    }

    public boolean isEstimate() {
        return estimate;
    }

    /**
     * signum makes 0.00 count as zero; a money with no amount is none of zero, negative or
     * positive.
     */
    public boolean isZero() {
        return value != null && value.signum() == 0;
    }

    public boolean isNegative() {
        return value != null && value.signum() < 0;
    }

    public boolean isPositive() {
        return value != null && value.signum() > 0;
    }

    public boolean isAmountPositive() {
        return isPositive();
    }

    /** A debit is money going out: a negative amount. */
    public boolean isDebit() {
        return isNegative();
    }

    public String format(CurrencyPrefix currencyPrefix, CurrencySuffix currencySuffix,
                         ThousandsSeparator thousandsSeparator, NegativeAmountSymbol negativeAmountSymbol) {
        return format(CurrencyCodePrefix.Hide, currencyPrefix, currencySuffix, thousandsSeparator,
                negativeAmountSymbol, FractionalDigits.Show);
    }

    public String format(CurrencyCodePrefix currencyCodePrefix, CurrencyPrefix currencyPrefix,
                         CurrencySuffix currencySuffix, ThousandsSeparator thousandsSeparator,
                         NegativeAmountSymbol negativeAmountSymbol, FractionalDigits fractionalDigits) {
        if (value == null) {
            return formattedMonetaryAmount != null ? formattedMonetaryAmount : rawText;
        }
        // Hiding fractional digits truncates toward zero, so 12.99 shows as 12; showing them
        // rounds half up to the currency's digits, so with 2 digits 1234.565 becomes 1234.57.
        int digits = fractionalDigits == FractionalDigits.Show ? currency.fractionDigits : 0;
        // The absolute value is what gets written, so a minus appears only through the
        // NegativeAmountSymbol flag; with Hide, -5 prints like 5.
        BigDecimal shown = value.abs().setScale(digits, fractionalDigits == FractionalDigits.Show
                ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        String plain = shown.toPlainString();
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);
        StringBuilder sb = new StringBuilder();
        // The code goes before the sign and the prefix, as code, space, sign, then prefix, for
        // example "NZD -1,234.50" when the prefix is hidden.
        boolean showCode = currencyCodePrefix == CurrencyCodePrefix.AlwaysShow
                || (currencyCodePrefix == CurrencyCodePrefix.ShowIfNotDefaultCurrency
                && !currency.equals(Currency.DEFAULT));
        if (showCode) {
            sb.append(currency.code).append(' ');
        }
        if (negativeAmountSymbol == NegativeAmountSymbol.Show && value.signum() < 0) {
            sb.append('-');
        }
        if (currencyPrefix == CurrencyPrefix.Show) {
            sb.append(currency.prefix);
        }
        if (thousandsSeparator == ThousandsSeparator.Show) {
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < whole.length(); i++) {
                // A comma goes before each digit that still has a multiple of three digits after
                // it: for "1234567" commas fall before index 1 and index 4, giving "1,234,567".
                if (i > 0 && (whole.length() - i) % 3 == 0) {
                    grouped.append(',');
                }
                grouped.append(whole.charAt(i));
            }
            sb.append(grouped);
        } else {
            sb.append(whole);
        }
        // fraction keeps its leading dot, or is empty when digits are hidden or the currency has
        // none.
        sb.append(fraction);
        if (currencySuffix == CurrencySuffix.Show) {
            sb.append(currency.suffix);
        }
        return sb.toString();
    }

    /** Domestic: "$1,234.50", with the currency code for a foreign currency; international: "NZD 1,234.50". */
    public String format(MoneyFormat moneyFormat) {
        return moneyFormat == MoneyFormat.INTERNATIONAL
                ? format(CurrencyCodePrefix.AlwaysShow, CurrencyPrefix.Hide, CurrencySuffix.Hide,
                        ThousandsSeparator.Show, NegativeAmountSymbol.Show, FractionalDigits.Show)
                : format(CurrencyCodePrefix.ShowIfNotDefaultCurrency, CurrencyPrefix.Show, CurrencySuffix.Hide,
                        ThousandsSeparator.Show, NegativeAmountSymbol.Show, FractionalDigits.Show);
    }

    public String formatSimple(CurrencyPrefix currencyPrefix, CurrencySuffix currencySuffix,
                               ThousandsSeparator thousandsSeparator, NegativeAmountSymbol negativeAmountSymbol) {
        return format(currencyPrefix, currencySuffix, thousandsSeparator, negativeAmountSymbol);
    }

    public String formatWithCurrencyCode(CurrencyCodePrefix currencyCodePrefix, CurrencyPrefix currencyPrefix,
                                         CurrencySuffix currencySuffix, ThousandsSeparator thousandsSeparator,
                                         NegativeAmountSymbol negativeAmountSymbol, FractionalDigits fractionalDigits) {
        return format(currencyCodePrefix, currencyPrefix, currencySuffix, thousandsSeparator,
                negativeAmountSymbol, fractionalDigits);
    }

    public String formatWithCode(CurrencyCodePrefix currencyCodePrefix, CurrencyPrefix currencyPrefix,
                                 CurrencySuffix currencySuffix, ThousandsSeparator thousandsSeparator,
                                 NegativeAmountSymbol negativeAmountSymbol, FractionalDigits fractionalDigits) {
        return format(currencyCodePrefix, currencyPrefix, currencySuffix, thousandsSeparator,
                negativeAmountSymbol, fractionalDigits);
    }

    public String toDisplayString(CurrencyCodePrefix currencyCodePrefix, CurrencyPrefix currencyPrefix,
                                  CurrencySuffix currencySuffix, ThousandsSeparator thousandsSeparator,
                                  NegativeAmountSymbol negativeAmountSymbol, FractionalDigits fractionalDigits) {
        return format(currencyCodePrefix, currencyPrefix, currencySuffix, thousandsSeparator,
                negativeAmountSymbol, fractionalDigits);
    }

    @Override
    public int compareTo(Money other) {
        // A money with no amount and a null other both count as zero, and currencies are not
        // compared, so 5 in one currency and 5 in another give 0.
        BigDecimal a = value != null ? value : BigDecimal.ZERO;
        BigDecimal b = other != null && other.value != null ? other.value : BigDecimal.ZERO;
        return a.compareTo(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Money)) return false;
        Money other = (Money) o;
        if (!currency.code.equals(other.currency.code)) return false;
        // When either side has no amount, the two are equal only if both lack one and their
        // rawText matches; with amounts, compareTo ignores scale, so 1.5 equals 1.50.
        if (value == null || other.value == null) {
            return value == other.value && java.util.Objects.equals(rawText, other.rawText);
        }
        return value.compareTo(other.value) == 0;
    }

    @Override
    public int hashCode() {
        // stripTrailingZeros makes 1.5 and 1.50 hash alike, matching equals; a money with no
        // amount hashes by its code alone, which stays consistent because equal ones share a code.
        return 31 * currency.code.hashCode() + (value != null ? value.stripTrailingZeros().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Uses the same flags as the domestic format(MoneyFormat), so a default-currency amount
        // prints with its prefix and no code.
        return format(CurrencyCodePrefix.ShowIfNotDefaultCurrency, CurrencyPrefix.Show, CurrencySuffix.Hide,
                ThousandsSeparator.Show, NegativeAmountSymbol.Show, FractionalDigits.Show);
    }
}
