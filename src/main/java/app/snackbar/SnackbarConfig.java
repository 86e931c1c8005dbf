/*
 * Mutable bag of snackbar display settings, filled by the static create factory. It also declares
 * a callback interface whose onAction receives a Bundle.
 */
package app.snackbar;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SnackbarConfig {

    public CharSequence title;
    /**
     * When set through create, this holds a color resource id rather than a resolved color value;
     * textColor is the same.
     */
    public int backgroundColor;
    public CharSequence subtitle;
    /**
     * Never set by create, so it stays null unless assigned directly.
     */
    public Bitmap image;
    public int textColor;
    @DrawableRes public int iconResId;
    @DrawableRes public int actionIconResId;
    public Bundle extras;
    public OnActionListener listener;

    /**
     * Copies each argument straight into a new instance without validating it. Title and subtitle
     * are marked non-null, while listener and extras may be null.
     */
    @NonNull
    public static SnackbarConfig create(
            @NonNull CharSequence title,
            @NonNull CharSequence subtitle,
            @ColorRes int background,
            @ColorRes int color,
            @DrawableRes int iconResId,
            @DrawableRes int actionIconResId,
            @Nullable OnActionListener listener,
            @Nullable Bundle extras) {
        SnackbarConfig result = new SnackbarConfig();
        result.title = title;
        result.backgroundColor = background;
        result.subtitle = subtitle;
        result.textColor = color;
        result.iconResId = iconResId;
        result.actionIconResId = actionIconResId;
        result.listener = listener;
        result.extras = extras;

        return result;
    }

    public interface OnActionListener {
        void onAction(@NonNull Bundle extras);
    }
}
