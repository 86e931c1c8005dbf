/*
 * Binds the settings menu header layout, putting the SettingsMenuHeaderModel's observable text
 * into the title view. setHeaderModel, or a change to that text, sets dirty bits. executeBindings
 * snapshots and clears them, re-registers the text field in slot 0 and sets the title. The title
 * becomes null when no model or text field is present.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuHeaderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SettingsMenuHeaderBinding extends SettingsHeaderBinding {

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 4. Bit 0 is the
     * text field, bit 1 the model and bit 2 a full rebind.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final SGTextView titleView;

    public SettingsMenuHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComp) {
        // Two view slots, both found by binding tag: 0 is the frame layout root and 1 the title.
        this(bindingComp, root, ViewDataBinding.mapBindings(bindingComp, root, 2, null, null));
    }

    private SettingsMenuHeaderBinding(DataBindingComponent bindingComp, View root, Object[] views) {
        // 1 is the count of observable local fields, matching the single registration slot used
        // for the text.
        super(bindingComp, root, 1);
        final FrameLayout headerView = (FrameLayout) views[0];
        headerView.setTag(null);

        titleView = (SGTextView) views[1];
        titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (4 == variableId) {
            setHeaderModel((SettingsMenuHeaderModel) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHeaderModel(@Nullable SettingsMenuHeaderModel headerModel) {
        this.mHeaderModel = headerModel;
        synchronized (this) {
            // Bit 1 makes executeBindings fetch the text field from the new model and move the
            // registration to it.
            dirtyFlags |= 2L;
        }
        // Property id 4 is the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the registered text field, is tracked; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField field = (ObservableField) object;
        // fieldId 0 is the whole-object change notification; only it marks the text dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        final long dirtyBits;
        synchronized (this) {
            dirtyBits = this.dirtyFlags;
            // Clearing under the lock lets a text change during binding set a fresh bit and
            // schedule another pass.
            this.dirtyFlags = 0L;
        }
        final SettingsMenuHeaderModel headerModel = this.mHeaderModel;
        // Mask 7 means any of the three bits re-reads and re-sets the title; e.g. a text-only
        // change (dirtyBits 1) still re-registers slot 0 with the same field.
        final long bindMask = dirtyBits & 7L;
        String logicTitle = null;
        if (bindMask != 0L) {
            final ObservableField<String> modelTitle = headerModel != null ? headerModel.text : null;
            updateRegistration(0, modelTitle);
            if (modelTitle != null) {
                logicTitle = modelTitle.get();
            }
        }
        if (bindMask != 0L) {
            TextViewBindingAdapter.setText(titleView, logicTitle);
        }
    }
}
