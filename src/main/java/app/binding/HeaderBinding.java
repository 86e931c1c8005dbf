/*
 * Abstract data-binding class for the feed settings header cell. It holds the bindable header cell
 * model and inflates the layout digital_message_feed_settings_header_cell; a subclass supplies
 * setModel and the actual view updates.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedSettingsHeaderCellModel;

public abstract class HeaderBinding extends ViewDataBinding {
  public final static int DEFAULT_VARIANT = 0;
  // variables
  @Bindable
  public DigitalMessageFeedSettingsHeaderCellModel model;
  public HeaderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setModel(@Nullable DigitalMessageFeedSettingsHeaderCellModel model);

    /**
     * Inflates the header cell layout through the default binding component. When attachToRoot is
     * true the new view is added to root; otherwise root only supplies layout parameters.
     */
    @androidx.annotation.NonNull
    public static HeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HeaderBinding>inflateInternal(inflater,
                nz.co.belretro.droidbanking.notifications.R.layout.digital_message_feed_settings_header_cell, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
