/*
 * Declares the binding for a mandatory header cell. Subclasses implement setModel, which keeps the
 * model in mModel, and getModel reads it back. The static inflate method builds the binding from
 * the header cell layout using the default binding component, and attaches it to root only when
 * attachToRoot is true.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MandatoryHeaderCellBinding extends ViewDataBinding {
    public final static int NO_VALUE = 0;


    /**
     * The local field count is the number of observable slots the subclass registers; the
     * implementation below passes 2.
     */
    public MandatoryHeaderCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    public abstract void setModel(@Nullable nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageYourNotificationsMandatoryHeaderCellModel model);



    @Bindable
    public nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageYourNotificationsMandatoryHeaderCellModel mModel;


    @androidx.annotation.NonNull
    public static MandatoryHeaderCellBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MandatoryHeaderCellBinding>inflateInternal(inflater,
                nz.co.belretro.droidbanking.notifications.R.layout.digital_message_your_notifications_mandatory_header_cell, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.Nullable
    public nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageYourNotificationsMandatoryHeaderCellModel getModel() {
        return mModel;
    }
}
