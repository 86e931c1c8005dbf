/*
 * Abstract holder for a section header layout with title, detail and value text views and a
 * bindable model that a subclass applies.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Bindable
    public SGCellSectionHeaderModel mModel;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView detailText;
    @NonNull
    public final SGTextView valueText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SectionHeaderBinding(Object bindingComponent, View root, SGTextView titleView, SGTextView subtitleView, SGTextView valueView) {
        // 16 observable slots go to the subclass; the parameters named titleView, subtitleView and
        // valueView land in titleText, detailText and valueText.
        super(bindingComponent, root, 16);
        this.titleText = titleView;
        this.detailText = subtitleView;
        this.valueText = valueView;
    }

    /**
     * Implemented by a subclass, which must accept a null model.
     */
    public abstract void setModel(@Nullable SGCellSectionHeaderModel Model);
}
