package app.theme3;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.Dp;

/**
 * Corner radii for the second to fourth slots are 2, 4 and 12 dp. Every component reading those
 * slots changes with them.
 */
public final class AppShapes {
    public static final Shapes shapes;

    static {
        // Mask 17 leaves the first and the fifth shape at their defaults.
        shapes = new Shapes(
                null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float) 2)),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float) 4)),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float) 12)),
                null, 17, null);
    }
}
