/*
 * Binding for a static contact-us cell. It stores the model given through setModel or setVariable
 * and writes nothing to any view, so invalidateAll and executeBindings do nothing and
 * hasPendingBindings always returns false.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressContactUsCellModel;

/**
 * Binding of manage_documents_address_contact_us_cell: a fixed row whose model holds no
 * observables, so binding only keeps the model.
 */
public final class ManageDocumentsAddressContactUsCellBinding extends ViewDataBinding {
    @Nullable
    private ManageDocumentsAddressContactUsCellModel model;

    public ManageDocumentsAddressContactUsCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Zero observable slots, so nothing in the model is listened to.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setModel(@Nullable ManageDocumentsAddressContactUsCellModel model) {
        // Stores the model without requesting a rebind, since no view reads it.
        this.model = model;
    }

    @Nullable
    public ManageDocumentsAddressContactUsCellModel getModel() {
        return model;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Matched by type, so the variable id is ignored.
        if (variable instanceof ManageDocumentsAddressContactUsCellModel) {
            setModel((ManageDocumentsAddressContactUsCellModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
