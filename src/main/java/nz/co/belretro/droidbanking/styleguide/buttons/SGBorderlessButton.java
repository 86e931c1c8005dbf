/*
 * Abstract text view styled as a borderless button. Both constructors call initStyle right after
 * the superclass constructor, so padding, font, text size, letter spacing, clickability, a default
 * ripple background, minimum height and drawable padding are in place before any subclass
 * constructor body runs. Subclasses only supply a themed context. The overridden setGravity forces
 * vertical centring on every gravity change, including the one initStyle makes with the view's
 * current gravity.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import nz.co.belretro.droidbanking.R;

public abstract class SGBorderlessButton extends AppCompatTextView {

    public SGBorderlessButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    public SGBorderlessButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
    }

    /**
     * Horizontal padding is SG_Space2 and vertical padding is SG_Space1. The method is final and
     * runs from the constructors, so a subclass that needs other padding, as the dialog variant
     * does, must set it after this method.
     */
    public final void initStyle(final Context context) {
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.SG_Space2),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space1),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space2),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space1));

        setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.SG_TextSize_Small));

        // The dimension is read as a raw float with references resolved, because setLetterSpacing
        // takes ems rather than pixels.
        TypedValue typedValue = new TypedValue();
        getResources().
                getValue(
                        R.dimen.SG_TextSpacing_Normal,
                        typedValue,
                        true
                );
        setLetterSpacing(typedValue.getFloat());

        setClickable(true);

        // A background that XML attributes or the theme already supplied is kept. Only a view with
        // no background gets the white ripple.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.borderless_button_ripple_white);
        }

        setMinHeight(getResources().getDimensionPixelOffset(R.dimen.SG_Space5));
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.SG_Space2));
        // Re-applies the current gravity so that the override below adds vertical centring to
        // whatever the superclass constructor set.
        setGravity(getGravity());
    }

    // Always centres vertically, keeping the requested horizontal flags.
    @Override
    public void setGravity(int gravity) {
        // Example: START (0x800003) contains LEFT's bits (0x03), so it gives LEFT|CENTER_VERTICAL,
        // then START is OR-ed in, for 0x800013, which is START|CENTER_VERTICAL.
        int properGravity;
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            properGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else {
            properGravity = Gravity.CENTER_VERTICAL;
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            properGravity |= Gravity.RIGHT;
        }
        if ((gravity & Gravity.START) == Gravity.START) {
            properGravity |= Gravity.START;
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            properGravity |= Gravity.END;
        }
        // CENTER_HORIZONTAL (0x01), alone or in CENTER (0x11), becomes 0x10 after the tests above;
        // OR-ing CENTER_HORIZONTAL back gives 0x11. LEFT and RIGHT already hold its bit.
        super.setGravity((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL
                ? properGravity | Gravity.CENTER_HORIZONTAL
                : properGravity);
    }

}
