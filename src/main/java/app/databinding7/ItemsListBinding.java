/*
 * Abstract data-binding class pairing one SGRecyclerView with a public bindable
 * ProofOfAccountViewModel. The constructor reserves a single local-field slot for an observable a
 * subclass may register, and setViewModel is left to that subclass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di9.ProofOfAccountViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class ItemsListBinding extends ViewDataBinding {

    @NonNull
    public final SGRecyclerView recyclerView;
    @Bindable
    public ProofOfAccountViewModel viewModel;

    public ItemsListBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ProofOfAccountViewModel viewModel);

}
