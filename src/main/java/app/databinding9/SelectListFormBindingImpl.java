/*
 * Binds a TermDepositNorleLorViewModel to a screen that switches between two LinearLayouts, fills
 * a recycler list and feeds a form model. A Boolean LiveData picks which layout shows, an
 * ObservableArrayList of cell models feeds the list, and a plain formModel field goes into the
 * form. Bit 1 is the LiveData, 2 the list, 4 setViewModel and 8 invalidateAll. executeBindings
 * consumes these bits and touches only the views whose mask matches.
 */
package app.databinding9;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding2.ViewBindingAdapters;
import app.termdeposit.TermDepositNorleLorViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeader;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class SelectListFormBindingImpl extends SelectListBinding {
   // Bit flags marking which bound values still need to be rebound
   public long dirtyFlags;
   @NonNull
   public final SGCellForm form;
   @NonNull
   public final LinearLayout defaultLayout;
   @NonNull
   public final LinearLayout alternateLayout;

   public SelectListFormBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
      // Seven slots: 0 is the root ScrollView, 1 defaultLayout, 2 form, 3 alternateLayout, 4
      // select, 5 header and 6 list.
      this(view, component, ViewDataBinding.mapBindings(component, view, 7, null, null));
   }

   private SelectListFormBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (SGCellSectionHeader)bindings[5], (SGRecyclerView)bindings[6], (SGSelect)bindings[4]);
      this.dirtyFlags = -1L;
      this.header.setTag((Object)null);
      this.list.setTag((Object)null);
      this.select.setTag((Object)null);
      ScrollView root = (ScrollView)bindings[0];
      root.setTag((Object)null);
      LinearLayout defaultLayout = (LinearLayout)bindings[1];
      this.defaultLayout = defaultLayout;
      defaultLayout.setTag((Object)null);
      SGCellForm form = (SGCellForm)bindings[2];
      this.form = form;
      form.setTag((Object)null);
      LinearLayout alternateLayout = (LinearLayout)bindings[3];
      this.alternateLayout = alternateLayout;
      alternateLayout.setTag((Object)null);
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

      TermDepositNorleLorViewModel viewModel = this.viewModel;
      boolean alternateVisible = false;
      boolean defaultVisible;
      SGCellFormModel formModel;
      ObservableArrayList<SGCellModel> cellModels;
      // 15 is any bit. 13 (1, 4, 8) drives the layout switch and 14 (2, 4, 8) the list. 12 (4, 8)
      // drives the form model, a plain field that is re-read only on a view model change or a full
      // refresh.
      if ((flags & 15L) != 0L) {
         if ((flags & 13L) != 0L) {
            LiveData alternateVisibleLive;
            if (viewModel != null) {
               alternateVisibleLive = viewModel.getRateListVisible();
            } else {
               alternateVisibleLive = null;
            }

            // Registers the LiveData as local field 0 so later value changes set bit 1 through
            // onFieldChange.
            this.updateLiveDataRegistration(0, alternateVisibleLive);
            // A missing view model, a missing LiveData or a null value all unbox to false.
            // Example: a value of true gives alternateVisible true and defaultVisible false; a
            // null value gives false and true, so exactly one of the two layouts is shown.
            alternateVisible = ViewDataBinding.safeUnbox(alternateVisibleLive != null ? (Boolean)alternateVisibleLive.getValue() : null);
            defaultVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!alternateVisible));
         } else {
            defaultVisible = false;
         }

         formModel = (flags & 12L) != 0L && viewModel != null ? viewModel.formModel : null;
         if ((flags & 14L) != 0L) {
            if (viewModel != null) {
               cellModels = viewModel.getCells();
            } else {
               cellModels = null;
            }

            // Registers the cell list as local field 1; adding or removing cells sets bit 2, and
            // since 2 matches only mask 14, only the list is rebound.
            this.updateRegistration(1, cellModels);
         } else {
            cellModels = null;
         }
      } else {
         defaultVisible = false;
         cellModels = null;
         formModel = null;
      }

      // Bit 8 comes only from invalidateAll, so the header and select tags are cleared on a full
      // refresh only.
      if ((flags & 8L) != 0L) {
         this.header.setTag((Object)null);
         this.select.setTag((Object)null);
      }

      if ((flags & 14L) != 0L) {
         ViewBindingAdapters.bindFlexiDataSource(this.list, cellModels, null);
      }

      if ((flags & 13L) != 0L) {
         ViewBindingAdapters.bindVisibility(this.defaultLayout, defaultVisible);
         ViewBindingAdapters.bindVisibility(this.alternateLayout, alternateVisible);
      }

      if ((flags & 12L) != 0L) {
         this.form.setFormModel(formModel);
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
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         LiveData alternateVisibleLive = (LiveData)object;
         if (fieldId != 0) {
            return false;
         }

         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      case 1:
         ObservableArrayList cellModels = (ObservableArrayList)object;
         if (fieldId != 0) {
            return false;
         }

         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      default:
         return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      if (6 == variableId) {
         this.setViewModel((TermDepositNorleLorViewModel)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setViewModel(@Nullable TermDepositNorleLorViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }
}
