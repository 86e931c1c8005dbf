/*
 * Orders MoneyText values by their text colour, lowest first.
 */
package app.balances2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import moneytext.MoneyText;

public final class AlvoLixComparator<T> implements Comparator<MoneyText> {
    @Override
    public final int compare(MoneyText t1, MoneyText t2) {
        MoneyText moneyText = t1;
        MoneyText it = t2;
        // Compares the two colour values numerically, so equal colours give zero; a null argument
        // throws on getTextColor.
        return Intrinsics.compare(moneyText.getTextColor(), it.getTextColor());
    }
}
