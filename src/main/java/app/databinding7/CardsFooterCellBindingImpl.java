/*
 * Shows a card footer model's text in a single text view. setModel stores the model and marks it
 * dirty; executeBindings reads model.text, registers for its changes and pushes its current value
 * into the view; onFieldChange marks the text dirty when that observable later changes. All of
 * these share mDirtyFlags under the instance lock: 0x1 for a text change, 0x2 for a new model and
 * 0x4 for a full invalidate.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsFooterCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CardsFooterCellBindingImpl extends CardsFooterCellBinding {

    //region Variables
    @NonNull
    public final SGTextView textView;

    public long mDirtyFlags = -1;
    //endregion

    public CardsFooterCellBindingImpl(@NonNull View root,
                                      @Nullable DataBindingComponent bindingComponent) {
        // One slot is enough because the root is the only bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                null, null));
    }

    private CardsFooterCellBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // 1 is the number of observable slots, matching local field id 0, which is used for
        // model.text.
        super(bindingComponent, root, 1);
        textView = (SGTextView) bindings[0];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; the 0x7 mask in executeBindings still covers it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 4 is handled; any other id returns false, so the caller knows this binding
            // did not take the variable.
            case 4:
                setModel((CardsFooterCellModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable CardsFooterCellModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 4 before scheduling a rebind, which later rereads
        // model.text.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelText((ObservableField) object,
                        fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelText(
            ObservableField modelItem, int fieldId) {
        boolean isChanged = false;
        switch (fieldId) {
            // Only whole-value notifications, field id 0, mark the text dirty; returning true
            // makes the library schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the binding pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardsFooterCellModel model = mModel;
        String modelTextGet = null;
        // Any of the three bits rereads the text; for example, a text change alone sets 0x1, and
        // 0x1 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> modelText = null;
            if (model != null) {
                modelText = model.text;
            }
            // Re-registers slot 0 against the current text observable; a null model gives null
            // here, which drops the earlier registration and sets the view's text to null.
            updateRegistration(0, modelText);
            if (modelText != null) {
                modelTextGet = modelText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(textView, modelTextGet);
        }
    }
}
