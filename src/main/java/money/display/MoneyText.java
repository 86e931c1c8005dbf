/*
 * Turns a Money value into display text plus a colour resource for account balance lists.
 * fromMoney and fromMoneyWithCurrencyCode format valid amounts, fall back to the raw text for
 * invalid ones and to an empty string for null. They also pick the negative colour for negative
 * amounts. getSpannableText then sizes the currency code when styled is set.
 */
package money.display;

import android.text.SpannableString;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.currency2.Currency;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.util.FontHelper;

public final class MoneyText {
    @NonNull
    public final String text;
    @ColorRes
    public final int colorRes;
    public final boolean styled;

    public MoneyText(@NonNull String text, @ColorRes int colorRes) {
        this.text = text;
        this.colorRes = colorRes;
        // The two-argument constructor never styles.
        styled = false;
    }

    public MoneyText(@NonNull String text, @ColorRes int colorRes, boolean styled) {
        this.text = text;
        this.colorRes = colorRes;
        this.styled = styled;
    }

    @NonNull
    public final String getText() {
        // Guards the field so callers always get a non-null string, even if null was passed to the
        // constructor.
        return text == null ? "" : text;
    }

    @NonNull
    public final SpannableString getSpannableText() {
        if (styled) {
            // Styles the leading three-letter currency code
            return FontHelper.createSizedSpan(getText(), 0, 3, null);
        } else {
            return new SpannableString(getText());
        }
    }

    @NonNull
    public static MoneyText fromMoney(@Nullable Money money, boolean addPrefix) {
        @ColorRes int color = R.color.AccountBalances_ListItemPrimaryColor;
        String text;

        // For example, null gives "" in the primary colour. An invalid amount shows its rawText
        // unformatted and never takes the negative colour.
        if (money == null || money.isInvalid()) {
            text = money == null ? "" : money.rawText;
        } else {
            text = money.format(addPrefix ? Money.CurrencyPrefix.Show : Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show,
                    Money.NegativeAmountSymbol.Show);
            if (money.isNegative()) {
                color = R.color.AccountBalances_ListItemNegativeAmountColor;
            }
        }

        // A null rawText also becomes "".
        return new MoneyText(text != null ? text : "", color);
    }

    @NonNull
    public static MoneyText fromMoneyWithCurrencyCode(@Nullable Money money, boolean hideNegativeSymbol) {
        @ColorRes int color = R.color.AccountBalances_ListItemPrimaryColor;
        boolean styled = false;
        String text;

        if (money == null || money.isInvalid()) {
            text = money == null ? "" : money.rawText;
        } else {
            Money.NegativeAmountSymbol negativeAmountSymbol =
                    hideNegativeSymbol ? Money.NegativeAmountSymbol.Hide : Money.NegativeAmountSymbol.Show;
            text = money.formatWithCurrencyCode(Money.CurrencyCodePrefix.ShowIfNotDefaultCurrency,
                    Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show,
                    negativeAmountSymbol,
                    Money.FractionalDigits.Show);

            // Amounts in a non-default currency show a styled currency code
            styled = !money.currency.equals(Currency.DEFAULT);
            if (money.isNegative()) {
                color = R.color.AccountBalances_ListItemNegativeAmountColor;
            }
        }

        // styled stays false for null or invalid money, so only formatted amounts in another
        // currency get the sized span.
        return new MoneyText(text != null ? text : "", color, styled);
    }
}
