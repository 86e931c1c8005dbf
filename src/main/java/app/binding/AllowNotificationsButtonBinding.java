/*
 * Declares the binding for the allow-notifications button cell. It holds a bindable
 * DigitalMessageFeedAllowNotificationsCellModel and the SGSecondaryButtonGo view, and leaves
 * setViewModel to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageFeedAllowNotificationsCellModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;

public abstract class AllowNotificationsButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_POSITION = 0;

    @Bindable
    public DigitalMessageFeedAllowNotificationsCellModel viewModel;
    @NonNull
    public final SGSecondaryButtonGo allowButton;

    public AllowNotificationsButtonBinding(Object _bindingComponent, View _root, SGSecondaryButtonGo allowButton) {
        // Zero observable slots, so no field of the cell model is watched for changes.
        super(_bindingComponent, _root, 0);
        this.allowButton = allowButton;
    }
    public abstract void setViewModel(@Nullable DigitalMessageFeedAllowNotificationsCellModel viewModel);

    @androidx.annotation.NonNull
    public static AllowNotificationsButtonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflate builds the view from the digital_message_feed_allow_notifications layout with
        // the default binding component. The data binding library returns the binding instance
        // that matches that layout.
        return ViewDataBinding.<AllowNotificationsButtonBinding>inflateInternal(inflater,
                nz.co.belretro.droidbanking.notifications.R.layout.digital_message_feed_allow_notifications, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
