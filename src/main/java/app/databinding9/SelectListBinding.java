/*
 * Declares the views and the bindable view model that a concrete subclass such as
 * SelectListFormBindingImpl binds; the subclass supplies setViewModel and the update logic.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.termdeposit.TermDepositNorleLorViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeader;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

/**
 * Base binding for a header, a list and a select control, with a
 * TermDepositNorleLorViewModel.
 */
public abstract class SelectListBinding extends ViewDataBinding {
   public static final int DEFAULT_STATE = 0;
   @NonNull
   public final SGCellSectionHeader header;
   @NonNull
   public final SGRecyclerView list;
   @NonNull
   public final SGSelect select;
   @Bindable
   public TermDepositNorleLorViewModel viewModel;

   public SelectListBinding(Object component, View root, SGCellSectionHeader header, SGRecyclerView list, SGSelect select) {
      // Two observable slots are reserved; the subclass shown uses them for the LiveData from
      // getRateListVisible and the list from getCells.
      super(component, root, 2);
      this.header = header;
      this.list = list;
      this.select = select;
   }

   public abstract void setViewModel(@Nullable TermDepositNorleLorViewModel viewModel);
}
