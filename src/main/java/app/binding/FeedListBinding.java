/*
 * Declares the binding for a list of amount choices: an AmountSelectViewModel and the
 * SGRecyclerView that shows its amounts. Static bind methods attach it to an already inflated
 * view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import app.notifications.setup.AmountSelectViewModel;

public abstract class FeedListBinding extends ViewDataBinding {
    public static final int DEFAULT_POSITION = 0;

    @Bindable
    public AmountSelectViewModel viewModel;
    @NonNull
    public final SGRecyclerView recyclerView;

    public FeedListBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView) {
        // One observable slot, used by the subclass to watch the selected state's amounts list.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable AmountSelectViewModel viewModel);

    @Nullable
    public AmountSelectViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FeedListBinding bind(@NonNull View view) {
        // Delegates to the two-argument form using the library's default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound against the amount_selector_fragment layout id. The cast expects the
        // library to return a FeedListBinding for that layout.
        return (FeedListBinding) bind(component, view, nz.co.belretro.droidbanking.notifications.R.layout.amount_selector_fragment);
    }
}
