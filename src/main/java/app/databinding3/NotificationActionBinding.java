package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.SendMoneyIntervention;

public abstract class NotificationActionBinding extends ViewDataBinding {

    public static final int bindingId = 0;

    @Bindable
    public SendMoneyIntervention model;

    /**
     * Subclasses store the model and then request a rebind.
     */
    public abstract void setModel(@Nullable SendMoneyIntervention sendMoneyIntervention);

    /**
     * The int goes straight to ViewDataBinding as the count of observed-field slots.
     */
    public NotificationActionBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
