/*
 * Binds a carousel cell model to its title text and horizontal list, and rebinds only the parts
 * that changed. setModel and the two observable callbacks each OR a bit into dirtyFlags under the
 * instance lock, and setModel requests a rebind. executeBindings later takes those bits and clears
 * them, reads the current model, moves listeners to its current observables and writes the values
 * into the views. The constructor calls invalidateAll so that the first pass binds everything.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerViewHorizontal;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CarouselIndicatorBinding extends CarouselDnCellBinding {

  @Nullable
  public static final SparseIntArray idMap = new SparseIntArray();

  /**
   * Every access after construction synchronizes on this instance, because setModel, the change
   * callbacks and executeBindings all touch it. The constructor's invalidateAll replaces the
   * initial -1 with 0x8.
   */
  public long dirtyFlags = -1L;

  static {
    // The container is found by its id rather than by a binding tag, so this entry tells
    // mapBindings to put it in slot 3 of the four-slot array. Slots 0 to 2 hold the root, the
    // title and the list.
    idMap.put(R.id.carouselIndicatorContainer, 3);
  }

  public CarouselIndicatorBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, idMap));
  }

  private CarouselIndicatorBinding(DataBindingComponent bindingComponent, View rootView, final Object[] data) {
    super(
        bindingComponent,
        rootView,
        ((LinearLayout) data[3]),
        ((SGTextView) data[1]),
        ((SGRecyclerViewHorizontal) data[2])
    );
    this.titleText.setTag(null);
    final LinearLayout root = ((LinearLayout) data[0]);
    root.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x8 is part of both masks 0xd and 0xe, so the next executeBindings runs every section.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 4 is the only one handled here. Any other id returns false to report that
    // nothing was applied.
    if (4 == variableId) {
      setModel((nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable
      nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel model) {
    this.cellModel = model;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // Property listeners for id 4 are notified at once, but the rebind itself is only requested.
    // Several setModel calls made before the rebind runs therefore share one executeBindings pass.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for the title field and 1 for the
    // items list. Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeCellModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeCellModelItems((androidx.databinding.ObservableList) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCellModelTitle(ObservableField<String> CellModelTitle, int fieldId) {
    // fieldId 0 means the observable changed as a whole, for example a set on the field or any
    // mutation of the list. Other ids leave the flags alone and return false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCellModelItems(ObservableList CellModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under one lock. A change that arrives during this pass
    // therefore sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean cellModelTitleIsEmpty = false;
    String cellModelTitleGet = null;
    final SGCellCarouselDnModel cellModel = this.cellModel;
    ObservableField<String> cellModelTitle = null;
    ObservableArrayList cellModelItems = null;

    // Mask 0xd matches a full rebind (0x8), a replaced model (0x4) or a title change (0x1).
    if ((dirtyFlags & 0xdL) != 0) {
            if (cellModel != null) {
              // read cellModel.title
              cellModelTitle = cellModel.title;
            }
            // This runs even when the title is null, so that a listener left on a previous model's
            // title is released.
            updateRegistration(0, cellModelTitle);

            if (cellModelTitle != null) {
              // read cellModel.title.get()
              cellModelTitleGet = cellModelTitle.get();
            }
            // A null title leaves cellModelTitleIsEmpty false, so bindVisibility receives true and
            // the view gets null text. Only a non-null empty string ("" gives isEmpty true) makes
            // it receive false.
            if (cellModelTitleGet != null) {
              // read cellModel.title.get().isEmpty()
              cellModelTitleIsEmpty = cellModelTitleGet.isEmpty();
            }
    }
    // Mask 0xe matches a full rebind, a replaced model or an items change (0x2). A change to the
    // title alone skips the list section.
    if ((dirtyFlags & 0xeL) != 0) {
            if (cellModel != null) {
              // read cellModel.items
              cellModelItems = cellModel.items;
            }
            updateRegistration(1, cellModelItems);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, cellModelTitleGet);
      ViewBindingAdapters.bindVisibility(this.titleText, !cellModelTitleIsEmpty);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, cellModelItems, null);
    }
  }
  /* flag mapping
      flag 0 (0x1L): cellModel.title
      flag 1 (0x2L): cellModel.items
      flag 2 (0x4L): cellModel
      flag 3 (0x8L): null
    flag mapping end*/
}
