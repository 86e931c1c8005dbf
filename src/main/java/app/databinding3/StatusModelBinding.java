/*
 * Subclasses choose the observable slot count and implement setModel. inflate builds the top-up
 * layout resource with no parent, through the default binding component.
 */
package app.databinding3;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.EldaRexIntervention;

/**
 * Base for layouts whose only variable is a EldaRexIntervention, held in model.
 */
public abstract class StatusModelBinding extends ViewDataBinding {

    @Bindable
    public EldaRexIntervention model;
    public static final int sNoVariable;


    public abstract void setModel(@Nullable EldaRexIntervention eldaRexIntervention);

    static {
        int i = 0;
        sNoVariable = i;
    }

    /**
     * localFieldCount passes straight to ViewDataBinding and sets how many observables a subclass
     * may register.
     */
    public StatusModelBinding(Object object, View view, int localFieldCount) {
        super(object, view, localFieldCount);
    }


    @NonNull
    public static StatusModelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_home_loans_top_up_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
