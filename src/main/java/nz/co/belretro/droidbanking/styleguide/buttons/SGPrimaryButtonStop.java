/*
 * Primary button variant themed with SG_ButtonPrimary_Stop. Both constructors pass a context
 * wrapped in that theme to SGPrimaryButtonBase, which applies the common padding, text and font
 * styling.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import nz.co.belretro.droidbanking.R;

public class SGPrimaryButtonStop extends SGPrimaryButtonBase {
    public SGPrimaryButtonStop(Context context, AttributeSet attrs) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Stop),
                attrs
        );
    }

    public SGPrimaryButtonStop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Stop),
                attrs,
                defStyleAttr
        );
    }
}
