/*
 * Abstract base for the placeholder screen binding: it holds the view model in a field marked
 * @Bindable and leaves setViewModel to PlaceholderBindingImpl, passing up the count of observables
 * the subclass may register.
 */
package telsara.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.placeholder.logic.PlaceholderViewModel;

public abstract class PlaceholderBinding extends ViewDataBinding {
    @Bindable
    public PlaceholderViewModel mViewModel;

    public abstract void setViewModel(@Nullable PlaceholderViewModel PlaceholderViewModel);

    public PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
