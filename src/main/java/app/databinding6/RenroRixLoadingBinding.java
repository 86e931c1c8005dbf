/*
 * Abstract binding base for the set_a_target_loading_cell layout. It declares bindState for
 * subclasses and offers inflate to build the binding from that layout.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RenroRixLoadingBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public RenroRixLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void bindState();

    @androidx.annotation.NonNull
    public static RenroRixLoadingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates set_a_target_loading_cell through the data-binding inflater with the default
        // binding component, attaching the result to root only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.set_a_target_loading_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
