package app.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binding adapter for a text view's SGTextType: applies the type's appearance and font. A null
 * type leaves the view as it is.
 */
public final class TextTypeBindingAdapter {

    private TextTypeBindingAdapter() {
    }

    public static void bindTextType(@NonNull SGTextView view, @Nullable SGTextType type) {
        if (type != null) {
            view.applyTextType(type);
        }
    }

    public static void setTextType(@NonNull SGTextView view, @Nullable SGTextType type) {
        bindTextType(view, type);
    }
}
