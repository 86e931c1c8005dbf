package app.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

/**
 * Shared 1dp and 2dp sizes, each created once.
 */
@StabilityInferred(parameters = 0)
public final class SelectDimens {

    public static final float oneDp = Dp.constructor_impl(1);
    public static final float twoDp = Dp.constructor_impl(2);
}
