/*
 * Abstract binding for the document list screen that holds the container and recycler view, plus
 * the view model a subclass binds into them.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import documents.DocumentListViewLogic;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class DocumentListFragmentBinding extends ViewDataBinding {
    public final static int UNSET_INDEX = 0;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SGRecyclerView recyclerView;

    @Bindable
    public DocumentListViewLogic mViewModel;

    public DocumentListFragmentBinding(Object viewBindingComponent, View view, FrameLayout container,
                           SGRecyclerView recyclerView) {
        // 4 sizes the observable slots: one each for the loading, error message, items and enabled
        // observables that the subclass registers.
        super(viewBindingComponent, view, 4);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable DocumentListViewLogic viewModel);


}
