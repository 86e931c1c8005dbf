/*
 * Abstract binding pairing a title text view and a list recycler view with the bindable
 * AccountTypeSelectionViewLogic mModel, which setModel, implemented by a subclass, takes.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import accountflow.AccountTypeSelectionViewLogic;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class TextRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final SGTextView title;

  @NonNull
  public final SGRecyclerView list;

  @Bindable
  public AccountTypeSelectionViewLogic mModel;

  public TextRecyclerBinding(Object _bindingComponent, View _root,
      SGTextView title, SGRecyclerView list) {
    // 3 is the superclass's local observable-field count; title and list are stored exactly as
    // passed.
    super(_bindingComponent, _root, 3);
    this.title = title;
    this.list = list;
  }

  public abstract void setModel(@Nullable AccountTypeSelectionViewLogic model);
}
