package app.ui.theme;

import androidx.compose.material.g;
import androidx.compose.runtime.Immutable;
import androidx.compose.ui.graphics.Color;

/**
 * Holds three colors as packed longs. Equality and toString go through Color's helpers, so two
 * instances holding the same three colors compare equal.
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
        if (!(other instanceof SingleSelectColors)) {
            return false;
        }
        SingleSelectColors singleSelectColors = (SingleSelectColors) other;
        return Color.equals_impl0(this.selectedColor, singleSelectColors.selectedColor) && Color.equals_impl0(this.unselectedColor, singleSelectColors.unselectedColor) && Color.equals_impl0(this.disabledColor, singleSelectColors.disabledColor);
    }

    @Override
    public final int hashCode() {
        int result = Color.hashCode_impl(this.selectedColor) * 31;
        // Covers the same three colors as equals, which keeps hashing consistent with equality.
        return Color.hashCode_impl(this.disabledColor) + g.a(this.unselectedColor, result, 31);
    }

    @Override
    public final String toString() {
        return "SingleSelectColors(selectedColor=" + ((Object) Color.toString_impl(this.selectedColor)) + ", unselectedColor=" + ((Object) Color.toString_impl(this.unselectedColor)) + ", disabledColor=" + ((Object) Color.toString_impl(this.disabledColor)) + ')';
    }
}
