/*
 * Holds the title, toggle and root layout references of a switch cell together with its bindable
 * SGCellSwitchModel, and leaves setModel to a concrete subclass. getModel returns the stored
 * field, which starts out null.
 */
package app.databinding5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitchModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

@SuppressWarnings("ALL")
abstract public class CellSwitchBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    @NonNull
    public final SGTextView titleText;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final RelativeLayout rootLayout;

    @Bindable
    public SGCellSwitchModel model;

    static {
        DEFAULT_ID = 0;
    }

    public CellSwitchBinding(Object _bindingComponent, View _root, SGTextView titleText, SwitchCompat toggle, RelativeLayout rootLayout) {
        // Reserves 7 local observable registration slots for the subclass.
        super(_bindingComponent, _root, 7);
        this.titleText = titleText;
        this.toggle = toggle;
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@Nullable SGCellSwitchModel model);

    @Nullable
    public SGCellSwitchModel getModel() {
        return model;
    }
}
