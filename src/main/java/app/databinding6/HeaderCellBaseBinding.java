/*
 * Abstract base that holds a @Bindable CategoryFilterListHeaderCellModel for a header cell layout.
 * It leaves setModel to subclasses, and its constructor forwards to ViewDataBinding how many
 * observables a subclass may register.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterListHeaderCellModel;

public abstract class HeaderCellBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Bindable
    public CategoryFilterListHeaderCellModel model;

    public abstract void setModel(@Nullable CategoryFilterListHeaderCellModel model);

    public HeaderCellBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
