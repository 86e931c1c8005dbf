/*
 * Feeds the header and footer steppers their data models and drives the status panel and a sibling
 * LinearLayout from the view model. Pending work is tracked in dirtyFlags. Field callbacks,
 * setViewModel and invalidateAll set bits under this object's lock and request a rebind.
 * executeBindings takes and clears the bits and redoes only the matching bindings. Slots 0, 1 and
 * 2 observe backVisible, subtitle and nextVisible, while the stepper models are plain fields read
 * only when the view model is replaced or everything is invalidated.
 */
package app.databinding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.termdeposit.ReinvestControllerViewModel;
import nz.co.belretro.droidbanking.accountsDrameZa.R;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooter;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeader;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class ProgressStepperBindingImpl extends ProgressStepperBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The unnamed LinearLayout at index 2 is bound with the opposite of backVisible, so it and the
     * status panel always get opposite flags.
     */
    @NonNull
    public final LinearLayout mboundView2;
    // One bit per observed field (0x1..0x4), 0x8 for the view model, 0x10 for invalidateAll.
    public long dirtyFlags;

    public ProgressStepperBindingImpl(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // 6 is the bindings array size: 0 is the root FrameLayout, 1 the status panel, 2 the
        // LinearLayout, 3 the header, 4 the footer and 5 the id-only container.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private ProgressStepperBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The argument order follows the superclass constructor, not the array: footer at 4,
        // header at 3, status panel at 1.
        super(dataBindingComponent, view, (SGCellProgressStepperFooter)bindings[4], (SGCellProgressStepperHeader)bindings[3], (SGStatusPanel)bindings[1]);
        // View that only has an id and no binding expression
        final FrameLayout reinvestContainer = (FrameLayout)bindings[5];
        // All bits are set until invalidateAll below replaces them with 0x10, which every mask in
        // executeBindings contains.
        this.dirtyFlags = -1L;
        this.footerStepper.setTag((Object)null);
        this.headerStepper.setTag((Object)null);
        this.statusPanel.setTag((Object)null);
        ((FrameLayout)bindings[0]).setTag((Object)null);
        this.mboundView2 = (LinearLayout)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.NorleLorReinvestController_Container, 5);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Slots are those given to updateRegistration: 0 backVisible, 1 subtitle, 2 nextVisible.
        // Other slots return false and request no rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeViewModelShowDetailsController((ObservableBoolean)o, fieldId);
            }
            case 1: {
                return this.onChangeViewModelStatusMessage((ObservableField)o, fieldId);
            }
            case 0: {
                return this.onChangeViewModelShowProgressController((ObservableBoolean)o, fieldId);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Copy and clear under the lock so bits set while bindings run are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ReinvestControllerViewModel viewModel = super.viewModel;
        SGCellProgressStepperFooterModel footerModel = null;
        SGCellProgressStepperHeaderModel headerModel = null;
        boolean showProgress = false;
        boolean hideProgress = false;
        String statusMessage = null;
        boolean loadingVisible = false;
        if ((0x1FL & dirtyFlags) != 0x0L) {
            // 0x18 holds only the view-model and invalidate bits. A new stepper model assigned
            // inside the same view model is not picked up until setViewModel or invalidateAll
            // runs. A null view model passes null to both setDataModel calls.
            if ((dirtyFlags & 0x18L) != 0x0L && viewModel != null) {
                headerModel = viewModel.headerModel;
                footerModel = viewModel.footerModel;
            }
            // 0x19 adds the backVisible bit. For example, backVisible true gives showProgress true
            // and hideProgress false, so the status panel is bound with true and the LinearLayout
            // with false. A null view model gives false and true.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                ObservableBoolean showProgressController;
                if (viewModel != null) {
                    showProgressController = viewModel.backVisible;
                }
                else {
                    showProgressController = null;
                }
                // Moves the slot-0 listener to the current field; null clears it.
                this.updateRegistration(0, showProgressController);
                if (showProgressController != null) {
                    showProgress = showProgressController.get();
                }
                hideProgress = !showProgress;
            }
            // 0x1A is the subtitle path: slot 1 follows subtitle, whose value becomes the status
            // text. A null field or value passes null.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableField<String> statusMessageField;
                if (viewModel != null) {
                    statusMessageField = viewModel.subtitle;
                }
                else {
                    statusMessageField = null;
                }
                this.updateRegistration(1, statusMessageField);
                if (statusMessageField != null) {
                    statusMessage = statusMessageField.get();
                }
            }
            // 0x1C is the nextVisible path: nextVisible feeds the status panel's loading
            // indicator, which is false when there is no view model.
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableBoolean showDetailsController;
                if (viewModel != null) {
                    showDetailsController = viewModel.nextVisible;
                }
                else {
                    showDetailsController = null;
                }
                this.updateRegistration(2, showDetailsController);
                if (showDetailsController != null) {
                    loadingVisible = showDetailsController.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.footerStepper.setDataModel(footerModel);
            this.headerStepper.setDataModel(headerModel);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, showProgress);
            ViewBindingAdapters.bindVisibility(this.mboundView2, hideProgress);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            this.statusPanel.setLoadingIndicatorVisible(loadingVisible);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            this.statusPanel.setStatusText(statusMessage);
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
            // 16 is 0x10. Assignment replaces pending field bits, which does no harm since 0x10 is
            // in every mask.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object o) {
        boolean b = true;
        // 6 is the viewModel variable id, also used for notifyPropertyChanged. Other ids return
        // false.
        if (6 == variableId) {
            this.setViewModel((ReinvestControllerViewModel)o);
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public final void setViewModel(@Nullable final ReinvestControllerViewModel viewModel2) {
        // Stored before setting 0x8 so the requested rebind reads the new instance.
        super.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    private boolean onChangeViewModelShowProgressController(final ObservableBoolean observableBoolean, final int fieldId) {
        // fieldId 0 means the whole observable changed. Other ids do not mark the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelStatusMessage(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowDetailsController(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}
