/*
 * Immutable holder of selected, unselected and disabled color values; the @Immutable annotation
 * lets Compose treat instances as stable and compare them with equals.
 */
package app.ui.theme;

import androidx.compose.runtime.Immutable;

/**
 * Holds three colors as packed longs. Equality compares the longs, so two instances holding the
 * same three colors compare equal.
 */
@Immutable
public final class SingleSelectColors {

    public final long selectedColor;
    public final long unselectedColor;
    public final long disabledColor;

    public SingleSelectColors(long selectedColor, long unselectedColor, long disabledColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is enough here because the class is final, so no subclass can make equality
        // asymmetric.
        if (!(other instanceof SingleSelectColors)) {
            return false;
        }
        SingleSelectColors singleSelectColors = (SingleSelectColors) other;
        return this.selectedColor == singleSelectColors.selectedColor && this.unselectedColor == singleSelectColors.unselectedColor && this.disabledColor == singleSelectColors.disabledColor;
    }

    @Override
    public final int hashCode() {
        // Works out to (h(selected) * 31 + h(unselected)) * 31 + h(disabled), the usual 31-based
        // combination over the same fields that equals compares.
        int result = Long.hashCode(this.selectedColor) * 31;
        return Long.hashCode(this.disabledColor) + (Long.hashCode(this.unselectedColor) + result) * 31;
    }

    @Override
    public final String toString() {
        // Long.toHexString prints each value as unsigned hexadecimal without leading zeros.
        return "SingleSelectColors(selectedColor=" + Long.toHexString(this.selectedColor) + ", unselectedColor=" + Long.toHexString(this.unselectedColor) + ", disabledColor=" + Long.toHexString(this.disabledColor) + ')';
    }
}
