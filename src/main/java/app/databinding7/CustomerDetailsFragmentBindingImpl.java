/*
 * Binds a customer details screen to a CustomerDetailsViewModel. setCustomer stores the model and
 * marks it dirty. executeBindings reads the model's UI state and updates the title, subtitle,
 * loading panel, scroll container and four data cells. onFieldChange marks one bit for each of the
 * three observed text and loading fields. Four PositionClickListener instances send cell clicks to
 * select, which packages the current customer and posts it to one of the model's live-data
 * holders. mDirtyFlags is the state these methods share, read and cleared under the object's lock.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountopening.ui.PositionClickListener;
import app.addresslookup.CustomerDetailsViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerArgsWrapper;
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerBaseDataCellModel;
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO;
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerBaseDataCell;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CustomerDetailsFragmentBindingImpl extends CustomerDetailsFragmentBinding implements PositionClickListener.PositionCallback {
   @Nullable
   public static final SparseIntArray idToViewIndex = new SparseIntArray();
   /**
    * Bits 1, 2 and 4 are the observed NHI-number, loading and customer-name fields (local ids 0, 1
    * and 2). Bit 8 marks a new customer model and bit 16 a full refresh.
    */
   public long mDirtyFlags;
   @Nullable
   public final PositionClickListener callback2;
   @Nullable
   public final PositionClickListener callback4;
   @Nullable
   public final PositionClickListener callback1;
   @Nullable
   public final PositionClickListener callback3;
   @NonNull
   public final SGStatusPanel mboundView1;
   @NonNull
   public final ScrollView mboundView2;

   static {
      idToViewIndex.put(R.id.accessNumberLabel, 9);
   }

   public CustomerDetailsFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
      // Collects 10 views into an array; slot 9 is found through idToViewIndex.
      this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, idToViewIndex));
   }

   // Receives the views already mapped from the layout, so they can be handed to the superclass.
   private CustomerDetailsFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (SGTextView)bindings[4], (CustomerBaseDataCell)bindings[6], (CustomerBaseDataCell)bindings[5], (SGTextView)bindings[3], (CustomerBaseDataCell)bindings[7], (CustomerBaseDataCell)bindings[8]);
      // Every bit is set here until invalidateAll at the end of the constructor replaces the value
      // with 16.
      this.mDirtyFlags = -1L;
      this.titleText.setTag((Object)null);
      this.firstCell.setTag((Object)null);
      this.secondCell.setTag((Object)null);
      ((FrameLayout)bindings[0]).setTag((Object)null);
      this.mboundView1 = (SGStatusPanel)bindings[1];
      this.mboundView1.setTag((Object)null);
      this.mboundView2 = (ScrollView)bindings[2];
      this.mboundView2.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.thirdCell.setTag((Object)null);
      this.fourthCell.setTag((Object)null);
      this.setRootTag(root);
      // In executeBindings, position 1 is attached to secondCell, 2 to firstCell, 3 to thirdCell
      // and 4 to fourthCell.
      this.callback2 = new PositionClickListener(this, 2);
      this.callback1 = new PositionClickListener(this, 1);
      this.callback3 = new PositionClickListener(this, 3);
      this.callback4 = new PositionClickListener(this, 4);
      this.invalidateAll();
   }

   /**
    * Each position re-reads the current customer and does nothing when the model or its customer
    * is null. Position 1 posts the customer itself to the customer live data. Positions 2, 3 and 4
    * build a new wrapper with the joint and non-personal customer lists and post it to the
    * contact, address or tax details args.
    */
   @Override
   public final void select(int position) {
      CustomerDetailsViewModel viewModel;
      CustomerDTO customerDto;
      CustomerArgsWrapper wrapper;
      switch(position) {
      case 1:
         viewModel = this.customer;
         if(viewModel != null) {
            customerDto = viewModel.getCustomer();
            if(customerDto != null) {
               viewModel.getCustomerLiveData().setValue(customerDto);
            }
         }
         break;
      case 2:
         viewModel = this.customer;
         if(viewModel != null) {
            customerDto = viewModel.getCustomer();
            if(customerDto != null) {
               wrapper = new CustomerArgsWrapper(customerDto, viewModel.getJointCustomers(), viewModel.getNonPersonalCustomers());
               viewModel.getContactDetailsArgs().setValue(wrapper);
            }
         }
         break;
      case 3:
         viewModel = this.customer;
         if(viewModel != null) {
            customerDto = viewModel.getCustomer();
            if(customerDto != null) {
               wrapper = new CustomerArgsWrapper(customerDto, viewModel.getJointCustomers(), viewModel.getNonPersonalCustomers());
               viewModel.getAddressDetailsArgs().setValue(wrapper);
            }
         }
         break;
      case 4:
         viewModel = this.customer;
         if(viewModel != null) {
            customerDto = viewModel.getCustomer();
            if(customerDto != null) {
               wrapper = new CustomerArgsWrapper(customerDto, viewModel.getJointCustomers(), viewModel.getNonPersonalCustomers());
               viewModel.getTaxDetailsArgs().setValue(wrapper);
            }
         }
      }

   }

   /**
    * Bit 8 is in every inner mask (25, 26, 28, 29 and 24), so a new model makes the next pass
    * re-read everything. Property id 6 matches the id that setVariable accepts.
    */
   @Override
   public final void setCustomer(@Nullable CustomerDetailsViewModel customer) {
      this.customer = customer;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   /**
    * Copies the flags and zeroes them inside the lock, so fields that change during the view
    * updates set new bits for a later pass.
    */
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CustomerDetailsViewModel viewModel = this.customer;
      boolean loading = false;
      boolean notLoading = false;
      String subtitle = null;
      String title = null;
      CustomerBaseDataCellModel firstCellModel = null;
      CustomerBaseDataCellModel secondCellModel = null;
      CustomerBaseDataCellModel thirdCellModel = null;
      CustomerBaseDataCellModel fourthCellModel = null;
      // Mask 31 covers all five bits. The inner masks break down as 26 = 16+8+2 (loading), 29 =
      // 16+8+4+1 (name or NHI number), 25 = 16+8+1, 28 = 16+8+4 and 24 = 16+8. An observed field
      // change therefore touches only its own views.
      if((dirtyFlags & 31L) != 0L) {
         if((dirtyFlags & 26L) != 0L) {
            // getUiState is fetched separately here and in the next block, so each block has the
            // state whichever of its masks match.
            CustomerDetailsViewModel.ScreenState screenState;
            if(viewModel != null) {
               screenState = viewModel.getUiState();
            } else {
               screenState = null;
            }

            ObservableBoolean loadingField;
            if(screenState != null) {
               loadingField = screenState.getLoading();
            } else {
               loadingField = null;
            }

            // Local id 1 follows the loading field; a null field removes the previous listener.
            this.updateRegistration(1, loadingField);
            if(loadingField != null) {
               loading = loadingField.get();
            }

            notLoading = !loading;
         }

         if((dirtyFlags & 29L) != 0L) {
            CustomerDetailsViewModel.ScreenState screenState;
            if(viewModel != null) {
               screenState = viewModel.getUiState();
            } else {
               screenState = null;
            }

            if((dirtyFlags & 25L) != 0L) {
               ObservableField<String> subtitleField;
               if(screenState != null) {
                  subtitleField = screenState.getNhiNumber();
               } else {
                  subtitleField = null;
               }

               this.updateRegistration(0, subtitleField);
               if(subtitleField != null) {
                  subtitle = subtitleField.get();
               }
            }

            // The cell models are plain values read only for a new model or a full refresh (mask
            // 24). Nothing observes them, so changing them alone does not refresh the cells.
            if((dirtyFlags & 24L) != 0L && screenState != null) {
               fourthCellModel = screenState.getTaxResidencyCell();
               secondCellModel = screenState.getContactCell();
               firstCellModel = screenState.getAddressCell();
               thirdCellModel = screenState.getTaxCell();
            }

            if((dirtyFlags & 28L) != 0L) {
               ObservableField<String> titleField;
               if(screenState != null) {
                  titleField = screenState.getCustomerName();
               } else {
                  titleField = null;
               }

               this.updateRegistration(2, titleField);
               if(titleField != null) {
                  title = titleField.get();
               }
            }
         }
      }

      if((dirtyFlags & 28L) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, title);
      }

      // The click listeners and the loading indicator depend on no model value, so they are set
      // only on a full refresh.
      if((dirtyFlags & 16L) != 0L) {
         this.firstCell.setOnClickListener(this.callback2);
         this.secondCell.setOnClickListener(this.callback1);
         this.mboundView1.setLoadingIndicatorVisible(true);
         this.thirdCell.setOnClickListener(this.callback3);
         this.fourthCell.setOnClickListener(this.callback4);
      }

      if((dirtyFlags & 24L) != 0L) {
         this.firstCell.setDataModel(firstCellModel);
         this.secondCell.setDataModel(secondCellModel);
         this.thirdCell.setDataModel(thirdCellModel);
         this.fourthCell.setDataModel(fourthCellModel);
      }

      // The panel and the scroll container receive opposite flags. For example, loading true
      // passes true for mboundView1 and false for mboundView2.
      if((dirtyFlags & 26L) != 0L) {
         ViewBindingAdapters.setVisibility(this.mboundView1, loading);
         ViewBindingAdapters.setVisibility(this.mboundView2, notLoading);
      }

      if((dirtyFlags & 25L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      }
   }

   /**
    * Reports true while any pending bit remains.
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
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   /**
    * Local ids 0, 1 and 2 map to bits 1, 2 and 4 when the property id is 0. Any other id returns
    * false and leaves the flags unchanged.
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
      default:
         changed = false;
      }

      return changed;
   }

   /**
    * Only variable id 6 is handled. The value is cast to CustomerDetailsViewModel, so a non-null
    * value of another type under that id throws ClassCastException.
    */
   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if(6 == variableId) {
         this.setCustomer((CustomerDetailsViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
