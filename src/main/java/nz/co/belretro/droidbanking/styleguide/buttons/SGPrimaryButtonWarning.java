/*
 * Primary button variant themed with SG_ButtonPrimary_Warning. Both constructors only wrap the
 * caller's context in that theme, and SGPrimaryButtonBase performs every other styling step during
 * construction.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import nz.co.belretro.droidbanking.R;

public class SGPrimaryButtonWarning extends SGPrimaryButtonBase {
    public SGPrimaryButtonWarning(Context context, AttributeSet attrs) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Warning),
                attrs
        );
    }

    public SGPrimaryButtonWarning(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Warning),
                attrs,
                defStyleAttr
        );
    }
}
