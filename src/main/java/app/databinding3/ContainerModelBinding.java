/*
 * Abstract binding that exposes a RelativeLayout container and a bindable SimpleIntervention
 * model, with setModel left to a subclass. Its inflate builds the layout unattached, using the
 * default binding component.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.SimpleIntervention;

public abstract class ContainerModelBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @Bindable
    public SimpleIntervention model;
    public static final int sNoVariable;

    public abstract void setModel(@Nullable SimpleIntervention simpleIntervention);

    static {

        int i = 0;
        sNoVariable = i;
    }

    /**
     * The last argument becomes the binding component and no observable slots are reserved, so no
     * observable fields can be tracked through this constructor.
     */
    public ContainerModelBinding(View view, RelativeLayout container, Object object) {
        super(object, view, 0);
        this.container = container;
    }

    @NonNull
    public static ContainerModelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_general_business_enquiry_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
