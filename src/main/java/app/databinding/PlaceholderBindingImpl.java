/*
 * Shows the placeholder view model's title in a single text view. setViewModel, invalidateAll and
 * the title field's callback set bits in a lock-guarded mask. executeBindings takes and clears the
 * mask, follows the model to its observables holder and title field, re-registers that field in
 * slot 0, and writes its value to the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel;

public final class PlaceholderBindingImpl extends PlaceholderBinding  {

    @NonNull
    public final TextView mboundView1;
    /**
     * Bits: 1 means the title field changed, 2 the view model was replaced, and 4 a full rebind.
     */
    public long mDirtyFlags;

    public PlaceholderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent){
        // Two slots: the linear layout root in 0 and the text view in 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
                invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Bit 4 alone falls inside the 0x7 mask, so the first pass sets the text.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                return mDirtyFlags != 0;
            }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 6 is also the id that setViewModel sends to notifyPropertyChanged; any other id
            // returns false.
            if (6 == variableId) {
                setViewModel((PlaceholderViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaceholderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title field, is observed, and only its fieldId 0 marks bit 1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHolderTitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHolderTitleField(ObservableField<String> ViewModelHolderTitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during the pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHolderTitleFieldGet = null;
        nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel.ObservableHolder viewModelHolder = null;
        nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelHolderTitleField = null;

        // 0x7 covers all three bits, so any change re-reads the whole chain from model to text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.holder
                    viewModelHolder = viewModel.getObservables();
                }


                if (viewModelHolder != null) {
                    // read viewModel.holder.titleField
                    viewModelHolderTitleField = viewModelHolder.getTitleField();
                }

                // Registering even when null drops any field observed through an earlier model.
                updateRegistration(0, viewModelHolderTitleField);


                if (viewModelHolderTitleField != null) {
                    // read viewModel.holder.titleField.get()
                    viewModelHolderTitleFieldGet = viewModelHolderTitleField.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setViewModel(null) the mask holds bit 2, the chain yields null, and
            // null is written to the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHolderTitleFieldGet);
        }
    }

}
