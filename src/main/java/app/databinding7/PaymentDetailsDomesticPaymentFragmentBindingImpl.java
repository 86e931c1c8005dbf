/*
 * Binds a domestic payment details form to a PaymentDetailsDomesticViewLogic. setPaymentModel
 * stores the model. executeBindings gives each of three SGCellFormDn views its form model from the
 * model's cells, and shows or hides the third by an observed expanded flag. onFieldChange marks
 * that flag dirty when it changes. mDirtyFlags holds bit 1 for the expanded flag, 2 for a new
 * model and 4 for a full refresh.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsDomesticViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class PaymentDetailsDomesticPaymentFragmentBindingImpl extends PaymentDetailsDomesticPaymentFragmentBinding {
   public long mDirtyFlags;
   /**
    * Held by this class because only slots 1 and 2 are passed to the superclass; its visibility
    * follows the expanded flag.
    */
   @NonNull
   public final SGCellFormDn thirdForm;

   public PaymentDetailsDomesticPaymentFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
      // Four slots: the root LinearLayout and the three form cells.
      this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
   }

   // Receives the views already mapped from the layout, so they can be handed to the superclass.
   private PaymentDetailsDomesticPaymentFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (SGCellFormDn)bindings[1], (SGCellFormDn)bindings[2]);
      this.mDirtyFlags = -1L;
      this.firstFormCell.setTag((Object)null);
      this.secondFormCell.setTag((Object)null);
      ((LinearLayout)bindings[0]).setTag((Object)null);
      this.thirdForm = (SGCellFormDn)bindings[3];
      this.thirdForm.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Bit 2 makes the next pass reload all three form models and the expanded flag. Property id 5
    * is the one setVariable accepts.
    */
   @Override
   public final void setPaymentModel(@Nullable PaymentDetailsDomesticViewLogic paymentModel) {
      this.paymentModel = paymentModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(5);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PaymentDetailsDomesticViewLogic viewModel = this.paymentModel;
      // 7 = 4+2+1, so the expanded flag is re-read on any change. For example, a flag change alone
      // gives 1, which passes this mask but not mask 6, which is used for the form models.
      long visibilityDirty = 7L & dirtyFlags;
      boolean thirdVisible = false;
      SGCellFormModel firstModel = null;
      SGCellFormModel secondModel;
      SGCellFormModel thirdModel;
      if(visibilityDirty != 0L) {
         PaymentDetailsDomesticViewLogic.DomesticFormCells formCells;
         if(viewModel != null) {
            formCells = viewModel.cells;
         } else {
            formCells = null;
         }

         ObservableBoolean thirdVisibleField;
         if(formCells != null) {
            thirdVisibleField = formCells.isExpanded;
         } else {
            thirdVisibleField = null;
         }

         this.updateRegistration(0, thirdVisibleField);
         if(thirdVisibleField != null) {
            thirdVisible = thirdVisibleField.get();
         }

         // Form models are read only for a new model or a full refresh. When only the expanded
         // flag changed, they stay null but are not applied, since mask 6 below fails as well.
         if((dirtyFlags & 6L) != 0L && formCells != null) {
            thirdModel = formCells.thirdFormCell;
            firstModel = formCells.firstFormCell;
            secondModel = formCells.secondFormCell;
         } else {
            secondModel = null;
            thirdModel = null;
         }
      } else {
         secondModel = null;
         thirdModel = null;
      }

      if((dirtyFlags & 6L) != 0L) {
         this.firstFormCell.setFormModel(firstModel);
         this.secondFormCell.setFormModel(secondModel);
         this.thirdForm.setFormModel(thirdModel);
      }

      if(visibilityDirty != 0L) {
         // Only the third cell's visibility is bound; the first two cells have no visibility
         // binding.
         ViewBindingAdapters.bindVisibility(this.thirdForm, thirdVisible);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   /**
    * Only local id 0, the expanded flag, is observed. Property id 0 sets bit 1; anything else
    * returns false.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if(localFieldId != 0) {
         return false;
      }

      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   /**
    * Handles only variable id 5, which is passed to setPaymentModel.
    */
   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if(5 == variableId) {
         this.setPaymentModel((PaymentDetailsDomesticViewLogic)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
