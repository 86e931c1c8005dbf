/*
 * Binds the paper-statement landing screen. The view state's observable title, description and fee
 * message each have their own slot, and each pass copies them into the matching text views.
 * setItemModel and any slot change set one dirty flag. setDetailsModel only stores the logic
 * object, and no code here reads it. The content, button and loading views are mapped but not
 * written to.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.alert.DocumentsLandingLogic;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binding of manage_documents_landing_fragment: the content (title, message, the paper statement fee,
 * the paper on/off button) and the loading view shown over it. The title, message and fee follow the
 * logic's view state.
 */
public final class ManageDocumentsLandingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View content;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView messageText;
    @NonNull
    public final SGPrimaryButtonAction button;
    @NonNull
    public final View loadingView;
    @NonNull
    public final SGTextView feeText;

    /**
     * Returned by getDetailsModel; setting it does not rebind.
     */
    @Nullable
    private DocumentsLandingLogic detailsModel;
    @Nullable
    private DocumentsLandingLogic.DocumentsViewState itemModel;
    /** Set by a change to bind (a new view state, or its title or description changed); executeBindings clears it. */
    private boolean dirty;

    public ManageDocumentsLandingFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: root 0, then content, title, message, button, loading view and fee text at
        // 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ManageDocumentsLandingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: the view state's title (0), description (1) and fee message (2).
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        content = (View) bindings[1];
        titleText = (SGTextView) bindings[2];
        messageText = (SGTextView) bindings[3];
        button = (SGPrimaryButtonAction) bindings[4];
        loadingView = (View) bindings[5];
        feeText = (SGTextView) bindings[6];
        feeText.setTag(null);
        content.setTag(null);
        titleText.setTag(null);
        messageText.setTag(null);
        button.setTag(null);
        loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDetailsModel(@Nullable DocumentsLandingLogic detailsModel) {
        this.detailsModel = detailsModel;
    }

    @Nullable
    public DocumentsLandingLogic getDetailsModel() {
        return detailsModel;
    }

    public void setItemModel(@Nullable DocumentsLandingLogic.DocumentsViewState itemModel) {
        this.itemModel = itemModel;
        // A new view state rebinds everything, because one flag stands for all changes.
        invalidateAll();
    }

    @Nullable
    public DocumentsLandingLogic.DocumentsViewState getItemModel() {
        return itemModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are matched by type and the id is ignored; a value of neither type returns
        // false.
        if (variable instanceof DocumentsLandingLogic.DocumentsViewState) {
            setItemModel((DocumentsLandingLogic.DocumentsViewState) variable);
            return true;
        }
        if (variable instanceof DocumentsLandingLogic) {
            setDetailsModel((DocumentsLandingLogic) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any registered slot (title, description or fee) sets the flag. Returning
        // true makes the base class schedule the rebind, since this method does not call
        // requestRebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        DocumentsLandingLogic.DocumentsViewState state = itemModel;
        // Each pass registers the current state's observables again; passing null for a missing
        // state drops the listeners of the previous one.
        updateRegistration(0, (androidx.databinding.Observable) (state != null ? state.getTitle() : null));
        updateRegistration(1, (androidx.databinding.Observable) (state != null ? state.getDescription() : null));
        // The values are read again through the getters; a null state clears both texts to null.
        titleText.setText(state != null ? state.getTitle().get() : null);
        messageText.setText(state != null ? state.getDescription().get() : null);
        // The fee message uses slot 2 and is registered and written after the title and
        // description.
        updateRegistration(2, (androidx.databinding.Observable) (state != null ? state.getFeeMessage() : null));
        feeText.setText(state != null ? state.getFeeMessage().get() : null);
    }
}
