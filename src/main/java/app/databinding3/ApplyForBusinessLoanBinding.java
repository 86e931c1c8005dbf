/*
 * Abstract binding for the business-loan layout that holds two container views and a bindable view
 * model, which subclasses apply through setViewModel. The static inflate builds the layout with no
 * parent and unattached, using the default binding component.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.contact.alrolia.intervention.logic.AlroLiaApplyForBusinessLoanViewModel;

public abstract class ApplyForBusinessLoanBinding extends ViewDataBinding {


    @NonNull
    public final RelativeLayout firstContainer;

    @NonNull
    public final RelativeLayout secondContainer;

    @Bindable
    public AlroLiaApplyForBusinessLoanViewModel viewModel;

    public ApplyForBusinessLoanBinding(Object dataBindingComponent, View rootView, RelativeLayout firstContainer, RelativeLayout secondContainer) {
        // The third argument reserves one observable slot for updateRegistration in a subclass.
        super(dataBindingComponent, rootView, 1);

        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;

    }

    public static final int layoutId = 0;


    public abstract void setViewModel(@Nullable AlroLiaApplyForBusinessLoanViewModel viewModel);



    @NonNull
    public static ApplyForBusinessLoanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Returns the binding for the inflated root; because nothing is attached, the caller must
        // add the root view to a parent.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_apply_for_business_loan_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
