/*
 * Binds two ObservableBooleans of a MaturityInstructionsViewModel to visibility: principalEnabled
 * drives the selector, and compoundEnabled drives title and description. Each observed field
 * reports through onFieldChange, with bit 1 for principal and bit 2 for compound; setViewModel
 * sets bit 4 and invalidateAll sets bit 8. executeBindings reads and clears the bits and re-reads
 * only the fields that their masks select. Views with an id but no binding expression are located
 * through a static id table.
 */
package app.databinding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.di17.MaturityInstructionsViewModel;
import nz.co.belretro.droidbanking.accountsDrameZa.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class InterestFormBindingImpl extends ThreeFormSelectBinding {
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   // Bit flags marking which bound values still need to be rebound
   public long dirtyFlags;
   @NonNull
   public final SGTextView description;
   @NonNull
   public final SGTextView title;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.interestFragment_shadow, 7);
      viewsWithIds.put(R.id.interestFragment_description, 8);
   }

   public InterestFormBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
      // Nine slots: 0 is the root ScrollView, 1 to 6 are tagged views, and 7 and 8 come from
      // sViewsWithIds.
      this(view, component, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
   }

   private InterestFormBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
      // Following the base constructor's parameter order, slot 2 becomes primaryForm, 4
      // secondaryForm, 3 tertiaryForm and 1 the selector.
      super(component, view, (SGCellForm)bindings[2], (SGCellForm)bindings[4], (SGCellForm)bindings[3], (SGSelect)bindings[1]);
      this.dirtyFlags = -1L;
      SGTextView descriptionView = (SGTextView)bindings[8];
      View shadowView = (View)bindings[7];
      this.primaryForm.setTag((Object)null);
      this.secondaryForm.setTag((Object)null);
      this.tertiaryForm.setTag((Object)null);
      this.selector.setTag((Object)null);
      ScrollView root = (ScrollView)bindings[0];
      root.setTag((Object)null);
      this.title = (SGTextView)bindings[5];
      this.title.setTag((Object)null);
      this.description = (SGTextView)bindings[6];
      this.description.setTag((Object)null);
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

      MaturityInstructionsViewModel viewModel = this.viewModel;
      // Both flags default to false, which is what the views receive when the view model or its
      // field is null.
      boolean principalEnabled = false;
      boolean compoundEnabled = false;
      // 15 is any of the four bits. 13 (bits 1, 4, 8) selects principalEnabled and 14 (bits 2, 4,
      // 8) selects compoundEnabled, so a change to one field leaves the other unread.
      if ((flags & 15L) != 0L) {
         if ((flags & 13L) != 0L) {
            ObservableBoolean principalEnabledField;
            if (viewModel != null) {
               principalEnabledField = viewModel.principalEnabled;
            } else {
               principalEnabledField = null;
            }

            // Registers the current ObservableBoolean as local field 0; its change callbacks set
            // bit 1 via onFieldChange.
            this.updateRegistration(0, principalEnabledField);
            if (principalEnabledField != null) {
               principalEnabled = principalEnabledField.get();
            }
         }

         if ((14L & flags) != 0L) {
            ObservableBoolean compoundEnabledField;
            if (viewModel != null) {
               compoundEnabledField = viewModel.compoundEnabled;
            } else {
               compoundEnabledField = null;
            }

            this.updateRegistration(1, compoundEnabledField);
            if (compoundEnabledField != null) {
               compoundEnabled = compoundEnabledField.get();
            }
         }
      }

      // Bit 8 is set only by invalidateAll, so the three forms' tags are cleared on a full refresh
      // and not on field or view model changes.
      if ((flags & 8L) != 0L) {
         this.primaryForm.setTag((Object)null);
         this.secondaryForm.setTag((Object)null);
         this.tertiaryForm.setTag((Object)null);
      }

      // Example: principalEnabled switching to false gives flags 1. 1 & 13 is nonzero, so the
      // selector receives false; 1 & 14 is zero, so title and description are left alone.
      if ((flags & 13L) != 0L) {
         ViewBindingAdapters.bindVisibility(this.selector, principalEnabled);
      }

      if ((flags & 14L) != 0L) {
         ViewBindingAdapters.bindVisibility(this.title, compoundEnabled);
         ViewBindingAdapters.bindVisibility(this.description, compoundEnabled);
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
         ObservableBoolean principalEnabledField = (ObservableBoolean)object;
         if (fieldId != 0) {
            return false;
         }

         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      case 1:
         ObservableBoolean compoundEnabledField = (ObservableBoolean)object;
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
         this.setViewModel((MaturityInstructionsViewModel)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setViewModel(@Nullable MaturityInstructionsViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }
}
