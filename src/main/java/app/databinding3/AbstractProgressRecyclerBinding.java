/*
 * Declares the base data binding for a layout with an indeterminate progress bar and a recycler
 * view, bound to a CardManagementViewModel. ProgressRecyclerBinding below maps the views and
 * implements the rebinding.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cards2.CardManagementViewModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class AbstractProgressRecyclerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final SGProgressBarIndeterminate progressBar;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView recyclerView;
    // variables
    @Bindable
    public CardManagementViewModel mViewModel;

    public AbstractProgressRecyclerBinding(Object _bindingComponent, View _root
        , SGProgressBarIndeterminate progressBar
        , SGRecyclerView recyclerView) {
        // Two observable slots are reserved, matching the cards list and loading flag that
        // ProgressRecyclerBinding registers in slots 0 and 1.
        super(_bindingComponent, _root, 2);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable CardManagementViewModel viewModel);
    public static final int DEFAULT_TAG = 0;

}
