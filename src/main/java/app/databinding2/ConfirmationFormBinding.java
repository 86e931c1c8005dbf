/*
 * Binds a password entry view model to a cancel icon, a form cell, a confirm button and a status
 * panel. Each observable in the view model's bindings object is registered under its own local id,
 * and a change sets a matching bit in dirtyFlags through onFieldChange; requestRebind later makes
 * executeBindings read and clear those bits and update only the views whose inputs changed. Bit
 * 0x40 is in every mask and 0x20 in every mask except the listener one, so a full rebind or a new
 * view model refreshes everything. Clicks arrive through BindingClickListener at onClick.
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
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.changepassword.PasswordEntryViewModel;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class ConfirmationFormBinding extends DnFormStatusBindingBase implements BindingClickListener.ClickHandler {

    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;
    /**
     * Bits: 0x1 status panel visibility, 0x2 status text, 0x4 confirmation text visibility, 0x8
     * loading spinner, 0x10 confirmation text, 0x20 view model set, 0x40 full rebind. Starting at
     * all ones reports pending work until the constructor's invalidateAll narrows it to 0x40.
     */
    public long dirtyFlags = -0x1L;
    @Nullable
    public final View.OnClickListener cancelClickListener;
    @NonNull
    public final SGPrimaryButtonGo goButton;

    public ConfirmationFormBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings finds the five bound views, indexes 0 to 4, in one pass; the private
        // constructor takes that array so the base class can receive three of them before this
        // class casts the rest.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private ConfirmationFormBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Index 1 is the cancel icon, 3 the form cell and 2 the status panel; index 0 is the root
        // layout and 4 the confirm button. The casts depend on this order.
        super(component, view, (AppCompatImageView) bindings[1], (SGCellFormDn) bindings[3], (SGStatusPanel) bindings[2]);
        this.iconView.setTag(null);
        Object boundView = bindings[0];
        ((ConstraintLayout) boundView).setTag(null);
        boundView = bindings[4];
        goButton = (SGPrimaryButtonGo) boundView;
        ((SGPrimaryButtonGo) boundView).setTag(null);
        this.formCell.setTag(null);
        this.statusPanel.setTag(null);
        this.setRootTag(view);
        // The listeners must exist before invalidateAll, so the first full rebind has them to
        // attach. Ids 1 and 2 must match the cases in onClick.
        confirmClickListener = new BindingClickListener(this, 2);
        cancelClickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    // 1: cancel icon, 2: confirm button
    @Override
    public final void onClick(int clickId) {
        // Reached from either BindingClickListener with the id it was built with; a null view
        // model makes every click a no-op and any other id is ignored.
        PasswordEntryViewModel viewModel;
        switch (clickId) {
            case 1:
                viewModel = this.viewModel;
                // Cancel does nothing while isConfirming is true.
                if (viewModel != null && !viewModel.isConfirming) {
                    viewModel.dismissBottomSheet.setValue(null);
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Confirm is forwarded whether or not isConfirming is set.
                    viewModel.confirmPassword();
                }
        }
    }

    @Override
    public final void setViewModel(@Nullable PasswordEntryViewModel viewModel) {
        // Bit 0x20 makes executeBindings re-read every observable from the new model's bindings
        // and move each registration onto it; notifyPropertyChanged(6) tells observers of this
        // binding that variable 6 changed, the same id setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being wiped.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        PasswordEntryViewModel viewModel = this.viewModel;
        boolean statusPanelVisible;
        SGCellFormModel passwordModel;
        boolean confirmationTextVisible;
        String confirmationText;
        String statusText;
        boolean formVisible;
        boolean loadingSpinnerVisible;
        // 0x7F covers every bit. Each update block below tests the same mask as the computation of
        // its value, so a value left at its default here is never pushed to a view.
        if ((flags & 0x7FL) != 0L) {
            PasswordEntryViewModel.DataBinding bindings;
            // With no view model every field resolves to null, each registration is dropped and
            // the views get false or null.
            if (viewModel != null) {
                bindings = viewModel.bindings;
            } else {
                bindings = null;
            }

            // Example: a status panel visibility change alone gives flags 0x1, so only this block
            // and the matching 0x61 update block run, while the other values keep defaults that
            // are never applied.
            if ((flags & 0x61L) != 0L) {
                ObservableBoolean statusPanelVisibleField;
                if (bindings != null) {
                    statusPanelVisibleField = bindings.statusPanelVisibility;
                } else {
                    statusPanelVisibleField = null;
                }

                // Moves the listener for local id 0 onto the current field, or drops it when the
                // field is null; a later change on it lands in onChangeStatusPanelVisible.
                this.updateRegistration(0, statusPanelVisibleField);
                if (statusPanelVisibleField != null) {
                    statusPanelVisible = statusPanelVisibleField.get();
                } else {
                    statusPanelVisible = false;
                }

                // The form and its button show exactly when the status panel is hidden; a null
                // field counts as a hidden panel, so the form shows.
                formVisible = !statusPanelVisible;
            } else {
                statusPanelVisible = false;
                formVisible = false;
            }

            if ((flags & 0x62L) != 0L) {
                ObservableField<String> statusTextField;
                if (bindings != null) {
                    statusTextField = bindings.statusText;
                } else {
                    statusTextField = null;
                }

                this.updateRegistration(1, statusTextField);
                if (statusTextField != null) {
                    statusText = statusTextField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }

            // passwordModel is a plain field rather than an observable, so nothing is registered
            // for it and it refreshes only under 0x20 or 0x40 (mask 0x60).
            passwordModel = (flags & 0x60L) != 0L && bindings != null ? bindings.passwordModel : null;

            if ((flags & 0x64L) != 0L) {
                ObservableBoolean confirmationTextVisibleField;
                if (bindings != null) {
                    confirmationTextVisibleField = bindings.confirmationTextVisible;
                } else {
                    confirmationTextVisibleField = null;
                }

                this.updateRegistration(2, confirmationTextVisibleField);
                if (confirmationTextVisibleField != null) {
                    confirmationTextVisible = confirmationTextVisibleField.get();
                } else {
                    confirmationTextVisible = false;
                }
            } else {
                confirmationTextVisible = false;
            }

            if ((flags & 0x68L) != 0L) {
                ObservableBoolean loadingSpinnerVisibleField;
                if (bindings != null) {
                    loadingSpinnerVisibleField = bindings.loadingSpinnerVisible;
                } else {
                    loadingSpinnerVisibleField = null;
                }

                this.updateRegistration(3, loadingSpinnerVisibleField);
                if (loadingSpinnerVisibleField != null) {
                    loadingSpinnerVisible = loadingSpinnerVisibleField.get();
                } else {
                    loadingSpinnerVisible = false;
                }
            } else {
                loadingSpinnerVisible = false;
            }

            if ((flags & 0x70L) != 0L) {
                ObservableField<String> confirmationTextField;
                if (bindings != null) {
                    confirmationTextField = bindings.confirmationText;
                } else {
                    confirmationTextField = null;
                }

                this.updateRegistration(4, confirmationTextField);
                if (confirmationTextField != null) {
                    confirmationText = confirmationTextField.get();
                } else {
                    confirmationText = null;
                }
            } else {
                confirmationText = null;
            }
        } else {
            loadingSpinnerVisible = false;
            statusPanelVisible = false;
            formVisible = false;
            passwordModel = null;
            confirmationTextVisible = false;
            confirmationText = null;
            statusText = null;
        }

        // Only a full rebind attaches the listeners. A new view model does not need them
        // reattached, since onClick reads the current one.
        if ((flags & 0x40L) != 0L) {
            this.iconView.setOnClickListener(this.cancelClickListener);
            this.goButton.setOnClickListener(this.confirmClickListener);
        }

        // The status text visibility follows the panel's own visibility.
        if ((flags & 0x61L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.goButton, formVisible);
            ViewBindingAdapters.bindVisibility(this.formCell, formVisible);
            ViewBindingAdapters.bindVisibility(this.statusPanel, statusPanelVisible);
            this.statusPanel.setStatusTextVisible(statusPanelVisible);
        }

        if ((flags & 0x60L) != 0L) {
            this.formCell.setFormModel(passwordModel);
        }

        if ((flags & 0x70L) != 0L) {
            this.statusPanel.setConfirmationText(confirmationText);
        }

        if ((flags & 0x64L) != 0L) {
            this.statusPanel.setConfirmationTextVisible(confirmationTextVisible);
        }

        if ((flags & 0x68L) != 0L) {
            this.statusPanel.setLoadingIndicatorVisible(loadingSpinnerVisible);
        }

        if ((flags & 0x62L) != 0L) {
            this.statusPanel.setStatusText(statusText);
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
            // Assigns rather than ORs, replacing any specific bits; nothing is lost in effect
            // because 0x40 is in every mask and refreshes every view and both listeners.
            dirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local ids match the first argument of each updateRegistration in executeBindings: 0
        // panel visibility, 1 status text, 2 confirmation text visibility, 3 spinner, 4
        // confirmation text. Returning true makes the framework request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeStatusPanelVisible(observable, fieldId);
            case 1:
                return onChangeStatusText(observable, fieldId);
            case 2:
                return onChangeConfirmationTextVisible(observable, fieldId);
            case 3:
                return this.onChangeLoadingSpinnerVisible(observable, fieldId);
            case 4:
                return this.onChangeConfirmationText(observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 6 is handled; other ids return false so the caller knows this binding
        // lacks them.
        if (6 == variableId) {
            this.setViewModel((PasswordEntryViewModel) value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each onChange helper accepts only fieldId 0, the whole-value change an ObservableField or
     * ObservableBoolean reports on set, and sets the bit executeBindings reads for that
     * observable; here 0x10 refreshes the confirmation text.
     */
    private boolean onChangeConfirmationText(Object observable, int fieldId) {
        if (fieldId == 0) {
            observable = (ObservableField) observable;
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 0x8 refreshes only the loading indicator.
     */
    private boolean onChangeLoadingSpinnerVisible(Object observable, int fieldId) {
        if (fieldId == 0) {
            observable = (ObservableBoolean) observable;
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 0x4 refreshes only the confirmation text visibility.
     */
    private boolean onChangeConfirmationTextVisible(Object observable, int fieldId) {
        if (fieldId == 0) {
            observable = (ObservableBoolean) observable;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 0x2 refreshes only the status text.
     */
    private boolean onChangeStatusText(Object observable, int fieldId) {
        if (fieldId == 0) {
            observable = (ObservableField) observable;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 0x1 refreshes the form, button and status panel visibility together.
     */
    private boolean onChangeStatusPanelVisible(Object observable, int fieldId) {
        if (fieldId == 0) {
            observable = (ObservableBoolean) observable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        } else {
            return false;
        }
    }
}
