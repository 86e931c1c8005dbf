/*
 * Two fixed RippleAlpha sets: one with all four alphas at 1.0, and a softer standard set with
 * lower values.
 */
package app.theme3;

import androidx.compose.material.ripple.RippleAlpha;

public final class RippleAlphas {
    public static final RippleAlpha highContrastAlpha = new RippleAlpha(1.0f, 1.0f, 1.0f, 1.0f);

    public static final RippleAlpha standardAlpha;

    static {
        standardAlpha = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
    }
}
