/*
 * Abstract binding that exposes one root container and a bindable travel-notice model, which
 * subclasses apply in setViewModel; inflate builds the travel-notice layout without a parent.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.model.TravelNoticeIntervention;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootContainer;


    @Bindable
    public TravelNoticeIntervention viewModel;


    public ButtonBarBinding(Object dataBindingComponent, View rootView, RelativeLayout rootContainer) {
        // No observable slots are reserved, so this binding tracks no observable fields of its
        // own.
        super(dataBindingComponent, rootView, 0);

        this.rootContainer = rootContainer;

    }

    public static final int layoutId = 0;

    public abstract void setViewModel(@Nullable TravelNoticeIntervention viewModel);

    @NonNull
    public static ButtonBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent and false for attaching, so the returned root is still detached.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.contact.R.layout.secure_messages_travel_notice_activity, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
