/*
 * Abstract binding for a layout with an SGRecyclerView that exposes a bindable
 * DigitalMessageFeedSettingsViewModel. Two field slots are reserved for the observed loading flag
 * and item list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notifications.feedsettings.DigitalMessageFeedSettingsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class StatusRecyclerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final SGRecyclerView recyclerView;
  // variables
  @Bindable
  public DigitalMessageFeedSettingsViewModel model;
  public StatusRecyclerBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
    super(bindingComponent, root, 2);
    this.recyclerView = recyclerView;
  }
  public abstract void setModel(@Nullable DigitalMessageFeedSettingsViewModel model);
}
