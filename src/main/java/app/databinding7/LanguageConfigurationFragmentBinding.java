/*
 * Declares the abstract base for the language list screen, holding the mapped recycler view and
 * the bindable view model, while a subclass supplies setViewModel and the registrations for the
 * two reserved slots.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import languageselection.LanguageSelectionViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

/**
 * Abstract binding showing the language list for a LanguageSelectionViewModel.
 */
public abstract class LanguageConfigurationFragmentBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static initializer below, and nothing in this class reads it.
     */
    public static final int DEFAULT_VALUE;
    @Bindable
    public LanguageSelectionViewModel viewModel;
    @NonNull
    public final SGRecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public LanguageConfigurationFragmentBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        // Reserves 2 observable slots for the subclass.
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable LanguageSelectionViewModel viewModel);

}
