/*
 * Holds the float constants 1 and 2, annotated for Compose stability inference.
 */
package app.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class SelectDimens {

    public static final float oneDp = 1f;
    public static final float twoDp = 2f;
}
