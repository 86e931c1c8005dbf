/*
 * Declares the view references and the bindable TermSelectionViewModel for a layout made of a
 * section header, a recycler list and a select control. setViewModel and the update logic are left
 * to a subclass such as HeaderListBindingImpl.
 */
package app.databinding9;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di17.TermSelectionViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeader;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class HeaderListBinding extends ViewDataBinding {
   public static final int DEFAULT_STATE = 0;
   @NonNull
   public final SGCellSectionHeader header;
   @NonNull
   public final SGRecyclerView list;
   @NonNull
   public final SGSelect select;
   @Bindable
   public TermSelectionViewModel viewModel;

   public HeaderListBinding(Object component, View root, SGCellSectionHeader header, SGRecyclerView list, SGSelect select) {
      // The third argument tells ViewDataBinding how many observable fields the subclass
      // registers; here there is one, the term model list.
      super(component, root, 1);
      this.header = header;
      this.list = list;
      this.select = select;
   }

   public abstract void setViewModel(@Nullable TermSelectionViewModel viewModel);

   @NonNull
   public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, nz.co.belretro.droidbanking.accountsDrameZa.R.layout.open_choose_term_fragment, null, false);
   }
}
