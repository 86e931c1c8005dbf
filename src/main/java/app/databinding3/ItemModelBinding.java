/*
 * Subclasses pick the observable slot count and implement setModel. inflate builds the
 * apply-or-move layout resource with no parent, using the default binding component.
 */
package app.databinding3;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.EldaRexApplyOrMoveIntervention;

/**
 * Base for layouts whose only variable is a EldaRexApplyOrMoveIntervention, held in model.
 */
public abstract class ItemModelBinding extends ViewDataBinding {
    public static final int sNoVariable;

    @Bindable
    public EldaRexApplyOrMoveIntervention model;

    public abstract void setModel(@Nullable EldaRexApplyOrMoveIntervention eldaRexApplyOrMoveIntervention);

    static {
        int i = 0;
        sNoVariable = i;
    }

    /**
     * localFieldCount goes unchanged to ViewDataBinding and fixes how many observables a subclass
     * can register.
     */
    public ItemModelBinding(Object object, View view, int localFieldCount) {
        super(object, view, localFieldCount);
    }

    @NonNull
    public static ItemModelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // attachToRoot is false, so the returned root view still has to be added to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_home_loans_apply_or_move_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
