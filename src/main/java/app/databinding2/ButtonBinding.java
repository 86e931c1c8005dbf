/*
 * Binds a cancel icon and a go button to the AuthMaintenanceViewModel held by LoadingBinding, with
 * no observable fields to watch. The constructor maps the three views, creates two
 * BindingClickListeners and forces a full rebind, whose only job is to attach those listeners.
 * Clicks come back through onClick with the listener's id and act on whatever view model is held
 * at that moment.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.login.welcomeback.AuthMaintenanceViewModel;
import app.login.welcomeback.GsonInternalAdapter;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;

public final class ButtonBinding extends LoadingBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener goClickListener;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind; only 0x2 causes any view work. The
     * all-ones start is narrowed to 0x2 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -0x1L;
    @Nullable
    public final View.OnClickListener cancelClickListener;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final SGPrimaryButtonGo goButton;

    public ButtonBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Zero observable local fields, so nothing is ever registered and onFieldChange has
        // nothing to handle.
        super(component, view, 0);
        // Index 0 is the root LinearLayout, 1 the cancel icon and 2 the go button; the casts below
        // depend on that order.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        Object boundView = bindings[0];
        ((LinearLayout) boundView).setTag(null);
        boundView = bindings[1];
        imageView = (AppCompatImageView) boundView;
        ((AppCompatImageView) boundView).setTag(null);
        boundView = bindings[2];
        goButton = (SGPrimaryButtonGo) boundView;
        ((SGPrimaryButtonGo) boundView).setTag(null);
        this.setRootTag(view);
        // These ids must match the onClick cases: 2 is the go branch, 1 the cancel branch.
        goClickListener = new BindingClickListener(this, 2);
        cancelClickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    // 1: cancel icon, 2: go button
    @Override
    public final void onClick(int clickId) {
        // A null view model makes either click a no-op, and ids other than 1 and 2 fall through
        // the switch with no effect.
        AuthMaintenanceViewModel viewModel;
        switch (clickId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismissTrigger.setValue(null);
                }

                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Go disables the PIN, posts a new GsonInternalAdapter on the event bus and
                    // then fires dismissTrigger, in that order.
                    viewModel.authenticationMaintenanceProvider.setPinEnabled(false);
                    GsonInternalAdapter event = new GsonInternalAdapter();
                    viewModel.eventBusProvider.post(event);
                    viewModel.dismissTrigger.setValue(null);
                }
        }
    }

    @Override
    public final void setViewModel(@Nullable AuthMaintenanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is never tested in executeBindings, so this only marks a rebind as pending;
            // onClick already reads the new view model when a click arrives.
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Listeners are attached only when 0x2 is set, which happens only through invalidateAll.
        if ((flags & 0x2L) != 0L) {
            imageView.setOnClickListener(cancelClickListener);
            goButton.setOnClickListener(goClickListener);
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
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 6 is accepted, the same id setViewModel announces through
        // notifyPropertyChanged.
        if (6 == variableId) {
            this.setViewModel((AuthMaintenanceViewModel) value);
            return true;
        } else {
            return false;
        }
    }
}
