/*
 * Primary button variant themed with SG_ButtonPrimary_Go. Each constructor wraps the caller's
 * context in that theme and leaves all shared styling to SGPrimaryButtonBase, whose initStyle runs
 * inside the super call.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import nz.co.belretro.droidbanking.R;

public class SGPrimaryButtonGo extends SGPrimaryButtonBase {
    public SGPrimaryButtonGo(Context context, AttributeSet attrs) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Go),
                attrs
        );
    }

    public SGPrimaryButtonGo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                new ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Go),
                attrs,
                defStyleAttr
        );
    }

}
