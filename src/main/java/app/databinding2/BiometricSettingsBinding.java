/*
 * Binds a layout made of a ScrollView and one confirm button to a BiometricSettingsViewModel,
 * whose only effect on the views is the button's click listener. The setters and invalidateAll set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and attaches the listener after a full invalidation. A click reads the current model,
 * posts an Intent for BiometricSettingsActivity to its startActivityEvent and then signals its
 * finishEvent.
 */
package app.databinding2;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.service.BiometricSettingsViewModel;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.login.settings.ui.BiometricSettingsActivity;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn;

public final class BiometricSettingsBinding extends SimpleBinding implements BindingClickListener.ClickHandler {
    /**
     * Bit 0 (1) marks a new itemState and bit 1 (2) a full invalidation; the -1 start value is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGPrimaryButtonActionDn confirmButton;
    @Nullable
    public final View.OnClickListener clickListener;

    public BiometricSettingsBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        // Two tagged views are expected: index 0 is the root ScrollView and index 1 the confirm
        // button, and each tag is cleared once the view has been looked up.
        Object[] bindings = mapBindings(bindingComponent, view, 2, null, null);
        ((ScrollView) bindings[0]).setTag(null);
        this.confirmButton = (SGPrimaryButtonActionDn) bindings[1];
        this.confirmButton.setTag(null);
        this.setRootTag(view);
        // Source id 1 comes back to onClick, which ignores it because this is the only listener.
        this.clickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            this.setItemState((BiometricSettingsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setItemState(@Nullable BiometricSettingsViewModel itemState) {
        this.itemState = itemState;
        synchronized (this) {
            // Only bit 0 is set, and executeBindings acts on bit 1 alone: the model is read when
            // the button is tapped, so no view needs updating here.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        BiometricSettingsViewModel model = this.itemState;
        // With no model bound a click does nothing; the start event is posted before the finish
        // event.
        if (model != null) {
            Intent intent = model.androidFrameworkClassFactory.newIntentForClass(model.context, BiometricSettingsActivity.class);
            model.startActivityEvent.setValue(intent);
            model.finishEvent.setValue(null);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((2L & dirtyFlags) != 0L) {
            this.confirmButton.setOnClickListener(this.clickListener);
        }
    }
}
