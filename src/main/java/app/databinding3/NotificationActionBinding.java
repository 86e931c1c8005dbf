/*
 * Declares the binding base for the overseas-transfer layout, holding the SendMoneyIntervention
 * model that AlroLiaComposeBinding reads. Subclasses implement setModel and pass their own local
 * field count through the constructor.
 */
package app.databinding3;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.SendMoneyIntervention;

public abstract class NotificationActionBinding extends ViewDataBinding {

    public static final int bindingId = 0;

    @Bindable
    public SendMoneyIntervention model;

    public abstract void setModel(@Nullable SendMoneyIntervention sendMoneyIntervention);

    public NotificationActionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationActionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_overseas_transfer_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
