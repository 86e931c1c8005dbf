/*
 * Abstract binding for the digital_message_subscription_item layout. It holds the left and right
 * icons and the title text of a subscription row, plus a bindable
 * DigitalMessageSubscriptionItemModel. A subclass implements setModel and the view updates.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SubscriptionItemBinding extends ViewDataBinding {
  public final static int DEFAULT_VARIANT = 0;
  // views
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final SGTextView titleView;
  // variables
  @Bindable
  public DigitalMessageSubscriptionItemModel model;
  public SubscriptionItemBinding(Object bindingComponent, View root, ImageView leftIcon, ImageView rightIcon, SGTextView titleView) {
    // Reserves six field slots for the observables that the subclass registers.
    super(bindingComponent, root, 6);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
  }
  public abstract void setModel(@Nullable DigitalMessageSubscriptionItemModel model);

    @androidx.annotation.NonNull
    public static SubscriptionItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the row layout with the default binding component; when attachToRoot is false,
        // root only supplies layout parameters.
        return ViewDataBinding.<SubscriptionItemBinding>inflateInternal(inflater,
                nz.co.belretro.droidbanking.notifications.R.layout.digital_message_subscription_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
