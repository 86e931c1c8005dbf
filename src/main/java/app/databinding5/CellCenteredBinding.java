/*
 * Abstract data binding holding a CellCenteredModel and its title SGTextView; a subclass
 * implements setModel and the view updates.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CellCenteredBinding extends ViewDataBinding {

    @Bindable
    public CellCenteredModel model;
    @NonNull
    public final SGTextView titleText;
    /**
     * layoutId is set to 0 by the static block and is not read in this class.
     */
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public CellCenteredBinding(Object bindingComponent, View root, SGTextView titleText) {
        // Reserves one observable-field slot for the subclass to watch.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
    }

    public abstract void setModel(@Nullable CellCenteredModel cellCenteredModel);
}
