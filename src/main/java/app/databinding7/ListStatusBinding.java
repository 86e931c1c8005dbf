/*
 * Gives typed access to three views and a bindable model for a generated subclass. That subclass
 * implements setModel and decides how model values reach the close button, the list and the status
 * panel.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import obsanix.ObsaNixViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Close button, item list and status panel, bound to an ObsaNixViewModel.
 */
public abstract class ListStatusBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final SGRecyclerView itemList;
  @NonNull
  public final SGStatusPanel statusPanel;
  @Bindable
  public ObsaNixViewModel model;

  public ListStatusBinding(Object _bindingComponent, View _root, ImageButton closeButton, SGRecyclerView itemList, SGStatusPanel statusPanel) {
    // Reserves eight observable-listener slots for the subclass to register model fields in.
    super(_bindingComponent, _root, 8);
    this.closeButton = closeButton;
    this.itemList = itemList;
    this.statusPanel = statusPanel;
  }

  /**
   * Implemented by the generated subclass; null is accepted, per the annotation.
   */
  public abstract void setModel(@Nullable ObsaNixViewModel model);
}
