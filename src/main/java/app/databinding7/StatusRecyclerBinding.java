/*
 * Binds a frame holding a recycler list and a status panel to a nullable presenter whose dialog
 * state holds four observables: a loading flag, an item list, a placeholder flag and an error
 * message. The placeholder flag chooses between the list and the panel, and the items feed the
 * recycler. The loading flag drives the panel's indicator, and the error message becomes its
 * status text. Setters and callbacks set bits and request a rebind, and executeBindings refreshes
 * only the views whose masks those bits hit.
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
import managedocuments.ManagedDocumentsPresenter;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class StatusRecyclerBinding extends RecyclerListBinding {
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x20. Every
     * access is under synchronized(this).
     */
    public long dirtyFlags = -1L;
    
    /**
     * Declared here because the base constructor receives only the recycler view. It is assigned
     * from slot 1 in the constructor.
     */
    @NonNull
    public final SGStatusPanel statusPanel;
    
    public StatusRecyclerBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }
    
    private StatusRecyclerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 is the recycler, slot 0 the root frame and slot 1 the status panel.
        super(component, view, (SGRecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.statusPanel = (SGStatusPanel) bindings[1];
        this.statusPanel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void setListModel(@Nullable ManagedDocumentsPresenter model) {
        this.listModel = model;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so a new presenter, or null, refreshes every output
            // and re-registers every listener.
            this.dirtyFlags |= 0x10L;
        }
        // Id 5 is the only one setVariable accepts.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ManagedDocumentsPresenter.DialogState dialogStateModel_dialogState;
        ObservableBoolean dialogStateModel_dialogStatevisibleIsShowing0;
        boolean dialogStateModel_dialogStatevisibleIsShowingBooleanGet0 = false;
        ManagedDocumentsPresenter model_Presenter_1 = null;
        ObservableField<String> dialogStateModel_dialogStatetitle3;
        String dialogStateModel_dialogStatetitle3Get = null;
        ObservableArrayList dialogStateModel_dialogStatelist2 = null;
        ObservableBoolean dialogStateModel_dialogStateloadingIsShowing1;
        boolean dialogStateModel_dialogStateloadingIsShowingBooleanGet1 = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model_Presenter_1 = this.listModel;
        
        // Bits 0x1-0x8 track the observed fields, 0x10 the model itself and 0x20 a full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {
            
            if (model_Presenter_1 != null) {
                // dialogState is read as a field straight from the presenter on each pass.
                dialogStateModel_dialogState = model_Presenter_1.dialogState;
            }
            else {
                dialogStateModel_dialogState = null;
            }
            
            // In this class the bit order differs from the summaries binding: 0x2 is the item list
            // and 0x4 the placeholder flag. Each mask must match the slot numbers in
            // onFieldChange.
            if ((dirtyFlags & 0x31L) != 0) {
                
                if (dialogStateModel_dialogState != null) {
                    dialogStateModel_dialogStateloadingIsShowing1 = dialogStateModel_dialogState.loading;
                }
                else {
                    dialogStateModel_dialogStateloadingIsShowing1 = null;
                }
                updateRegistration(0, dialogStateModel_dialogStateloadingIsShowing1);
                
                if (dialogStateModel_dialogStateloadingIsShowing1 != null) {
                    dialogStateModel_dialogStateloadingIsShowingBooleanGet1 = dialogStateModel_dialogStateloadingIsShowing1.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                
                if (dialogStateModel_dialogState != null) {
                    dialogStateModel_dialogStatelist2 = dialogStateModel_dialogState.items;
                }
                else {
                    dialogStateModel_dialogStatelist2 = null;
                }
                // The list is registered but not read, and the list object itself goes to the
                // recycler below.
                updateRegistration(1, dialogStateModel_dialogStatelist2);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                
                if (dialogStateModel_dialogState != null) {
                    dialogStateModel_dialogStatevisibleIsShowing0 = dialogStateModel_dialogState.showPlaceholder;
                }
                else {
                    dialogStateModel_dialogStatevisibleIsShowing0 = null;
                }
                updateRegistration(2, dialogStateModel_dialogStatevisibleIsShowing0);
                
                if (dialogStateModel_dialogStatevisibleIsShowing0 != null) {
                    dialogStateModel_dialogStatevisibleIsShowingBooleanGet0 = dialogStateModel_dialogStatevisibleIsShowing0.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                
                if (dialogStateModel_dialogState != null) {
                    dialogStateModel_dialogStatetitle3 = dialogStateModel_dialogState.errorMessage;
                }
                else {
                    dialogStateModel_dialogStatetitle3 = null;
                }
                updateRegistration(3, dialogStateModel_dialogStatetitle3);
                
                if (dialogStateModel_dialogStatetitle3 != null) {
                    dialogStateModel_dialogStatetitle3Get = dialogStateModel_dialogStatetitle3.get();
                }
            }
        }
        // Example: the placeholder flag turns true, setting 0x4. 0x4 & 0x34 is nonzero, so the
        // recycler gets false and the panel true, while the items, indicator and text stay as they
        // were. With no presenter, both are reversed.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapters.bindVisibility(this.recyclerView, !dialogStateModel_dialogStatevisibleIsShowingBooleanGet0);
            ViewBindingAdapters.bindVisibility(this.statusPanel, dialogStateModel_dialogStatevisibleIsShowingBooleanGet0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs when the list is changed or replaced (0x2), on a presenter change or on a full
            // rebind. The third argument is always null.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, dialogStateModel_dialogStatelist2, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(dialogStateModel_dialogStateloadingIsShowingBooleanGet1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The error message becomes the status text, and it is null when there is no
            // presenter, dialog state or message.
            this.statusPanel.setStatusText(dialogStateModel_dialogStatetitle3Get);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A plain assignment, because 0x20 alone satisfies all masks.
                dirtyFlags = 0x20;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 loading, 1 items, 2 placeholder, 3 error
        // message.
        switch (localFieldId) {
            case 0:
                return onChangeModelDialogStateLoadingIsShowing((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelDialogStateList((ObservableList) object, fieldId);
            case 2:
                return onChangeModelDialogStateVisibleIsShowing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelDialogStateTitle((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets a bit and triggers a rebind. The three handlers below follow the same
     * rule for bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeModelDialogStateLoadingIsShowing(ObservableBoolean ModelDialogStateLoadingIsShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDialogStateList(ObservableList ModelDialogStateList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDialogStateVisibleIsShowing(ObservableBoolean ModelDialogStateVisibleIsShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDialogStateTitle(ObservableField ModelDialogStateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and leave the presenter unchanged.
        if (5 == variableId) {
            setListModel((ManagedDocumentsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
}
