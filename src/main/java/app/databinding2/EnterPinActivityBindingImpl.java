/*
 * Binds a PinPadViewModel to a pin pad and a status panel, swapping between them while the view
 * model's inProgress flag is set. inProgress is watched as local field 0, and a change sets bit
 * 0x1 through onFieldChange; executeBindings then recomputes visibility without touching the pad
 * model, which only a new view model or a full rebind refreshes.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.changepassword.PinPadViewModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPad;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class EnterPinActivityBindingImpl extends PinPadBaseBinding {

    /**
     * Bits: 0x1 inProgress changed, 0x2 view model set, 0x4 full rebind. The loading group tests
     * all three (0x7) and the pad model tests 0x6.
     */
    public long dirtyFlags = -0x1L;

    public EnterPinActivityBindingImpl(@NonNull final View view, @Nullable final DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private EnterPinActivityBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Index 2 is the pin pad, 1 the status panel and 0 the root layout; the base class keeps
        // the first two as pinPad and statusPanel.
        super(component, view, (SGPinPad) bindings[2], (SGStatusPanel) bindings[1]);
        Object boundView = bindings[0];
        ((ConstraintLayout) boundView).setTag(null);
        this.pinPad.setTag(null);
        super.statusPanel.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable PinPadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Copying and clearing under the lock keeps a change that arrives during this pass for
            // the next one.
            dirtyFlags = 0L;
        }

        PinPadViewModel viewModel = this.viewModel;
        long loadingFlags = flags & 0x7L;
        SGPinPadModel pinPadModel = null;
        boolean loading = false;
        boolean pinPadVisible = false;
        // Example: inProgress becomes true, giving flags 0x1; loading is true and pinPadVisible
        // false, so the pad hides and the panel shows with its loading indicator, while
        // pinPadModel stays null but is not applied because 0x6 is clear.
        if (loadingFlags != 0L) {
            ObservableBoolean loadingField;
            if (viewModel != null) {
                loadingField = viewModel.inProgress;
            } else {
                loadingField = null;
            }
            // Points the local id 0 listener at the current inProgress; with a null view model it
            // is dropped, loading stays false, the pad shows and the panel hides.
            this.updateRegistration(0, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            pinPadVisible = !loading;
            // pinPadModel is a plain field that nothing observes, so it is read only under 0x2 or
            // 0x4.
            if ((flags & 0x6L) != 0L && viewModel != null) {
                pinPadModel = viewModel.pinPadModel;
            }
        }

        if (loadingFlags != 0L) {
            ViewBindingAdapters.bindVisibility(this.pinPad, pinPadVisible);
            this.statusPanel.setLoadingIndicatorVisible(loading);
            ViewBindingAdapters.bindVisibility(this.statusPanel, loading);
        }

        if ((flags & 0x6L) != 0L) {
            this.pinPad.setPinPadModel(pinPadModel);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, so setting it alone refreshes every view.
            dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local id 0 is registered, and only fieldId 0, the whole-value change
        // ObservableBoolean reports on set, marks it dirty; anything else returns false and
        // triggers no rebind.
        if (localFieldId != 0) {
            return false;
        } else {
            observable = (ObservableBoolean) observable;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Variable id 6 maps to setViewModel; any other id returns false.
        if (6 == variableId) {
            this.setViewModel((PinPadViewModel) value);
            return true;
        } else {
            return false;
        }
    }
}
