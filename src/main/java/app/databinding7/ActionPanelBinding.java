/*
 * Binds a tax residency status screen to a TaxResidencyViewModel. setStatusModel stores the model
 * and marks it dirty. executeBindings later reads the model's state and pushes loading, visibility
 * and text values onto the mapped views. onFieldChange marks one bit per observed field, so only
 * the views that depend on that field are refreshed. Two PositionClickListener instances route
 * button clicks back into select, which forwards them to the model. mDirtyFlags is the state these
 * methods share, and it is read and reset under the object's lock.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountopening.ui.PositionClickListener;
import app.addresslookup.TaxResidencyViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ActionPanelBinding extends StatusPanelBinding implements PositionClickListener.PositionCallback {
   /**
    * Bit set of pending refreshes. Bits 1, 2, 4, 8 and 16 stand for the observed loading,
    * show-form, show-details, sub-text and residency-details fields (local ids 0 to 4). Bit 32
    * marks a new status model and bit 64 a full refresh.
    */
   public long mDirtyFlags;
   @Nullable
   public final PositionClickListener callback2;
   @Nullable
   public final PositionClickListener callback1;
   @NonNull
   public final SGPrimaryButtonAction mboundView10;
   @NonNull
   public final LinearLayout mboundView2;
   @NonNull
   public final View mboundView3;
   @NonNull
   public final SGTextView mboundView4;
   @NonNull
   public final View mboundView5;
   @NonNull
   public final LinearLayout mboundView6;
   @NonNull
   public final SGBorderlessButtonAction mboundView7;
   @NonNull
   public final LinearLayout mboundView8;
   @NonNull
   public final ImageView mboundView9;
   @NonNull
   public final SGTextView secondRateText;

   public ActionPanelBinding(@NonNull View root, @Nullable DataBindingComponent component) {
      // Collects the layout's views into a 12-slot array, which the private constructor then casts
      // by index.
      this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, null));
   }

   // Receives the views already mapped from the layout, so they can be handed to the superclass.
   private ActionPanelBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (SGStatusPanel)bindings[1]);
      // Every bit is set here until invalidateAll at the end of the constructor replaces the value
      // with 64.
      this.mDirtyFlags = -1L;
      ((ScrollView)bindings[0]).setTag((Object)null);
      this.mboundView10 = (SGPrimaryButtonAction)bindings[10];
      // Clearing each tag removes the marker the layout used to locate the view, now that the view
      // is held in a field.
      this.mboundView10.setTag((Object)null);
      this.secondRateText = (SGTextView)bindings[11];
      this.secondRateText.setTag((Object)null);
      this.mboundView2 = (LinearLayout)bindings[2];
      this.mboundView2.setTag((Object)null);
      this.mboundView3 = (View)bindings[3];
      this.mboundView3.setTag((Object)null);
      this.mboundView4 = (SGTextView)bindings[4];
      this.mboundView4.setTag((Object)null);
      this.mboundView5 = (View)bindings[5];
      this.mboundView5.setTag((Object)null);
      this.mboundView6 = (LinearLayout)bindings[6];
      this.mboundView6.setTag((Object)null);
      this.mboundView7 = (SGBorderlessButtonAction)bindings[7];
      this.mboundView7.setTag((Object)null);
      this.mboundView8 = (LinearLayout)bindings[8];
      this.mboundView8.setTag((Object)null);
      this.mboundView9 = (ImageView)bindings[9];
      this.mboundView9.setTag((Object)null);
      this.statusPanel.setTag((Object)null);
      // Stores this binding on the root view so it can be found from that view later.
      this.setRootTag(root);
      // The number given to each listener is the position select receives when its view is
      // clicked.
      this.callback2 = new PositionClickListener(this, 2);
      this.callback1 = new PositionClickListener(this, 1);
      // Schedules the first binding pass with only the full-refresh bit set.
      this.invalidateAll();
   }

   /**
    * Click target for both listeners: positions 1 and 2 each launch the tax residency form. A
    * click that arrives before a model is set does nothing.
    */
   @Override
   public final void select(int position) {
      TaxResidencyViewModel viewModel;
      switch(position) {
      case 1:
         viewModel = this.statusModel;
         if(viewModel != null) {
            viewModel.launchTaxResidencyForm();
         }
         break;
      case 2:
         viewModel = this.statusModel;
         if(viewModel != null) {
            viewModel.launchTaxResidencyForm();
         }
      }

   }

   /**
    * Bit 32 is part of every field mask in executeBindings (97, 98, 100, 104 and 112 all contain
    * 32), so a new model makes the next pass re-read all five fields. Property 6 is the same id
    * that setVariable accepts.
    */
   @Override
   public final void setStatusModel(@Nullable TaxResidencyViewModel statusModel) {
      this.statusModel = statusModel;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   /**
    * Copies the flags and zeroes them inside the lock. A field that changes while the views are
    * being updated then sets fresh bits for a later pass instead of being lost.
    */
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TaxResidencyViewModel viewModel = this.statusModel;
      boolean loading = false;
      boolean notLoading = false;
      boolean iconVisible = false;
      boolean bodyVisible = false;
      boolean bodyHidden = false;
      String footerText = null;
      String bodyText = null;
      // Mask 127 covers all seven bits. Each inner mask is one field bit plus 32 and 64, so a
      // single field change re-reads only that field, while a new model or a full refresh re-reads
      // all five. For example, after invalidateAll the flags are 64, and 64 & 97, 64 & 98 and so
      // on are all non-zero.
      if((dirtyFlags & 127L) != 0L) {
         TaxResidencyViewModel.TaxResidencyState screenState;
         if(viewModel != null) {
            screenState = viewModel.getState();
         } else {
            screenState = null;
         }

         if((dirtyFlags & 97L) != 0L) {
            ObservableBoolean loadingField;
            if(screenState != null) {
               loadingField = screenState.getLoading();
            } else {
               loadingField = null;
            }

            // Moves the listener for local id 0 onto the current loading field, or drops it when
            // the field is null. Later changes to that field then reach onFieldChange with id 0.
            this.updateRegistration(0, loadingField);
            if(loadingField != null) {
               loading = loadingField.get();
            }

            // With no model, loading stays false, so notLoading is true when it is passed to
            // mboundView2's visibility adapter.
            notLoading = !loading;
         }

         if((dirtyFlags & 98L) != 0L) {
            ObservableBoolean iconVisibleField;
            if(screenState != null) {
               iconVisibleField = screenState.getShowTaxResidencyForm();
            } else {
               iconVisibleField = null;
            }

            this.updateRegistration(1, iconVisibleField);
            if(iconVisibleField != null) {
               iconVisible = iconVisibleField.get();
            }
         }

         if((dirtyFlags & 100L) != 0L) {
            ObservableBoolean bodyVisibleField;
            if(screenState != null) {
               bodyVisibleField = screenState.getShowDetails();
            } else {
               bodyVisibleField = null;
            }

            this.updateRegistration(2, bodyVisibleField);
            if(bodyVisibleField != null) {
               bodyVisible = bodyVisibleField.get();
            }

            // bodyHidden drives mboundView10 and mboundView8, while bodyVisible drives mboundView3
            // to mboundView6, so the two groups always receive opposite values.
            bodyHidden = !bodyVisible;
         }

         if((dirtyFlags & 104L) != 0L) {
            ObservableField<String> footerTextField;
            if(screenState != null) {
               footerTextField = screenState.getSubText();
            } else {
               footerTextField = null;
            }

            this.updateRegistration(3, footerTextField);
            if(footerTextField != null) {
               footerText = footerTextField.get();
            }
         }

         if((dirtyFlags & 112L) != 0L) {
            ObservableField<String> bodyTextField;
            if(screenState != null) {
               bodyTextField = screenState.getResidencyDetails();
            } else {
               bodyTextField = null;
            }

            this.updateRegistration(4, bodyTextField);
            if(bodyTextField != null) {
               bodyText = bodyTextField.get();
            }
         }
      }

      if((dirtyFlags & 100L) != 0L) {
         ViewBindingAdapters.setVisibility(this.mboundView10, bodyHidden);
         ViewBindingAdapters.setVisibility(this.mboundView3, bodyVisible);
         ViewBindingAdapters.setVisibility(this.mboundView4, bodyVisible);
         ViewBindingAdapters.setVisibility(this.mboundView5, bodyVisible);
         ViewBindingAdapters.setVisibility(this.mboundView6, bodyVisible);
         ViewBindingAdapters.setVisibility(this.mboundView8, bodyHidden);
      }

      // Bit 64 alone: the listeners and the panel's loading indicator do not depend on the model,
      // so they are set only on a full refresh.
      if((dirtyFlags & 64L) != 0L) {
         this.mboundView10.setOnClickListener(this.callback2);
         this.mboundView7.setOnClickListener(this.callback1);
         this.statusPanel.setLoadingIndicatorVisible(true);
      }

      if((dirtyFlags & 104L) != 0L) {
         TextViewBindingAdapter.setText(this.secondRateText, footerText);
      }

      // Loading and content receive opposite values. For example, loading true gives mboundView2
      // false and statusPanel true.
      if((dirtyFlags & 97L) != 0L) {
         ViewBindingAdapters.setVisibility(this.mboundView2, notLoading);
         ViewBindingAdapters.setVisibility(this.statusPanel, loading);
      }

      if((dirtyFlags & 112L) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView4, bodyText);
      }

      if((dirtyFlags & 98L) != 0L) {
         ViewBindingAdapters.setVisibility(this.mboundView9, iconVisible);
      }
   }

   /**
    * Reports true while any bit is waiting for executeBindings, including a bit set by
    * onFieldChange.
    */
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
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   /**
    * Maps local id n to bit 1 << n (0 to 1, 4 to 16) when the property id is 0. Any other local id
    * or property id leaves the flags untouched and returns false.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      switch(localFieldId) {
      case 0:
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
               changed = true;
            }
         }
         break;
      case 1:
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         break;
      case 2:
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
               changed = true;
            }
         }
         break;
      case 3:
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
               changed = true;
            }
         }
         break;
      case 4:
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
               changed = true;
            }
         }
         break;
      default:
         changed = false;
      }

      return changed;
   }

   /**
    * Accepts only variable id 6 and casts the value to TaxResidencyViewModel. Any other id is
    * reported as unhandled.
    */
   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if(6 == variableId) {
         this.setStatusModel((TaxResidencyViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
