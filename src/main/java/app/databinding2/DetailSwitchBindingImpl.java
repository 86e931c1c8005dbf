/*
 * Pushes the toggle model held by a BiometricViewModel's toggle binding into the screen's detail
 * switch. setViewModel and invalidateAll set dirty bits under the lock and request a rebind.
 * executeBindings consumes those bits and, when a view model is present, hands the switch the
 * current toggle model. No observable is registered, so later changes inside the view model reach
 * the switch only through another setViewModel or invalidateAll.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.changepassword.BiometricViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn;

/**
 * Binds the biometric settings layout (biometric_settings_activity) to a BiometricViewModel: its
 * detail switch shows toggleBinding.toggleModel. dirtyFlags bits: 0x1 a new viewModel, 0x2 a full
 * rebind.
 */
public final class DetailSwitchBindingImpl extends ViewDataBinding {

    @NonNull
    public final SGCellDetailSwitchDn detailSwitch;
    @Nullable
    public BiometricViewModel viewModel;
    /**
     * Starts at -1 so hasPendingBindings reports work before the constructor's invalidateAll
     * narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public DetailSwitchBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // There are two bound views: the root FrameLayout at index 0 and the detail switch at
        // index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DetailSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        this.detailSwitch = (SGCellDetailSwitchDn) bindings[1];
        this.detailSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void setViewModel(@Nullable BiometricViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 6 is the same variable id that setVariable tests; notifying it tells listeners on this
        // binding that the view model changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 6 is taken, and the value is cast, so a different object type passed with that
        // id throws ClassCastException.
        if (6 == variableId) {
            setViewModel((BiometricViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        final long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BiometricViewModel viewModel = this.viewModel;
        // With a null view model nothing is written, and the switch keeps whatever model it was
        // given before.
        if ((flags & 0x3L) != 0L && viewModel != null) {
            this.detailSwitch.setDetailSwitchModel(viewModel.getToggleBinding().getToggleModel());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to mark and no rebind is
        // requested.
        return false;
    }
}
