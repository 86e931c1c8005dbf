/*
 * Abstract data-binding class for an account-opening-type cell: it exposes one SGTextView and a
 * public bindable AccountOpeningTypeCellModel field, and leaves setViewModel to a concrete
 * subclass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.accounts.addaccount.logic.AccountOpeningTypeCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AccountOpeningTypeBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @Bindable
    public AccountOpeningTypeCellModel viewModel;
    @NonNull
    public final SGTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountOpeningTypeBinding(Object bindingComponent, View root, SGTextView titleView) {
        // Reserves four local-field slots in the library for observables a subclass may register.
        super(bindingComponent, root, 4);
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable AccountOpeningTypeCellModel viewModel);

}
