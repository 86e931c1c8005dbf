/*
 * Binds a layout of one form and one select that has no observed data. Its only dirty bit is 2,
 * set by invalidateAll, and executeBindings responds to it by clearing the two views' tags.
 */
package app.databinding9;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di17.PrincipalInstructionsViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;

public final class OpenMaturityOptionsFragmentBindingImpl extends OpenMaturityOptionsFragmentBinding {
   // Bit flags marking which bound values still need to be rebound
   public long dirtyFlags;

   public OpenMaturityOptionsFragmentBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
      // Three slots: 0 is the root ScrollView, 1 the select and 2 the form.
      this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null));
   }

   private OpenMaturityOptionsFragmentBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (SGCellForm)bindings[2], (SGSelect)bindings[1]);
      this.dirtyFlags = -1L;
      this.form.setTag((Object)null);
      this.select.setTag((Object)null);
      ScrollView root = (ScrollView)bindings[0];
      root.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void refresh() {
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only a full invalidation sets bit 2, so after the first pass this does nothing until
      // invalidateAll is called again.
      if ((flags & 2L) != 0L) {
         this.form.setTag((Object)null);
         this.select.setTag((Object)null);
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      if (6 == variableId) {
         PrincipalInstructionsViewModel viewModel = (PrincipalInstructionsViewModel)value;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
