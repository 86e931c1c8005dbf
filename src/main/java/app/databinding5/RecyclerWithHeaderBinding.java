/*
 * Declares the abstract binding for a dialog picker layout with a title text view and an
 * SGRecyclerView. It also holds a bindable DialogPickerViewLogic model, which getModel returns and
 * subclasses assign through setModel. The static inflate methods inflate R.layout.sg_dialog_picker
 * with the default DataBindingComponent and return the binding created for its root.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cells.DialogPickerViewLogic;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class RecyclerWithHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final SGRecyclerView recyclerView;

  @NonNull
  public final SGTextView titleText;


    @Bindable
    public DialogPickerViewLogic mModel;

    @Nullable
    public DialogPickerViewLogic getModel() {
        return mModel;
    }

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerWithHeaderBinding(Object _bindingComponent, View _root
      , SGTextView titleText
      , SGRecyclerView recyclerView
      ) {
    // Nine local field ids are reserved for observers on the model.
    super(_bindingComponent, _root, 9);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }
  public abstract void setModel(@Nullable DialogPickerViewLogic model);

    @NonNull
    public static RecyclerWithHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_dialog_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }
}
