/*
 * Abstract binding base for the section line-break cell that holds a nullable
 * SGCellSectionLineBreakModel and no view fields, and passes the caller's local field count
 * straight to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel;

public abstract class SgCellSectionLineBreakDnBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @Nullable
    @Bindable
    public SGCellSectionLineBreakModel model;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * A concrete subclass must implement this to apply the model.
     */
    public abstract void setModel(@Nullable SGCellSectionLineBreakModel sGCellSectionLineBreakModel);

    public SgCellSectionLineBreakDnBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
