/*
 * Abstract binding that holds one text view and an account details view model, and leaves the
 * setter to a subclass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.accountdetails.AccountDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class TextBinding extends ViewDataBinding {
    @NonNull
    public final SGTextView textView;

    @Bindable
    public AccountDetailsViewModel mViewModel;

    public TextBinding(Object viewBindingComponent, View view, SGTextView textView) {
        // 0 observable slots leaves none for a subclass to register through updateRegistration.
        super(viewBindingComponent, view, 0);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable AccountDetailsViewModel viewModel);

}
