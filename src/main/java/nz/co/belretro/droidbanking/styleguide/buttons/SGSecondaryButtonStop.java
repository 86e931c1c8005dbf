/*
 * Secondary button built on the primary base with the SG_ButtonSecondary_Stop theme. It shares
 * padding, text size, letter spacing and font with the primary variants, so only the theme sets it
 * apart.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import nz.co.belretro.droidbanking.R;

public class SGSecondaryButtonStop extends SGPrimaryButtonBase {
    public SGSecondaryButtonStop(Context context, AttributeSet attrs) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonSecondary_Stop),
                attrs
        );
    }

    public SGSecondaryButtonStop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonSecondary_Stop),
                attrs,
                defStyleAttr
        );
    }
}
