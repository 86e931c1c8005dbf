/*
 * Abstract binding holding a menu recycler view and the bindable FenleToNavMenuPresenter mModel,
 * which setModel, implemented by a subclass, takes.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.secondfactor.menu.FenleToNavMenuPresenter;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerModelBinding extends ViewDataBinding {

  @NonNull
  public final SGRecyclerView menuRecyclerView;

  @Bindable
  public FenleToNavMenuPresenter mModel;

  public RecyclerModelBinding(Object _bindingComponent, View _root,
      SGRecyclerView menuRecyclerView) {
    // 3 is passed as the superclass's local observable-field count, and the recycler view is
    // stored as given.
    super(_bindingComponent, _root, 3);
    this.menuRecyclerView = menuRecyclerView;
  }

  public abstract void setModel(@Nullable FenleToNavMenuPresenter model);
}
