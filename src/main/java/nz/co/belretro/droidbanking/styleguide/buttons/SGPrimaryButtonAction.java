/*
 * Primary button variant that differs from its siblings only in the SG_ButtonPrimary_Action theme
 * wrapped around the caller's context. SGPrimaryButtonBase then applies the shared padding, text
 * size, letter spacing and font in its own constructor, before this constructor returns.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import nz.co.belretro.droidbanking.R;

public class SGPrimaryButtonAction extends SGPrimaryButtonBase {

    public SGPrimaryButtonAction(
            Context context, AttributeSet attrs) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Action),
                attrs);
    }

    public SGPrimaryButtonAction(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Action),
                attrs,
                defStyleAttr
        );
    }
}
