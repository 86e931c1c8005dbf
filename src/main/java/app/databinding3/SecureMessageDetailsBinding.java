/*
 * Declares the binding base for a secure-message details screen: a flexi cell and a body text view
 * driven by a SecureMessageDetailsViewModel, whose setter subclasses provide.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexi;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SecureMessageDetailsBinding extends ViewDataBinding {

    public static final int bindingId = 0;

    @NonNull
    public final SGTextView bodyText;

    @NonNull
    public final SGCellFlexi cell;

    @Bindable
    public SecureMessageDetailsViewModel viewModel;

    public abstract void setViewModel(@Nullable SecureMessageDetailsViewModel secureMessageDetailsViewModel);

    public SecureMessageDetailsBinding(Object bindingComponent, View root, SGCellFlexi cell, SGTextView bodyText) {
        // Reserves ten local field slots for subclasses to register observables in.
        super(bindingComponent, root, 10);
        this.cell = cell;
        this.bodyText = bodyText;
    }
}
