/*
 * Binds the change-temporary-password screen's views to a ChangeTemporaryPasswordViewModel and the
 * observables in its UiState, and sends two click listeners back into the view model. Setting the
 * view model, invalidating, or a change reported by one of eleven registered observables sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under
 * the object lock. It rereads only the UiState values whose own bit, or the view-model or
 * full-refresh bit, is set, re-registers their observables and pushes the values into the matching
 * views. The constructor has to end with invalidateAll so the first pass attaches the listeners
 * and fills every view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * onClick is the target of both BindingClickListener instances. mDirtyFlags is read and written
 * only inside synchronized(this), apart from its initial value.
 */
public final class ChangeTemporaryPasswordBindingImpl extends ChangeTemporaryPasswordBinding implements BindingClickListener.ClickHandler {

    /**
     * Lists the four views that have an id but no binding tag and places them at slots 13 to 16 of
     * the array that mapBindings fills; the tagged views take slots 0 to 12.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The ConstraintLayout from slot 3, held here and not passed to the base class;
     * executeBindings gives it the opposite visibility to the loading flag.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Bit layout: 1 through 1024 (bits 0 to 10) each mark the UiState observable in the
     * same-numbered registration slot, 2048 marks a new view model and 4096 a full refresh. The -1
     * start value is replaced by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.removeScreenFocusView, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.passwordRestrictionsText, 16);
    }

    public ChangeTemporaryPasswordBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // 17 is the size of the bindings array: slots 0 to 12 for the tagged views plus slots 13
        // to 16 from sViewsWithIds.
        this(view, component, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds));
    }

    private ChangeTemporaryPasswordBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // The index order has to match the base class constructor's parameters. Slot 0, the outer
        // LinearLayout, and slot 3, the rootLayout, are not passed to super.
        super(component, view, (AppCompatImageView) bindings[1], (SGPrimaryButtonGo) bindings[12], (SGTextErrorDn) bindings[9], (SGCellFormDn) bindings[4], (AppCompatImageView) bindings[5], (SGTextView) bindings[8], (SGTextView) bindings[6], (SGCellFormDn) bindings[10], (SGCellFormDn) bindings[11], (SGTextView) bindings[7], (SGStatusPanel) bindings[2]);
        // Each located view has its tag set to null once mapBindings has used that tag to find it.
        this.imageView.setTag(null);
        this.submitButton.setTag(null);
        this.errorText.setTag(null);
        this.passwordForm.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.newPasswordForm.setTag(null);
        this.confirmPasswordForm.setTag(null);
        this.messageText.setTag(null);
        this.statusPanel.setTag(null);
        // Ties the root view to this binding instance.
        setRootTag(view);
        // The ids 1 and 2 are the baseId values that onClick switches on. The listeners
        // read this.viewModel at click time, so a later setViewModel does not need new listeners.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Sets the 4096 bit, which is in every mask, so the first executeBindings attaches both
        // listeners and fills each view.
        invalidateAll();
    }

    @Override
    public final void onClick(int baseId) {
        // baseId is the id given to each BindingClickListener: 1 for the imageView click and 2 for
        // the submitButton click. Any other id does nothing.
        switch (baseId) {
            case 1:
            {
                ChangeTemporaryPasswordViewModel viewModel = this.viewModel;
                boolean enabled = false;
                if (viewModel != null) {

                    // enabled holds the view model's isBusy flag.
                    enabled = viewModel.isBusy;

                }

                // Back navigation fires only when a view model is set and isBusy is false. A click
                // while busy is dropped, not queued.
                if (!enabled && viewModel != null) {
                    viewModel.navigateBackEvent.setValue(null);
                }
                return;
            }
            case 2:
            {
                ChangeTemporaryPasswordViewModel viewModel = this.viewModel;

                // Unlike case 1, no isBusy check is made here. A null view model turns the click
                // into a no-op.
                if (viewModel != null) {

                    viewModel.onSubmitClicked();

                }
                break;
            }
        }
    }
    @Override
    public final void setViewModel(@Nullable ChangeTemporaryPasswordViewModel Model) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.viewModel = Model;
        synchronized(this) {
            // 2048 is part of every mask in executeBindings, so a new view model rereads every
            // UiState value and re-registers each observable against the new UiState.
            mDirtyFlags |= 2048L;
        }
        // 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6);
        // requestRebind schedules executeBindings instead of running it inside this call.
        super.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 4096 from invalidateAll, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 4096 is in every mask, so dropping the other pending
                // bits loses nothing.
                mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 6 is known. Any other id returns false and leaves the binding
        // unchanged.
        if (6 == variableId) {
            setViewModel((ChangeTemporaryPasswordViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, 0 to 10, and
        // each slot maps to the bit 1 shifted left by that number. An unknown slot returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelUiStateIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelUiStateShowStatusText((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeViewModelUiStateShowConfirmationText((androidx.databinding.ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeViewModelUiStateStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeViewModelUiStateTitleLeftResource((androidx.databinding.ObservableInt) object, fieldId);
        case 5 :
            return onChangeViewModelUiStateErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 6 :
            return onChangeViewModelUiStateConfirmationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 7 :
            return onChangeViewModelUiStateShowPasswordForm((androidx.databinding.ObservableBoolean) object, fieldId);
        case 8 :
            return onChangeViewModelUiStateSubtitleLeftResource((androidx.databinding.ObservableInt) object, fieldId);
        case 9 :
            return onChangeViewModelUiStateShowError((androidx.databinding.ObservableBoolean) object, fieldId);
        case 10 :
            return onChangeViewModelUiStateMessageLeftResource((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 handler: a fieldId of 0 sets bit 1 and returns true so a rebind follows, and any
     * other fieldId is ignored. The ten handlers below follow the same pattern with bits 2 through
     * 1024.
     */
    private boolean onChangeViewModelUiStateIsLoading(androidx.databinding.ObservableBoolean ViewModelUiStateIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateShowStatusText(androidx.databinding.ObservableBoolean ViewModelUiStateShowStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateShowConfirmationText(androidx.databinding.ObservableBoolean ViewModelUiStateShowConfirmationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelUiStateStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateTitleLeftResource(androidx.databinding.ObservableInt ViewModelUiStateTitleLeftResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelUiStateErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateConfirmationText(androidx.databinding.ObservableField<java.lang.String> ViewModelUiStateConfirmationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateShowPasswordForm(androidx.databinding.ObservableBoolean ViewModelUiStateShowPasswordForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateSubtitleLeftResource(androidx.databinding.ObservableInt ViewModelUiStateSubtitleLeftResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateShowError(androidx.databinding.ObservableBoolean ViewModelUiStateShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateMessageLeftResource(androidx.databinding.ObservableInt ViewModelUiStateMessageLeftResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while this
            // pass runs sets fresh bits and causes a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeTemporaryPasswordViewModel viewModel = this.viewModel;
        boolean viewModelUiStateIsLoading;
        SGCellFormModel viewModelUiStateConfirmPasswordForm;
        int viewModelUiStateTitleLeftResource;
        ObservableField<String> viewModelUiStateErrorText;
        boolean notViewModelUiStateShowPasswordForm;
        String viewModelUiStateStatusText;
        boolean notViewModelUiStateIsLoading;
        SGCellFormModel viewModelUiStateNewPasswordForm;
        boolean viewModelUiStateShowConfirmationText;
        boolean viewModelUiStateShowStatusText;
        SGCellFormModel viewModelUiStatePasswordForm;
        boolean viewModelUiStateShowError;
        boolean viewModelUiStateShowPasswordForm;
        int viewModelUiStateSubtitleLeftResource;
        String viewModelUiStateConfirmationText;
        int viewModelUiStateMessageLeftResource;
        // 8191 covers all thirteen bits. When none is set, every value takes its default and no
        // view is touched.
        if ((dirtyFlags & 8191L) != 0) {
            ChangeTemporaryPasswordViewModel.UiState uiState;
            if (viewModel != null) {
                // read UiState
                uiState = viewModel.uiState;
            } else {
                // With no view model, uiState is null and every value below falls back to false, 0
                // or null.
                uiState = null;
            }
            // 6145 = 4096 + 2048 + 1, so the loading flag is reread on a full refresh, a new view
            // model or a change in slot 0. Example: only isLoading changed, so the flags are 1. 1
            // & 6145 is 1 and this block runs, while 1 & 6146 is 0 and the status-text block is
            // skipped.
            if ((dirtyFlags & 6145L) != 0) {
                ObservableBoolean isLoadingField;
                if (uiState != null) {
                    isLoadingField = uiState.isLoading;
                } else {
                    isLoadingField = null;
                }
                // Registering slot 0 on the current field makes its later changes reach
                // onFieldChange as localFieldId 0. A null field leaves the slot without a
                // listener.
                updateRegistration(0, isLoadingField);
                if (isLoadingField != null) {
                    viewModelUiStateIsLoading = isLoadingField.get();
                } else {
                    viewModelUiStateIsLoading = false;
                }
                // The inverse is kept for rootLayout, which is shown when not loading. With a null
                // field loading is false, so rootLayout is shown and statusPanel hidden.
                notViewModelUiStateIsLoading = !viewModelUiStateIsLoading;
            } else {
                viewModelUiStateIsLoading = false;
                notViewModelUiStateIsLoading = false;
            }
            if ((dirtyFlags & 6146L) != 0) {
                ObservableBoolean showStatusTextField;
                if (uiState != null) {
                    showStatusTextField = uiState.showStatusText;
                } else {
                    showStatusTextField = null;
                }
                // Slot 1 follows the same pattern for showStatusText, with mask 6146 = 6144 + 2.
                updateRegistration(1, showStatusTextField);
                if (showStatusTextField != null) {
                    viewModelUiStateShowStatusText = showStatusTextField.get();
                } else {
                    viewModelUiStateShowStatusText = false;
                }
            } else {
                viewModelUiStateShowStatusText = false;
            }
            // 6144 holds only the view-model and full-refresh bits. The three form models have no
            // observable slot, so they are reread only after setViewModel or invalidateAll.
            if ((dirtyFlags & 6144L) != 0 && uiState != null) {
                // read UiState forms
                viewModelUiStatePasswordForm = uiState.passwordForm;
                viewModelUiStateConfirmPasswordForm = uiState.confirmPasswordForm;
                viewModelUiStateNewPasswordForm = uiState.newPasswordForm;
            } else {
                viewModelUiStatePasswordForm = null;
                viewModelUiStateConfirmPasswordForm = null;
                viewModelUiStateNewPasswordForm = null;
            }
            if ((dirtyFlags & 6148L) != 0) {
                ObservableBoolean showConfirmationTextField;
                if (uiState != null) {
                    showConfirmationTextField = uiState.showConfirmationText;
                } else {
                    showConfirmationTextField = null;
                }
                updateRegistration(2, showConfirmationTextField);
                if (showConfirmationTextField != null) {
                    viewModelUiStateShowConfirmationText = showConfirmationTextField.get();
                } else {
                    viewModelUiStateShowConfirmationText = false;
                }
            } else {
                viewModelUiStateShowConfirmationText = false;
            }
            if ((dirtyFlags & 6152L) != 0) {
                ObservableField<String> statusTextField;
                if (uiState != null) {
                    statusTextField = uiState.statusText;
                } else {
                    statusTextField = null;
                }
                updateRegistration(3, statusTextField);
                if (statusTextField != null) {
                    viewModelUiStateStatusText = statusTextField.get();
                } else {
                    viewModelUiStateStatusText = null;
                }
            } else {
                viewModelUiStateStatusText = null;
            }
            // 6160 = 6144 + 16 for slot 4. A null field gives resource 0.
            if ((dirtyFlags & 6160L) != 0) {
                ObservableInt titleLeftResourceField;
                if (uiState != null) {
                    titleLeftResourceField = uiState.titleLeftResource;
                } else {
                    titleLeftResourceField = null;
                }
                updateRegistration(4, titleLeftResourceField);
                if (titleLeftResourceField != null) {
                    viewModelUiStateTitleLeftResource = titleLeftResourceField.get();
                } else {
                    viewModelUiStateTitleLeftResource = 0;
                }
            } else {
                viewModelUiStateTitleLeftResource = 0;
            }
            // The errorText field object itself is kept, because bindText below receives the
            // ObservableField rather than its string.
            if ((dirtyFlags & 6176L) != 0) {
                if (uiState != null) {
                    viewModelUiStateErrorText = uiState.errorText;
                } else {
                    viewModelUiStateErrorText = null;
                }
                // Registering slot 5 lets a change on errorText set bit 32.
                updateRegistration(5, viewModelUiStateErrorText);
                if (viewModelUiStateErrorText != null) {
                    viewModelUiStateErrorText.get();
                }
            } else {
                viewModelUiStateErrorText = null;
            }
            if ((dirtyFlags & 6208L) != 0) {
                ObservableField<String> confirmationTextField;
                if (uiState != null) {
                    confirmationTextField = uiState.confirmationText;
                } else {
                    confirmationTextField = null;
                }
                updateRegistration(6, confirmationTextField);
                if (confirmationTextField != null) {
                    viewModelUiStateConfirmationText = confirmationTextField.get();
                } else {
                    viewModelUiStateConfirmationText = null;
                }
            } else {
                viewModelUiStateConfirmationText = null;
            }
            if ((dirtyFlags & 6272L) != 0) {
                ObservableBoolean showPasswordFormField;
                if (uiState != null) {
                    showPasswordFormField = uiState.showPasswordForm;
                } else {
                    showPasswordFormField = null;
                }
                updateRegistration(7, showPasswordFormField);
                if (showPasswordFormField != null) {
                    viewModelUiStateShowPasswordForm = showPasswordFormField.get();
                } else {
                    viewModelUiStateShowPasswordForm = false;
                }
                // The inverse goes to logoImage, so logoImage always gets the opposite visibility
                // flag to passwordForm.
                notViewModelUiStateShowPasswordForm = !viewModelUiStateShowPasswordForm;
            } else {
                viewModelUiStateShowPasswordForm = false;
                notViewModelUiStateShowPasswordForm = false;
            }
            // 6400 = 6144 + 256 for slot 8.
            if ((dirtyFlags & 6400L) != 0) {
                ObservableInt subtitleLeftResourceField;
                if (uiState != null) {
                    subtitleLeftResourceField = uiState.subtitleLeftResource;
                } else {
                    subtitleLeftResourceField = null;
                }
                updateRegistration(8, subtitleLeftResourceField);
                if (subtitleLeftResourceField != null) {
                    viewModelUiStateSubtitleLeftResource = subtitleLeftResourceField.get();
                } else {
                    viewModelUiStateSubtitleLeftResource = 0;
                }
            } else {
                viewModelUiStateSubtitleLeftResource = 0;
            }
            if ((dirtyFlags & 6656L) != 0) {
                ObservableBoolean showErrorField;
                if (uiState != null) {
                    showErrorField = uiState.showError;
                } else {
                    showErrorField = null;
                }
                updateRegistration(9, showErrorField);
                if (showErrorField != null) {
                    viewModelUiStateShowError = showErrorField.get();
                } else {
                    viewModelUiStateShowError = false;
                }
            } else {
                viewModelUiStateShowError = false;
            }
            // 7168 = 6144 + 1024 for slot 10, the last registration slot.
            if ((dirtyFlags & 7168L) != 0) {
                ObservableInt messageLeftResourceField;
                if (uiState != null) {
                    messageLeftResourceField = uiState.messageLeftResource;
                } else {
                    messageLeftResourceField = null;
                }
                updateRegistration(10, messageLeftResourceField);
                if (messageLeftResourceField != null) {
                    viewModelUiStateMessageLeftResource = messageLeftResourceField.get();
                } else {
                    viewModelUiStateMessageLeftResource = 0;
                }
            } else {
                viewModelUiStateMessageLeftResource = 0;
            }
        } else {
            // Defaults for the case where no bit is set. None of the view updates below run then,
            // since each of their masks lies inside 8191.
            viewModelUiStateShowPasswordForm = false;
            viewModelUiStateSubtitleLeftResource = 0;
            notViewModelUiStateIsLoading = false;
            viewModelUiStateIsLoading = false;
            viewModelUiStateShowError = false;
            viewModelUiStateMessageLeftResource = 0;
            viewModelUiStateConfirmPasswordForm = null;
            viewModelUiStatePasswordForm = null;
            viewModelUiStateConfirmationText = null;
            viewModelUiStateNewPasswordForm = null;
            viewModelUiStateTitleLeftResource = 0;
            viewModelUiStateErrorText = null;
            notViewModelUiStateShowPasswordForm = false;
            viewModelUiStateShowStatusText = false;
            viewModelUiStateShowConfirmationText = false;
            viewModelUiStateStatusText = null;
        }
        // Only the full-refresh bit attaches the listeners, so a later setViewModel leaves them in
        // place.
        if ((dirtyFlags & 4096L) != 0) {
            this.imageView.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback2);
        }
        // Each view update uses the same mask as the block that computed its value, so a view is
        // written only when its source was reread in this pass.
        if ((dirtyFlags & 6656L) != 0) {
            ViewBindingAdapters.bindVisibility(this.errorText, viewModelUiStateShowError);
        }
        if ((dirtyFlags & 6176L) != 0) {
            ViewBindingAdapters.bindText(this.errorText, viewModelUiStateErrorText);
        }
        // When there is no UiState, a null form model is passed to each form cell.
        if ((dirtyFlags & 6144L) != 0) {
            this.passwordForm.setFormModel(viewModelUiStatePasswordForm);
            this.newPasswordForm.setFormModel(viewModelUiStateNewPasswordForm);
            this.confirmPasswordForm.setFormModel(viewModelUiStateConfirmPasswordForm);
        }
        if ((dirtyFlags & 6272L) != 0) {
            ViewBindingAdapters.bindVisibility(this.passwordForm, viewModelUiStateShowPasswordForm);
            ViewBindingAdapters.bindVisibility(this.logoImage, notViewModelUiStateShowPasswordForm);
        }
        if ((dirtyFlags & 6160L) != 0) {
            ViewBindingAdapters.bindLeftDrawable(this.titleText, viewModelUiStateTitleLeftResource);
        }
        if ((dirtyFlags & 6400L) != 0) {
            ViewBindingAdapters.bindLeftDrawable(this.subtitleText, viewModelUiStateSubtitleLeftResource);
        }
        // While loading, statusPanel and its indicator are shown and rootLayout is hidden. When
        // not loading, both are reversed.
        if ((dirtyFlags & 6145L) != 0) {
            ViewBindingAdapters.bindVisibility(this.rootLayout, notViewModelUiStateIsLoading);
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelUiStateIsLoading);
            this.statusPanel.setLoadingIndicatorVisible(viewModelUiStateIsLoading);
        }
        if ((dirtyFlags & 7168L) != 0) {
            ViewBindingAdapters.bindLeftDrawable(this.messageText, viewModelUiStateMessageLeftResource);
        }
        if ((dirtyFlags & 6208L) != 0) {
            // The confirmation text and its visibility come from separate slots, so the text can
            // change while it is hidden.
            this.statusPanel.setConfirmationText(viewModelUiStateConfirmationText);
        }
        if ((dirtyFlags & 6148L) != 0) {
            this.statusPanel.setConfirmationTextVisible(viewModelUiStateShowConfirmationText);
        }
        if ((dirtyFlags & 6152L) != 0) {
            this.statusPanel.setStatusText(viewModelUiStateStatusText);
        }
        if ((dirtyFlags & 6146L) != 0) {
            this.statusPanel.setStatusTextVisible(viewModelUiStateShowStatusText);
        }
    }
}
