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
  /**
   * localFieldCount is the number of observed fields. HeaderBindingImpl passes 3: isExpanded,
   * headerTitle and headerSubtitle.
   */
  public HeaderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setModel(@Nullable DigitalMessageFeedSettingsHeaderCellModel model);
}
