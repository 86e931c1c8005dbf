/*
 * Binds a layout holding a single status panel to a nullable model that exposes two observable
 * strings. The primary string becomes the panel's status text and the secondary string its
 * confirmation text. The loading indicator is switched on only during a full rebind. Setters and
 * field callbacks set bits in dirtyFlags and request a rebind, and executeBindings refreshes only
 * the outputs whose bits are set.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.alert.DocumentsLoadingViewLogic;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class ManageDocumentsLoadingFragmentBindingImpl extends ManageDocumentsLoadingFragmentBinding  {
    /**
     * Starts at zero. The private constructor's invalidateAll then sets it to 0x8, and every
     * access is under synchronized(this).
     */
    public long dirtyFlags;
    @Override
    public final void setStatusModel(@Nullable DocumentsLoadingViewLogic.ObservableStrings model) {
        this.statusModel = model;
        // Bit 0x4 is in both 0xd and 0xe, so a new model, or null, refreshes both texts.
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableField<String> model_Strings_0;
        String modelStringsGet0 = null;
        ObservableField<String> model_Strings_1;
        String modelStringsGet1 = null;
        DocumentsLoadingViewLogic.ObservableStrings model_Strings_2 = null;
        // Takes and clears the bits atomically, so changes during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model_Strings_2 = this.statusModel;
        
        // Bits 0x1-0x2 track the observed fields, 0x4 the model itself and 0x8 a full rebind.
        if ((dirtyFlags & 0xfL) != 0) {
            
            // 0xd is 0x8|0x4|0x1, so the primary text is refreshed on a full rebind, a model
            // change or its own change, but not when only the secondary text (0x2) changes.
            if ((dirtyFlags & 0xdL) != 0) {
                
                if (model_Strings_2 != null) {
                    model_Strings_1 = model_Strings_2.getPrimaryText();
                }
                else {
                    model_Strings_1 = null;
                }
                updateRegistration(0, model_Strings_1);
                
                if (model_Strings_1 != null) {
                    modelStringsGet1 = model_Strings_1.get();
                }
            }
            // 0xe is 0x8|0x4|0x2, the mirror of the primary mask, for the secondary text.
            if ((dirtyFlags & 0xeL) != 0) {
                
                if (model_Strings_2 != null) {
                    model_Strings_0 = model_Strings_2.getSecondaryText();
                }
                else {
                    model_Strings_0 = null;
                }
                updateRegistration(1, model_Strings_0);
                
                if (model_Strings_0 != null) {
                    modelStringsGet0 = model_Strings_0.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.statusPanel.setStatusText(modelStringsGet1);
        }
        // Only a full rebind reaches this, and it always passes true. Model and field changes
        // never touch the indicator.
        if ((dirtyFlags & 0x8L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(true);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.statusPanel.setConfirmationText(modelStringsGet0);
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
                // 0x8 alone satisfies every mask used in executeBindings (0xf, 0xd, 0xe and 0x8).
                dirtyFlags = 0x8;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the primary text and slot 1 the secondary text, matching the
        // updateRegistration calls.
        switch (localFieldId) {
            case 0:
                return onChangeModelStringsPrimaryText((ObservableField) object, fieldId);
            case 1:
                return onChangeModelStringsSecondaryText((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) sets the bit and returns true, which triggers a
     * rebind. Other ids are ignored.
     */
    private boolean onChangeModelStringsPrimaryText(ObservableField ModelStringsPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStringsSecondaryText(ObservableField ModelStringsSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id that setStatusModel announces through notifyPropertyChanged. Other
        // ids return false.
        if (2 == variableId) {
            setStatusModel((DocumentsLoadingViewLogic.ObservableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    /**
     * Passes an already found status panel straight to the base class. It clears no tags and does
     * not call invalidateAll itself.
     */
    public ManageDocumentsLoadingFragmentBindingImpl(Object bindingComponent, View root, SGStatusPanel statusPanel) {
        super(bindingComponent, root, statusPanel);
    }
    public ManageDocumentsLoadingFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps one slot, which the private constructor casts to the status panel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of manage_documents_loading_fragment, by slot; those with binding tags have them cleared.
    private ManageDocumentsLoadingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGStatusPanel) bindings[0]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass fills both texts and turns the loading indicator on.
        invalidateAll();
    }
    
}
