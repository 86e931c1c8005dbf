/*
 * Binds the address-confirm screen from a view model that holds an observable address list and a
 * loading flag. Each pass registers both in observable slots, so a change to either marks the
 * binding dirty and requests a rebind. The rebind shows or hides the progress view and passes a
 * copy of the addresses to the list's cell adapter. setVariable matches the model by type, so any
 * variable id is accepted.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.alert.ManageDocumentsConfirmViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

/**
 * Binding of manage_documents_address_confirm_fragment: the list of the customer's postal
 * addresses and a progress view while they load. The list follows the model's addresses.
 */
public final class ManageDocumentsAddressConfirmFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SGRecyclerView itemList;
    @NonNull
    public final View progress;

    @Nullable
    private ManageDocumentsConfirmViewModel model;

    /**
     * One flag stands for every cause of a rebind: a new model, invalidateAll or a change in
     * either slot.
     */
    private boolean dirty;

    public ManageDocumentsAddressConfirmFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ManageDocumentsAddressConfirmFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the addresses (0) and the loading flag (1).
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        itemList = (SGRecyclerView) bindings[1];
        progress = (View) bindings[2];
        itemList.setTag(null);
        progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setModel(@Nullable ManageDocumentsConfirmViewModel model) {
        this.model = model;
        dirty = true;
        requestRebind();
    }

    @Nullable
    public ManageDocumentsConfirmViewModel getModel() {
        return model;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Matched by type and the id is ignored; a value of any other type returns false.
        if (variable instanceof ManageDocumentsConfirmViewModel) {
            setModel((ManageDocumentsConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in either slot rebinds the whole screen.
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ManageDocumentsConfirmViewModel current = model;
        // Registering null when the model is null drops the listeners of a previous model, so a
        // replaced model no longer triggers rebinds.
        updateRegistration(0, (androidx.databinding.ObservableList<?>) (current != null ? current.getAddresses() : null));
        updateRegistration(1, (androidx.databinding.Observable) (current != null ? current.getLoading() : null));
        // A null model hides the progress view; otherwise it is shown only while the loading flag
        // is true.
        boolean loading = current != null && current.getLoading().get();
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        RecyclerView.Adapter<?> adapter = itemList.getAdapter();
        // The addresses are copied into a new list and passed on only when the adapter is an
        // SGRecyclerView.CellAdapter; with any other adapter, or none, the list is not updated.
        if (current != null && adapter instanceof SGRecyclerView.CellAdapter) {
            ((SGRecyclerView.CellAdapter) adapter).updateModels(new ArrayList<SGCellModel>(current.getAddresses()), false);
        }
    }
}
