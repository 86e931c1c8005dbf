/*
 * Abstract binding holding a root container and a bindable base-intervention model; inflate builds
 * the business-loan find-out layout with no parent.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.BaseIntervention;

public abstract class ItemBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    @NonNull
    public final RelativeLayout rootContainer;


    @Bindable
    public BaseIntervention viewModel;


    /**
     * Unlike the sibling bindings, this constructor takes rootView first and the binding component
     * last; super still receives the component, the root and zero observable slots.
     */
    public ItemBinding(View rootView, RelativeLayout rootContainer, Object dataBindingComponent) {
        super(dataBindingComponent, rootView, 0);
        this.rootContainer = rootContainer;
    }

    public abstract void setViewModel(@Nullable BaseIntervention viewModel);


    @NonNull
    public static ItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_business_loan_find_out_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
