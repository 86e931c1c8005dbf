/*
 * Abstract data-binding holder for a section line break. It exposes no child views, only a
 * bindable SGCellSectionLineBreakModel set through the subclass's setModel.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel;

public abstract class SectionLineBreakBinding extends ViewDataBinding {
    public static final int sViewCount = 0;
    @Bindable
    public SGCellSectionLineBreakModel model;

    public abstract void setModel(@Nullable SGCellSectionLineBreakModel model);

    /**
     * Unlike the other holders here, this one takes its observable slot count from the caller
     * instead of fixing it.
     */
    public SectionLineBreakBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
