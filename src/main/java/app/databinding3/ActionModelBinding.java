/*
 * Abstract binding for a layout driven by one GenericIntervention, which is kept in the bindable
 * model field and set through setModel in a subclass. The static inflate builds the layout with
 * the default binding component and returns it typed as this class.
 */
package app.databinding3;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.GenericIntervention;

public abstract class ActionModelBinding extends ViewDataBinding {

    public static final int sNoVariable;

    @Bindable
    public GenericIntervention model;

    public abstract void setModel(@Nullable GenericIntervention genericIntervention);

    static {
        int i = 0;
        sNoVariable = i;
    }

    public ActionModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActionModelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_financial_difficulty_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
