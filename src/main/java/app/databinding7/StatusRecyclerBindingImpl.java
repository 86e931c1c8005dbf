/*
 * Binds an upcoming-payments list screen: the model's observable payments list feeds the recycler
 * view through bindFlexiDataSource, and its loading flag drives the recycler's visibility. The
 * no-payments, refreshing and empty-message fields drive the status panel's visibility, loading
 * indicator and text. setModel and field changes set bits in dirtyFlags and request a rebind;
 * executeBindings takes and clears the bits, re-registers listeners on the current model's five
 * fields and updates only the views whose bits are set. Bits 0x1 to 0x10 are loading, payments,
 * no-payments, refreshing and empty message, 0x20 is the model and 0x40 a full rebind.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.payment.providers.UpcomingPaymentListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class StatusRecyclerBindingImpl extends RecyclerViewBinding {


    public long dirtyFlags = -1;
    @NonNull
    public final SGStatusPanel statusPanel;

    public StatusRecyclerBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Delegating lets mapBindings build the array of 3 before the superclass constructor runs,
        // so the recycler view at index 2 can be passed up; index 0 is the root and index 1 the
        // status panel.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null));
    }

    private StatusRecyclerBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (SGRecyclerView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        statusPanel = (SGStatusPanel) bindings[1];
        statusPanel.setTag(null);
        recyclerView.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full-rebind bit, which matches every mask in executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 belongs to this layout; other ids return false.
        if (6 == variableId) {
            setModel((UpcomingPaymentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable UpcomingPaymentListViewModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId matches the slot given to updateRegistration in executeBindings;
        // fieldId 0 means the whole value changed, and any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeModelLoading((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeModelPayments((ObservableList) object, fieldId);
            }
            case 2: {
                return onChangeModelNoPayments((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeModelRefreshing((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeModelEmptyMessage((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeModelLoading(ObservableBoolean ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A payments notification with fieldId 0 sets 0x2, which makes the next pass rebind the
     * recycler's data source.
     */
    private boolean onChangeModelPayments(ObservableList ModelPayments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNoPayments(ObservableBoolean ModelNoPayments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshing(ObservableBoolean ModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmptyMessage(ObservableField<String> ModelEmptyMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelLoading = false;
        ObservableArrayList modelPayments = null;
        boolean modelNoPayments = false;
        boolean modelRefreshing = false;
        String modelEmptyMessage = null;
        UpcomingPaymentListViewModel model = this.model;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is the field's own bit plus 0x20 and 0x40. For example, 0x61 is 0x40 |
            // 0x20 | 0x1, so loading is re-read when it changes, when the model is replaced or on
            // a full rebind.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean modelLoadingField = model != null ? model.getLoading() : null;
                updateRegistration(0, modelLoadingField);
                if (modelLoadingField != null) {
                    modelLoading = modelLoadingField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    modelPayments = model.getPayments();
                }
                // The list is registered but not read here; it is handed whole to the data source
                // below, so updates to it arrive as field changes on slot 1.
                updateRegistration(1, modelPayments);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean modelNoPaymentsField = model != null ? model.getNoPayments() : null;
                updateRegistration(2, modelNoPaymentsField);
                if (modelNoPaymentsField != null) {
                    modelNoPayments = modelNoPaymentsField.get();
                }
            }
            // Example: the refreshing flag flipping sets only 0x8, which matches 0x68 alone, so
            // just the loading indicator is updated and the recycler is untouched.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean modelRefreshingField = model != null ? model.getRefreshing() : null;
                updateRegistration(3, modelRefreshingField);
                if (modelRefreshingField != null) {
                    modelRefreshing = modelRefreshingField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> modelEmptyMessageField = model != null ? model.getEmptyMessage() : null;
                updateRegistration(4, modelEmptyMessageField);
                if (modelEmptyMessageField != null) {
                    modelEmptyMessage = modelEmptyMessageField.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, modelNoPayments);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(modelRefreshing);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.statusPanel.setStatusText(modelEmptyMessage);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapters.bindVisibility(this.recyclerView, modelLoading);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The third argument to bindFlexiDataSource is null here; with a null model the
            // recycler gets a null list.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, modelPayments, null);
        }
    }
}
