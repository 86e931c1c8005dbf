package app.databinding3;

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


    /**
     * Concrete bindings must store the value in model themselves.
     */
    public abstract void setModel(@Nullable EldaRexIntervention eldaRexIntervention);

    static {
        int i = 0;
        sNoVariable = i;
    }

    public StatusModelBinding(Object object, View view, int localFieldCount) {
        super(object, view, localFieldCount);
    }

}
