package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageFeedAllowNotificationsCellModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;

/**
 * Binding base for a single allow button bound to a DigitalMessageFeedAllowNotificationsCellModel.
 * The 0 passed to super reserves no observable slots.
 */
public abstract class AllowNotificationsButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_POSITION = 0;

    @Bindable
    public DigitalMessageFeedAllowNotificationsCellModel viewModel;
    @NonNull
    public final SGSecondaryButtonGo allowButton;

    public AllowNotificationsButtonBinding(Object _bindingComponent, View _root, SGSecondaryButtonGo allowButton) {
        super(_bindingComponent, _root, 0);
        this.allowButton = allowButton;
    }
    public abstract void setViewModel(@Nullable DigitalMessageFeedAllowNotificationsCellModel viewModel);
}
