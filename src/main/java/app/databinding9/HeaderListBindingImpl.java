/*
 * Keeps the term list of a TermSelectionViewModel shown in an SGRecyclerView. setViewModel sets
 * bit 2, a change to the observed ObservableArrayList sets bit 1 through onFieldChange, and
 * invalidateAll sets bit 4. executeBindings takes and clears those bits. When any bit is set, it
 * re-reads and re-registers the list and hands it to the list view; it clears the header and
 * select tags only on a full refresh.
 */
package app.databinding9;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.di17.TermSelectionViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeader;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class HeaderListBindingImpl extends HeaderListBinding {
   // Bit flags marking which bound values still need to be rebound
   public long dirtyFlags;

   public HeaderListBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
      // Maps the tagged views into four slots: 0 is the root ScrollView, 1 the select, 2 the
      // header and 3 the list, as cast in the private constructor.
      this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, null));
   }

   private HeaderListBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (SGCellSectionHeader)bindings[2], (SGRecyclerView)bindings[3], (SGSelect)bindings[1]);
      this.dirtyFlags = -1L;
      this.header.setTag((Object)null);
      this.list.setTag((Object)null);
      this.select.setTag((Object)null);
      ScrollView root = (ScrollView)bindings[0];
      root.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TermSelectionViewModel viewModel = this.viewModel;
      // 7 combines all three bits, so any recorded change re-reads the list. Example: a list
      // mutation leaves flags at 1; 1 & 7 is nonzero while 1 & 4 is zero, so the list is rebound
      // and the tags are left alone.
      long termModelsFlags = flags & 7L;
      ObservableArrayList<SGCellModel> termModels;
      if (termModelsFlags != 0L) {
         if (viewModel != null) {
            termModels = viewModel.termModels;
         } else {
            termModels = null;
         }

         // Registering at local field 0 moves the observer to the current view model's list; with
         // a null view model the previous list is unregistered and nothing is observed.
         this.updateRegistration(0, termModels);
      } else {
         termModels = null;
      }

      if ((flags & 4L) != 0L) {
         this.header.setTag((Object)null);
         this.select.setTag((Object)null);
      }

      if (termModelsFlags != 0L) {
         // With no view model, termModels is null and is still passed to the adapter.
         ViewBindingAdapters.bindFlexiDataSource(this.list, termModels, null);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId == 0) {
         ObservableArrayList termModels = (ObservableArrayList)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      // Variable id 6 is the only one accepted, and it is routed to setViewModel.
      if (6 == variableId) {
         this.setViewModel((TermSelectionViewModel)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setViewModel(@Nullable TermSelectionViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }
}
