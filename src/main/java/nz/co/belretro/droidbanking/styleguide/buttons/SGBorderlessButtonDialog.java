/*
 * Borderless button for dialogs. Its constructors apply the SG_ButtonBorderless_Dialog theme, let
 * the base class style the view, and then replace the padding with SG_Space2 on all four sides.
 */
package nz.co.belretro.droidbanking.styleguide.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.R;

public class SGBorderlessButtonDialog extends SGBorderlessButton {

    public SGBorderlessButtonDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.SG_ButtonBorderless_Dialog), attrs);
        // This call must follow super: the base initStyle sets the narrower SG_Space1 vertical
        // padding, and this call overwrites it. The padding is read from the original context,
        // while the themed wrapper goes only to the superclass.
        initDialogStyle(context);
    }

    public SGBorderlessButtonDialog(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.SG_ButtonBorderless_Dialog), attrs, defStyleAttr);
        initDialogStyle(context);
    }

    public final void initDialogStyle(final Context context) {
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.SG_Space2),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space2),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space2),
                context.getResources().getDimensionPixelSize(R.dimen.SG_Space2));
    }
}
