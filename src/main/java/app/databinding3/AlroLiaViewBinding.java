/*
 * Declares the abstract binding for the customer-details layout, which holds a bindable
 * CustomerDetailsIntervention view model that concrete subclasses set through setViewModel.
 */
package app.databinding3;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.CustomerDetailsIntervention;

public abstract class AlroLiaViewBinding extends ViewDataBinding {
    public static final int INITIAL_STATE;

    @Bindable
    public CustomerDetailsIntervention mViewModel;

    static {
        INITIAL_STATE = 0;
    }

    public abstract void setViewModel(@Nullable CustomerDetailsIntervention viewModel);

    /**
     * localFieldCount sizes the base class's table of observed local fields.
     */
    public AlroLiaViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static AlroLiaViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates the layout with no parent and without attaching it, using the default binding
        // component.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_customer_details_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
