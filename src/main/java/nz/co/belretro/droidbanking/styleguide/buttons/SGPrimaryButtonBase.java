/*
 * Abstract base for the primary and secondary buttons. Both constructors run initStyle after the
 * superclass constructor, so every themed subclass gets the same padding, text size, letter
 * spacing, mixed-case text and bold font on top of whatever its theme supplies.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import nz.co.belretro.droidbanking.R;

public abstract class SGPrimaryButtonBase extends AppCompatButton {

    public SGPrimaryButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    public SGPrimaryButtonBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
    }

    /**
     * Horizontal padding is SG_Space3 and vertical padding is SG_Space2. The text size is given in
     * raw pixels so that the pixel dimension is not scaled a second time.
     */
    public final void initStyle(final Context context) {
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.SG_Space3),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space2),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space3),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space2));

        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.SG_TextSize_Small));

        final TypedValue typedValue = new TypedValue();
        getResources()
                .getValue(R.dimen.SG_TextSpacing_Normal,
                        typedValue, true);
        setLetterSpacing(typedValue.getFloat());

        // Turns off all-caps text so that labels show in the case they were given.
        setAllCaps(false);

        // In the layout editor the font is not loaded, and the preview keeps the default typeface.
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
        }
    }
}
