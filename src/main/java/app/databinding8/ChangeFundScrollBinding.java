/*
 * Declares the scroll binding for the change-fund screen. It exposes the NestedScrollView and a
 * bindable view model; a subclass implements setViewModel, and getViewModel returns whatever is
 * held in mViewModel. Five local observable slots are reserved with the superclass.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;

public abstract class ChangeFundScrollBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull public final NestedScrollView scrollView;
    @Bindable
    public ChangeFundZensaZoViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ChangeFundScrollBinding(Object _bindingComponent, View _root, NestedScrollView scrollView) {
        super(_bindingComponent, _root, 5);
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable ChangeFundZensaZoViewModel viewModel);

    @Nullable
    public ChangeFundZensaZoViewModel getViewModel() {
        return mViewModel;
    }
}
