/*
 * Borderless button whose constructors wrap the caller's context in the SG_ButtonBorderless_Action
 * theme before the base styling runs. Afterwards they set the letter spacing once more from the
 * same SG_TextSpacing_Normal dimension.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.R;

public class SGBorderlessButtonAction extends SGBorderlessButton {
    public SGBorderlessButtonAction(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The theme wrapper is built inside the super call because nothing may run before it. The
        // themed context then drives attribute resolution and the base initStyle.
        super(new ContextThemeWrapper(context, R.style.SG_ButtonBorderless_Action), attrs);

        final TypedValue typedValue = new TypedValue();
        getResources()
                .getValue(R.dimen.SG_TextSpacing_Normal,
                        typedValue, true);
        setLetterSpacing(typedValue.getFloat());
    }

    public SGBorderlessButtonAction(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.SG_ButtonBorderless_Action), attrs, defStyleAttr);

        final TypedValue typedValue = new TypedValue();
        getResources()
                .getValue(R.dimen.SG_TextSpacing_Normal,
                        typedValue, true);
        setLetterSpacing(typedValue.getFloat());
    }
}
