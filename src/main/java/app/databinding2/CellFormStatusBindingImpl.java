/*
 * Binds a PasswordEntryViewModel to an icon, a form cell, a confirm button and a status panel,
 * updating a view only when its source changes. Observable callbacks and setViewModel set bits in
 * dirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * re-registers listeners and touches only the views whose bits are set. Taps on the icon and the
 * confirm button come back through onClick with ids 1 and 2. The constructor ends with
 * invalidateAll, so the first pass wires the listeners and fills every view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.changepassword.PasswordEntryViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class CellFormStatusBindingImpl extends CellFormStatusBindingBase implements BindingClickListener.Listener {

    @NonNull
    public final SGPrimaryButtonGo confirmButton;
    @Nullable
    public final android.view.View.OnClickListener statusClickListener;
    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;
    // Bits 0-4: observable fields, 0x20: view model, 0x40: full rebind.
    public long dirtyFlags = -1L;

    /**
     * mapBindings fills five slots from root: 0 is the root ConstraintLayout, 1 the icon, 2 the
     * status panel, 3 the form cell and 4 the confirm button, as the private constructor casts
     * them.
     */
    public CellFormStatusBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CellFormStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (SGCellForm) bindings[3],
                (SGStatusPanel) bindings[2]);
        // The tags that mapBindings read are cleared on every mapped view once the views are
        // resolved.
        this.iconView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.confirmButton = (SGPrimaryButtonGo) bindings[4];
        this.confirmButton.setTag((Object) null);
        this.formCell.setTag((Object) null);
        this.statusPanel.setTag((Object) null);
        this.setRootTag(root);
        // The ids 1 and 2 are what onClick receives, so they pick the icon branch and the confirm
        // branch.
        this.statusClickListener = new BindingClickListener(this, 1);
        this.confirmClickListener = new BindingClickListener(this, 2);
        // Replaces the initial -1 with 64, the full-rebind bit, which every mask in
        // executeBindings includes.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Id 1 comes from the icon and id 2 from the confirm button. Any other id, or a null view
        // model, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                PasswordEntryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.confirmPassword();
                }
            }
        } else {
            PasswordEntryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // While isConfirming is true, an icon tap is ignored. Otherwise null is set on
                // dismissBottomSheet.
                if (!viewModel.isConfirming) {
                    viewModel.dismissBottomSheet.setValue(null);
                }

            }
        }
    }

    @Override
    public final void setViewModel(@Nullable PasswordEntryViewModel viewModel) {
        // The model is stored before the flag is raised, so the rebind reads the new instance. Bit
        // 32 is in every group mask, so all values are re-read from the new bindings.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }

        // 6 is the id that setVariable routes here, so observers of this binding's viewModel
        // property are told of the change.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives while the views are
            // updating sets fresh bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SGCellFormModel passwordModel = null;
        boolean loadingSpinnerVisibleValue = false;
        String confirmationTextValue = null;
        String statusTextValue = null;
        boolean contentVisible = false;
        boolean confirmationTextVisibleValue = false;
        boolean statusPanelVisibleValue = false;
        PasswordEntryViewModel viewModel = this.viewModel;
        // 127 covers all seven bits. Each inner mask is 96 (view model plus full rebind) plus one
        // observable bit. For example, a statusText change alone gives dirty 2, and only the 98
        // group matches it.
        if ((dirty & 127L) != 0L) {
            PasswordEntryViewModel.DataBinding bindings = null;
            if (viewModel != null) {
                bindings = viewModel.bindings;
            }

            if ((dirty & 97L) != 0L) {
                ObservableBoolean statusPanelVisible = bindings != null ? bindings.statusPanelVisibility : null;
                // Listens on the current observable in slot 0 and drops any earlier one. With no
                // view model the observable is null, so the slot is only unregistered and the
                // value stays false.
                this.updateRegistration(0, statusPanelVisible);
                if (statusPanelVisible != null) {
                    statusPanelVisibleValue = statusPanelVisible.get();
                }

                // The form and the status panel are exclusive: when the panel shows, the confirm
                // button and the form cell are hidden.
                contentVisible = !statusPanelVisibleValue;
            }

            if ((dirty & 98L) != 0L) {
                ObservableField<String> statusText = bindings != null ? bindings.statusText : null;
                this.updateRegistration(1, statusText);
                if (statusText != null) {
                    statusTextValue = statusText.get();
                }
            }

            if ((dirty & 96L) != 0L && bindings != null) {
                // passwordModel has no observer, so it is re-read only on a view-model change or a
                // full rebind.
                passwordModel = bindings.passwordModel;
            }

            if ((dirty & 100L) != 0L) {
                ObservableBoolean confirmationTextVisible = bindings != null ? bindings.confirmationTextVisible : null;
                this.updateRegistration(2, confirmationTextVisible);
                if (confirmationTextVisible != null) {
                    confirmationTextVisibleValue = confirmationTextVisible.get();
                }
            }

            if ((dirty & 104L) != 0L) {
                ObservableBoolean loadingSpinnerVisible = bindings != null ? bindings.loadingSpinnerVisible : null;
                this.updateRegistration(3, loadingSpinnerVisible);
                if (loadingSpinnerVisible != null) {
                    loadingSpinnerVisibleValue = loadingSpinnerVisible.get();
                }
            }

            if ((dirty & 112L) != 0L) {
                ObservableField<String> confirmationText = bindings != null ? bindings.confirmationText : null;
                this.updateRegistration(4, confirmationText);
                if (confirmationText != null) {
                    confirmationTextValue = confirmationText.get();
                }
            }
        }

        if ((dirty & 64L) != 0L) {
            // Listeners are attached only on a full rebind. They read this.viewModel at click
            // time, so a later setViewModel needs no rewiring.
            this.iconView.setOnClickListener(this.statusClickListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
        }

        if ((dirty & 97L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.confirmButton, contentVisible);
            ViewBindingAdapters.bindVisibility(this.formCell, contentVisible);
            this.statusPanel.setStatusTextVisible(statusPanelVisibleValue);
            ViewBindingAdapters.bindVisibility(this.statusPanel, statusPanelVisibleValue);
        }

        if ((dirty & 96L) != 0L) {
            this.formCell.setFormModel(passwordModel);
        }

        if ((dirty & 112L) != 0L) {
            this.statusPanel.setConfirmationText(confirmationTextValue);
        }

        if ((dirty & 100L) != 0L) {
            this.statusPanel.setConfirmationTextVisible(confirmationTextVisibleValue);
        }

        if ((dirty & 98L) != 0L) {
            this.statusPanel.setStatusText(statusTextValue);
        }

        if ((dirty & 104L) != 0L) {
            this.statusPanel.setLoadingIndicatorVisible(loadingSpinnerVisibleValue);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 before the constructor's
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, because 64 appears in every mask that executeBindings
            // tests.
            this.dirtyFlags = 64L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Slot n sets bit 1<<n; for
        // example, slot 4 (confirmationText) sets 16. Returning true reports the change as
        // recorded.
        switch(localFieldId) {
            case 0:
                return this.onChangeStatusPanelVisible((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeStatusText((ObservableField)object, fieldId);
            case 2:
                return this.onChangeConfirmationTextVisible((ObservableBoolean)object, fieldId);
            case 3:
                return this.onChangeLoadingSpinnerVisible((ObservableBoolean)object, fieldId);
            case 4:
                return this.onChangeConfirmationText((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatusPanelVisible(ObservableBoolean field, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and leaves dirtyFlags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStatusText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeConfirmationTextVisible(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLoadingSpinnerVisible(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeConfirmationText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 6 is handled, and any other id returns false. An argument of another type makes
        // the cast throw ClassCastException.
        if (6 == variableId) {
            this.setViewModel((PasswordEntryViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }
}
