/*
 * Holds one shared Material 3 Shapes set whose small, medium and large slots are rounded corners
 * of sizes 2, 4 and 12.
 */
package app.theme3;

import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.Shapes;

public final class AppShapes {
    /**
     * Created once by the static block, and every caller gets the same instance.
     */
    public static final Shapes shapes;

    static {
        // The first and the fifth shape stay at their defaults.
        shapes = new Shapes(
                ShapeDefaults.INSTANCE.getExtraSmall(), ThemeInterop.roundedCornerShape((float) 2),
                ThemeInterop.roundedCornerShape((float) 4),
                ThemeInterop.roundedCornerShape((float) 12),
                ShapeDefaults.INSTANCE.getExtraLarge());
    }
}
