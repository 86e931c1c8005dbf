/*
 * Binds a TermDepositChangeViewModel to a scrolling form. An error message LiveData sets the label
 * text, a progress LiveData toggles the hint, and a confirmation LiveData toggles descriptionText
 * and leftForm. The view model's two form models go into leftForm and rightForm. setViewModel and
 * onFieldChange each record a change as a bit in dirtyFlags; executeBindings later takes and
 * clears those bits and refreshes only the views whose mask matches. Bits 1, 2 and 4 belong to the
 * three LiveData sources, 8 to the view model and 16 to a full invalidation.
 */
package app.databinding9;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding2.ViewBindingAdapters;
import app.termdeposit.TermDepositChangeViewModel;
import kotlin.Pair;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class DetailsFormBindingImpl extends FormTextBinding {
   // Bit flags marking which bound values still need to be rebound
   public long dirtyFlags;
   @NonNull
   public final SGTextView hint;
   @NonNull
   public final SGTextView label;

   public DetailsFormBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
      // mapBindings walks the inflated tree and collects the tagged views into an array of six
      // slots, which the private constructor casts by index; slot 0 is the root ScrollView.
      this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, null));
   }

   private DetailsFormBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (SGTextView)bindings[4], (SGCellForm)bindings[5], (SGCellForm)bindings[2]);
      this.dirtyFlags = -1L;
      this.descriptionText.setTag((Object)null);
      ScrollView root = (ScrollView)bindings[0];
      root.setTag((Object)null);
      this.label = (SGTextView)bindings[1];
      this.label.setTag((Object)null);
      this.hint = (SGTextView)bindings[3];
      this.hint.setTag((Object)null);
      this.leftForm.setTag((Object)null);
      this.rightForm.setTag((Object)null);
      // Registers this binding on the root view so it can later be looked up from that view.
      this.setRootTag(view);
      // Schedules the first binding pass; invalidateAll replaces the -1 set above with the
      // full-refresh bit 16 alone.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      // The flags are copied and cleared under the lock, so a change reported while this pass runs
      // sets fresh bits for the next pass instead of being wiped.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TermDepositChangeViewModel viewModel = this.viewModel;
      SGCellFormModel accountFormModel;
      SGCellFormModel amountFormModel;
      String errorMessage;
      boolean confirmationVisible;
      boolean progressVisible;
      // 31 covers all five bits; when none is set, every value keeps its null or false default,
      // and no later mask matches, so no view is touched.
      if ((flags & 31L) != 0L) {
         // The form models are plain fields, not observed, so they are re-read only when the view
         // model changes (8) or on a full refresh (16).
         if ((flags & 24L) != 0L && viewModel != null) {
            accountFormModel = viewModel.accountFormModel;
            amountFormModel = viewModel.amountFormModel;
         } else {
            accountFormModel = null;
            amountFormModel = null;
         }

         if ((flags & 25L) != 0L) {
            LiveData errorMessageLive;
            if (viewModel != null) {
               errorMessageLive = viewModel.getErrorMessageLiveData();
            } else {
               errorMessageLive = null;
            }

            // Re-registering on each pass moves the observer from any previous view model's
            // LiveData to the current one; its changes come back through onFieldChange as local
            // field 0, setting bit 1.
            this.updateLiveDataRegistration(0, errorMessageLive);
            if (errorMessageLive != null) {
               errorMessage = (String)errorMessageLive.getValue();
            } else {
               errorMessage = null;
            }
         } else {
            errorMessage = null;
         }

         // Starts true and is cleared below unless the confirmation LiveData holds a non-null
         // Pair; the Pair's contents are not inspected.
         confirmationVisible = true;

         if ((flags & 26L) != 0L) {
            LiveData progressVisibleLive;
            if (viewModel != null) {
               progressVisibleLive = viewModel.getProgressVisibleLiveData();
            } else {
               progressVisibleLive = null;
            }

            this.updateLiveDataRegistration(1, progressVisibleLive);
            Boolean progressValue;
            if (progressVisibleLive != null) {
               progressValue = (Boolean)progressVisibleLive.getValue();
            } else {
               progressValue = null;
            }

            // safeUnbox turns a null Boolean into false, so the hint's visibility binding receives
            // false until the LiveData holds true.
            progressVisible = ViewDataBinding.safeUnbox(progressValue);
         } else {
            progressVisible = false;
         }

         if ((flags & 28L) != 0L) {
            LiveData confirmationLive;
            if (viewModel != null) {
               confirmationLive = viewModel.getConfirmationLiveData();
            } else {
               confirmationLive = null;
            }

            this.updateLiveDataRegistration(2, confirmationLive);
            Pair confirmation;
            if (confirmationLive != null) {
               confirmation = (Pair)confirmationLive.getValue();
            } else {
               confirmation = null;
            }

            // Example: with a view model whose confirmation LiveData holds null,
            // confirmationVisible ends false, and descriptionText and leftForm both receive false
            // below.
            if (confirmation == null) {
               confirmationVisible = false;
            }
         } else {
            confirmationVisible = false;
         }
      } else {
         accountFormModel = null;
         amountFormModel = null;
         errorMessage = null;
         progressVisible = false;
         confirmationVisible = false;
      }

      // Each view update below uses the same mask as the value it needs. A change to one LiveData,
      // for example bit 2 for progress, gives flags 2, which matches only mask 26, so only the
      // hint is refreshed.
      if ((flags & 28L) != 0L) {
         ViewBindingAdapters.bindVisibility(this.descriptionText, confirmationVisible);
         ViewBindingAdapters.bindVisibility(this.leftForm, confirmationVisible);
      }

      if ((flags & 25L) != 0L) {
         TextViewBindingAdapter.setText(this.label, errorMessage);
      }

      if ((flags & 26L) != 0L) {
         ViewBindingAdapters.bindVisibility(this.hint, progressVisible);
      }

      if ((flags & 24L) != 0L) {
         this.leftForm.setFormModel(accountFormModel);
         this.rightForm.setFormModel(amountFormModel);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      // True while any dirty bit is set, that is, while a change has been recorded but
      // executeBindings has not yet consumed it.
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
         // Replaces any pending bits with 16 alone; every mask in executeBindings includes 16, so
         // the next pass recomputes and pushes every value.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         LiveData errorMessageLive = (LiveData)object;
         if (fieldId != 0) {
            return false;
         }

         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      case 1:
         LiveData progressVisibleLive = (LiveData)object;
         if (fieldId != 0) {
            return false;
         }

         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      case 2:
         LiveData confirmationLive = (LiveData)object;
         if (fieldId != 0) {
            return false;
         }

         synchronized(this) {
            this.dirtyFlags |= 4L;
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
         this.setViewModel((TermDepositChangeViewModel)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setViewModel(@Nullable TermDepositChangeViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }
}
