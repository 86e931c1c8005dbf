/*
 * Connects the device activation setup layout to a DeviceActivationSetupViewModel. The constructor
 * finds the views, wires two click listeners and forces a full first pass. After that,
 * setViewModel and changes to the model's observable loading, primary text and secondary text
 * fields each set a bit in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock, re-registers the observables it reads and updates only the views
 * whose bits are set. Clicks come back through onClick, which forwards them to the model's events.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.slowlogin.logic.DeviceActivationSetupViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class FragmentDeviceActivationSetupBindingImpl extends DeviceActivationSetupBinding implements BindingClickListener.ClickHandler {

    /**
     * Lets mapBindings locate the header and setupUpdateDetails views by id, placing them in slots
     * 8 and 9 of the bindings array.
     */
    @Nullable public static final SparseIntArray viewIndices;
    @Nullable public final View.OnClickListener onCancelClick;
    @Nullable public final View.OnClickListener onSubmitClick;
    @NonNull public final SGStatusPanel statusPanel;
    @NonNull public final LinearLayout bodyLayout;
    @NonNull public final LinearLayout detailsLayout;
    @NonNull public final SGTextView primaryText;
    @NonNull public final SGTextView secondaryText;
    /**
     * Bits: 0x1 loading, 0x2 secondary text, 0x4 primary text, 0x8 a new viewModel, 0x10 a full
     * rebind. The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.header, 8);
        viewIndices.put(R.id.setupUpdateDetails, 9);
    }

    public FragmentDeviceActivationSetupBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten views are collected into an array indexed by binding position, which the private
        // constructor casts back to their types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndices));
    }

    private FragmentDeviceActivationSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[3], (SGPrimaryButtonGo) bindings[7], (SGTextView) bindings[9]);
        final SGTextView header = (SGTextView) bindings[8];
        this.backButton.setTag(null);
        this.continueButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.statusPanel = (SGStatusPanel) bindings[1];
        this.statusPanel.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[2];
        this.bodyLayout.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.primaryText = (SGTextView) bindings[5];
        this.primaryText.setTag(null);
        this.secondaryText = (SGTextView) bindings[6];
        this.secondaryText.setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from
        // that view later.
        setRootTag(root);
        // Listener 2 goes on the continue button and listener 1 on the back button. Their ids must
        // match onClick.
        this.onCancelClick = new BindingClickListener(this, 2);
        this.onSubmitClick = new BindingClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings pass attaches the click
        // listeners and reads every observable.
        invalidateAll();
    }
    //View listening implementation, receives click from anywhere in the view, determines what to do for each click, and what data to use
    @Override
    public final void onClick(int resId) {
        // The id comes from the BindingClickListener that received the click; with no viewModel
        // set, both cases do nothing.
        switch (resId) {
            case 1:
                DeviceActivationSetupViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.finishActivityEvent.setValue(true);
                    return;
                }
                return;
            case 2:
                final DeviceActivationSetupViewModel viewModel2 = this.viewModel;
                // activationPending is set before the event fires, so repeated taps on the
                // continue button send showSmsActivationEvent only once while the flag stays true.
                if (viewModel2 != null && !viewModel2.activationPending) {
                    viewModel2.activationPending = true;
                    viewModel2.showSmsActivationEvent.setValue(true);
                }
                return;
            default:
                return;
        }
    }

    //Cache the current viewModel as a binding in order to access it with Data Binding
    @Override
    public final void setViewModel(@Nullable DeviceActivationSetupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read all three observables from the new model. A null
            // model clears both texts, hides the loading state and drops the registered listeners.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    //Actually does the work of setting the data calculated in the layout by the values from the viewModel
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Copying and zeroing the flags under one lock means a bit set by a field change after
        // this point survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String primaryText = null;
        String secondaryText = null;
        boolean viewBindingAdaptersbindtrue = false;
        final DeviceActivationSetupViewModel viewModel = this.viewModel;
        // Each inner mask is a field's own bit plus 0x8 and 0x10. For example, a change to loading
        // alone gives flags 0x1: 0x19 matches while 0x1A and 0x1C do not, so only loading is read
        // and only the visibility views are touched.
        if ((dirtyFlags & 0x1FL) != 0L) {
            DeviceActivationSetupViewModel.DeviceActivationObservables observables = null;
            if (viewModel != null) {
                observables = viewModel.observables;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean loading = null;
                if (observables != null) {
                    loading = observables.loading;
                }
                // Registering in slot 0 ties later loading changes to onFieldChange case 0; a null
                // field drops whatever was registered in that slot before.
                this.updateRegistration(0, loading);
                boolean loadingValue = false;
                if (loading != null) {
                    loadingValue = loading.get();
                }
                viewBindingAdaptersbindtrue = loadingValue;
            }
            if ((dirtyFlags & 0x1AL) != 0L) {
                ObservableField<String> secondaryField = null;
                if (observables != null) {
                    secondaryField = observables.secondaryText;
                }
                this.updateRegistration(1, secondaryField);
                if (secondaryField != null) {
                    secondaryText = secondaryField.get();
                }
            }
            if ((dirtyFlags & 0x1CL) != 0L) {
                ObservableField<String> primaryField = null;
                if (observables != null) {
                    primaryField = observables.primaryText;
                }
                this.updateRegistration(2, primaryField);
                if (primaryField != null) {
                    primaryText = primaryField.get();
                }
            }
        }
        // The listeners depend on no model data, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.backButton.setOnClickListener(this.onSubmitClick);
            this.continueButton.setOnClickListener(this.onCancelClick);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // While loading is true, the status panel and its indicator show and the body and
            // details layouts hide; when it is false, the reverse.
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewBindingAdaptersbindtrue);
            this.statusPanel.setLoadingIndicatorVisible(viewBindingAdaptersbindtrue);
            ViewBindingAdapters.bindVisibility(this.bodyLayout, !viewBindingAdaptersbindtrue);
            ViewBindingAdapters.bindVisibility(this.detailsLayout, !viewBindingAdaptersbindtrue);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, primaryText);
        }
        if ((dirtyFlags & 0x1AL) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, secondaryText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit awaits a pass, including the initial full rebind.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    //Listen for changes in the viewModel, so that view's data can be updated accordingly
    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        // n is the registration slot used in executeBindings (0 loading, 1 secondary text, 2
        // primary text); returning true tells the library to schedule a rebind.
        switch (n) {
            case 0:
                return this.onChangeObservablesLoading((ObservableBoolean) o, n2);
            case 1:
                return this.onChangeObservablesSecondaryText((ObservableField) o, n2);
            case 2:
                return this.onChangeObservablesPrimaryText((ObservableField) o, n2);
            default:
                return false;
        }
    }


    private boolean onChangeObservablesLoading(ObservableBoolean observablesLoading, int n) {
        boolean b = false;
        // Only field id 0 marks the bit, and that is the id ObservableBoolean and ObservableField
        // report when their value changes.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                b = true;
            }
        }
        return b;
    }

    private boolean onChangeObservablesSecondaryText(ObservableField<String> observablesSecondaryText, int n) {
        boolean b = false;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                b = true;
            }
        }
        return b;
    }

    private boolean onChangeObservablesPrimaryText(ObservableField<String> observablesPrimaryText, int n) {
        boolean b = false;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                b = true;
            }
        }
        return b;
    }



    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        final boolean b = true;
        // 6 is the same variable id passed to notifyPropertyChanged in setViewModel; any other id
        // is rejected with false.
        if (6 == variableId) {
            this.setViewModel((DeviceActivationSetupViewModel) value);
        } else {
            return false;
        }
        return b;
    }
}
