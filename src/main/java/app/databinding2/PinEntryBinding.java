/*
 * Binds a PinEntryViewModel's bindings object to a title label and a pin pad. The title is an
 * ObservableField watched as local field 0, so a title change sets bit 0x1 and the next
 * executeBindings updates only the label. The pad model is a plain field, refreshed only when
 * setViewModel (0x2) or invalidateAll (0x4) marks everything.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.changepassword.PinEntryViewModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class PinEntryBinding extends PinEntryBaseBinding {

    /**
     * Bits: 0x1 title changed, 0x2 view model set, 0x4 full rebind; mask 0x7 covers the title and
     * 0x6 the pad model.
     */
    public long dirtyFlags = -0x1L;

    @NonNull
    public final SGTextView pinLabel;

    @NonNull
    public final SGPinPadDn pinPad;

    public PinEntryBinding(@NonNull final View view, @Nullable final DataBindingComponent component) {
        // Index 0 is the root LinearLayout, 1 the label and 2 the pin pad; the casts depend on
        // that order.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private PinEntryBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One observable local field, used for the title.
        super(component, view, 1);
        Object boundView = bindings[0];
        ((LinearLayout) boundView).setTag(null);
        boundView = bindings[1];
        this.pinLabel = (SGTextView) boundView;
        ((SGTextView) boundView).setTag(null);
        boundView = bindings[2];
        this.pinPad = (SGPinPadDn) boundView;
        ((SGPinPadDn) boundView).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable PinEntryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in both masks, so a new view model refreshes the label and the pad and moves
            // the title registration onto the new model.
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

        PinEntryViewModel viewModel = this.viewModel;
        long titleFlags = flags & 0x7L;
        String title = null;
        SGPinPadModel pinPadModel;
        if (titleFlags != 0L) {
            PinEntryViewModel.DataBinding binding;
            if (viewModel != null) {
                binding = viewModel.binding;
            } else {
                binding = null;
            }

            // Example: after a title change flags are 0x1, so pinPadModel resolves to null here,
            // but the 0x6 check below keeps that null from reaching the pad.
            pinPadModel = (flags & 0x6L) != 0L && binding != null ? binding.pinPadModel : null;

            ObservableField<String> titleField;
            if (binding != null) {
                titleField = binding.title;
            } else {
                titleField = null;
            }

            // Points the local id 0 listener at the current title field, dropping it when the view
            // model or its binding is null; the label then gets null text.
            this.updateRegistration(0, titleField);
            if (titleField != null) {
                title = titleField.get();
            }
        } else {
            pinPadModel = null;
        }

        if (titleFlags != 0L) {
            // TextViewBindingAdapter.setText skips the update when the text has not changed.
            TextViewBindingAdapter.setText(this.pinLabel, title);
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
            // 0x4 lies in both masks, so setting it alone refreshes the label and the pad.
            dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local id 0 is registered; any other id, or a fieldId other than 0, returns false
        // and triggers no rebind.
        if (localFieldId != 0) {
            return false;
        } else {
            observable = (ObservableField) observable;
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
            this.setViewModel((PinEntryViewModel) value);
            return true;
        } else {
            return false;
        }
    }
}
