/*
 * Holds the picker screen's bindable logic object and final references to its root layout, title
 * text, list and search cell, which a concrete subclass supplies after mapping the inflated views.
 * Callers get an instance from inflate on the picker layout, then hand in the logic through
 * setModel. setModel is abstract, so the subclass decides how the views refresh.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearch;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CellPickerBinding extends ViewDataBinding {

  @Bindable
  public SGCellPickerViewLogic pickerLogic;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGRecyclerView recyclerView;

  @NonNull
  public final SGCellSearch searchView;

  public CellPickerBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout,
      SGTextView titleText, SGRecyclerView recyclerView, SGCellSearch searchView) {
    // Three observable-registration slots are reserved, so the subclass can register listeners
    // with local field ids 0 to 2.
    super(_bindingComponent, _root, 3);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  public abstract void setModel(@Nullable SGCellPickerViewLogic pickerLogic);

  public static final int layoutId = 0;

    @NonNull
    public static CellPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The data binding runtime inflates the picker layout and builds the binding class
        // registered for it. root and attachToRoot keep their LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_picker_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
