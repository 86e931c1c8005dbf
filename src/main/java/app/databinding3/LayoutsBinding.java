/*
 * Declares the binding base for the small-business support layout: three RelativeLayouts named
 * top, middle and bottom, plus a SimpleSecureMessageIntervention model whose setter subclasses
 * provide.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.SimpleSecureMessageIntervention;

public abstract class LayoutsBinding extends ViewDataBinding {

    public static final int bindingId = 0;

    @Bindable
    public SimpleSecureMessageIntervention model;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final RelativeLayout topLayout;

    public abstract void setModel(@Nullable SimpleSecureMessageIntervention simpleSecureMessageIntervention);

    public LayoutsBinding(Object bindingComponent, View root, RelativeLayout topLayout, RelativeLayout middleLayout, RelativeLayout bottomLayout) {
        // Passes zero local fields, so this base watches no observable inside the model.
        super(bindingComponent, root, 0);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static LayoutsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not added to any
        // hierarchy, and the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_small_business_support_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
