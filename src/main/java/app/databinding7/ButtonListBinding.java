/*
 * Holds the action button and item list of a layout, plus a bindable
 * ManageDocumentsConfirmViewModel. A generated subclass implements setModel and the binding logic
 * that moves model values into these views.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alert.ManageDocumentsConfirmViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {

  @NonNull
  public final SGPrimaryButtonAction actionButton;
  @NonNull
  public final SGRecyclerView itemList;
  @Bindable
  public ManageDocumentsConfirmViewModel model;

  public ButtonListBinding(Object _bindingComponent, View _root, SGRecyclerView itemList, SGPrimaryButtonAction actionButton) {
    // The 2 reserves that many observable-listener slots for the subclass to register model fields
    // in.
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  public abstract void setModel(@Nullable ManageDocumentsConfirmViewModel model);
}
