/*
 * Binds a ChangePasswordViewModel's uiState to a password-change screen: two password cells, three
 * rule texts with tick icons, an error text, a last-changed text, a status panel and a submit
 * button. Each of nine uiState observables owns one bit in dirtyFlags. Their callbacks,
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings then snapshots the
 * bits, re-registers listeners and updates only the affected views. Clicks on the submit button
 * reach onClick, which calls submitPassword.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.changepassword.ChangePasswordViewModel;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class PasswordSettingsBinding extends PinSetupBinding implements BindingClickListener.Listener {

    /**
     * Maps four view ids to slots 11 to 14 of the bindings array, so mapBindings also resolves
     * these views by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.removeScreenFocusView, 11);
        sViewsWithIds.put(R.id.headerIcon, 12);
        sViewsWithIds.put(R.id.lastChangedTextLabel, 13);
        sViewsWithIds.put(R.id.passwordRestrictionsText, 14);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SGTextView lastChangedText;
    @Nullable
    public final android.view.View.OnClickListener removeScreenClickListener;
    // Bits 0-8: observable fields, 0x200: view model, 0x400: full rebind.
    public long dirtyFlags = -1L;

    public PasswordSettingsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 15 slots: 0 to 10 hold tagged views, and 11 to 14 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private PasswordSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, and each cast must match the
        // view at that index, or construction throws ClassCastException. Index 10 is the submit
        // button, 8 and 9 the password cells, and 1 the status panel.
        super(bindingComponent, root, (SGPrimaryButtonGo) bindings[10], (SGTextErrorDn) bindings[7],
                (SGTextView) bindings[6], (SGTextView) bindings[4], (SGCellFormDn) bindings[8],
                (SGCellFormDn) bindings[9], (SGTextView) bindings[5], (View) bindings[11],
                (SGStatusPanel) bindings[1]);
        this.submitButton.setTag((Object) null);
        this.errorText.setTag((Object) null);
        this.lengthRuleText.setTag((Object) null);
        this.numberRuleText.setTag((Object) null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        // rootLayout, at index 2, holds the form content and is shown or hidden opposite the
        // status panel in executeBindings.
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag((Object) null);
        this.lastChangedText = (SGTextView) bindings[3];
        this.lastChangedText.setTag((Object) null);
        this.newPasswordCell.setTag((Object) null);
        this.newPasswordRepeatCell.setTag((Object) null);
        this.letterRuleText.setTag((Object) null);
        this.statusPanel.setTag((Object) null);
        this.setRootTag(root);
        // One listener with source id 1. onClick ignores the id, so every click through it
        // submits.
        this.removeScreenClickListener = new BindingClickListener(this, 1);
        // Sets dirtyFlags to 1024, the full-rebind bit, so the first pass wires the submit
        // listener and fills every view.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // viewModel is read at click time. A click before any view model is set does nothing.
        ChangePasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitPassword();
        }

    }

    @Override
    public final void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
        // Bit 512 marks a view-model change. It is in every group mask, so every uiState value is
        // re-read from the new instance.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 512L;
        }

        // 6 matches the id that setVariable routes to this method.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by callbacks during the update wait
            // for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean loadingVisible = false;
        int lengthTickIconValue = 0;
        SGCellFormModel newPasswordRepeatModel = null;
        ObservableField<String> errorMessage = null;
        SGCellFormModel newPasswordModel = null;
        boolean errorDisplayedValue = false;
        int numberTickIconValue = 0;
        boolean contentVisible = false;
        String timeMessageText = null;
        String statusMessageText = null;
        int timeTextStyleValue = 0;
        int letterTickIconValue = 0;
        ChangePasswordViewModel viewModel = this.viewModel;
        // 2047 covers bits 0 to 10. Each group mask is 1536 (view model plus full rebind) plus one
        // observable bit; for example, 1544 = 1536 + 8 for timeMessage. A timeMessage change alone
        // gives dirty 8, which only 1544 matches, so only the lastChangedText text is set.
        if ((2047L & dirty) != 0L) {
            // uiState stays null when there is no view model. Every slot is then unregistered, and
            // the defaults false, 0 or null are bound.
            ChangePasswordViewModel.DataBinding uiState = null;
            if (viewModel != null) {
                uiState = viewModel.uiState;
            }

            if ((dirty & 1537L) != 0L) {
                ObservableBoolean loadingIndicatorVisible = uiState != null ? uiState.statusPanelLoadingIndicatorVisible : null;
                this.updateRegistration(0, loadingIndicatorVisible);
                if (loadingIndicatorVisible != null) {
                    loadingVisible = loadingIndicatorVisible.get();
                }

                // Content and loading are exclusive: while the indicator is on, rootLayout is
                // hidden and the status panel is shown.
                contentVisible = !loadingVisible;
            }

            if ((dirty & 1536L) != 0L && uiState != null) {
                // Both form models have no observer, so they are refreshed only on a view-model
                // change or a full rebind.
                newPasswordRepeatModel = uiState.newPasswordRepeatModel;
                newPasswordModel = uiState.newPasswordModel;
            }

            if ((dirty & 1538L) != 0L) {
                ObservableInt lengthTickIcon = uiState != null ? uiState.lengthTickIcon : null;
                this.updateRegistration(1, lengthTickIcon);
                if (lengthTickIcon != null) {
                    lengthTickIconValue = lengthTickIcon.get();
                }
            }

            if ((dirty & 1540L) != 0L) {
                // The observable itself is kept, not its value, because bindText below takes the
                // field.
                errorMessage = uiState != null ? uiState.errorMessage : null;
                this.updateRegistration(2, errorMessage);
                if (errorMessage != null) {
                    String errorMessageValue = errorMessage.get();
                }
            }

            if ((dirty & 1544L) != 0L) {
                ObservableField<String> timeMessage = uiState != null ? uiState.timeMessage : null;
                this.updateRegistration(3, timeMessage);
                if (timeMessage != null) {
                    timeMessageText = timeMessage.get();
                }
            }

            if ((dirty & 1552L) != 0L) {
                ObservableField<String> statusMessage = uiState != null ? uiState.statusMessage : null;
                this.updateRegistration(4, statusMessage);
                if (statusMessage != null) {
                    statusMessageText = statusMessage.get();
                }
            }

            if ((dirty & 1568L) != 0L) {
                ObservableInt timeTextStyle = uiState != null ? uiState.timeTextStyle : null;
                this.updateRegistration(5, timeTextStyle);
                if (timeTextStyle != null) {
                    timeTextStyleValue = timeTextStyle.get();
                }
            }

            if ((dirty & 1600L) != 0L) {
                ObservableInt numberTickIcon = uiState != null ? uiState.numberTickIcon : null;
                this.updateRegistration(6, numberTickIcon);
                if (numberTickIcon != null) {
                    numberTickIconValue = numberTickIcon.get();
                }
            }

            if ((dirty & 1664L) != 0L) {
                ObservableBoolean errorDisplayed = uiState != null ? uiState.errorDisplayed : null;
                this.updateRegistration(7, errorDisplayed);
                if (errorDisplayed != null) {
                    errorDisplayedValue = errorDisplayed.get();
                }
            }

            if ((dirty & 1792L) != 0L) {
                ObservableInt letterTickIcon = null;
                if (uiState != null) {
                    letterTickIcon = uiState.letterTickIcon;
                }

                // Slot 8 is the last of the nine slots; with a null uiState it is unregistered,
                // and letterTickIconValue stays 0.
                this.updateRegistration(8, letterTickIcon);
                if (letterTickIcon != null) {
                    letterTickIconValue = letterTickIcon.get();
                }
            }
        }

        if ((dirty & 1024L) != 0L) {
            // The listener is attached only on a full rebind, and onClick reads viewModel on every
            // click.
            this.submitButton.setOnClickListener(this.removeScreenClickListener);
        }

        if ((dirty & 1664L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.errorText, errorDisplayedValue);
        }

        if ((dirty & 1540L) != 0L) {
            // When errorMessage is null, bindText is skipped, so errorText keeps whatever text it
            // already had.
            if (errorMessage != null) {
                ViewBindingAdapters.bindText(this.errorText, errorMessage);
            }
        }

        if ((dirty & 1538L) != 0L) {
            // Tick icons go to bindLeftDrawable as ints, and 0 is passed when the observable is
            // absent.
            ViewBindingAdapters.bindLeftDrawable(this.lengthRuleText, lengthTickIconValue);
        }

        if ((dirty & 1600L) != 0L) {
            ViewBindingAdapters.bindLeftDrawable(this.numberRuleText, numberTickIconValue);
        }

        if ((dirty & 1537L) != 0L) {
            // Both visibilities and the loading indicator come from the same snapshot of one
            // observable, so they always change together.
            ViewBindingAdapters.bindVisibility(this.rootLayout, contentVisible);
            ViewBindingAdapters.bindVisibility(this.statusPanel, loadingVisible);
            this.statusPanel.setLoadingIndicatorVisible(loadingVisible);
        }

        if ((dirty & 1544L) != 0L) {
            TextViewBindingAdapter.setText(this.lastChangedText, timeMessageText);
        }

        if ((dirty & 1568L) != 0L) {
            // timeTextStyleValue is 0 when there is no timeTextStyle observable.
            this.lastChangedText.setTextStyle(timeTextStyleValue);
        }

        if ((dirty & 1536L) != 0L) {
            // Both cells are set in the same group, and either model may be null when there is no
            // view model.
            this.newPasswordCell.setFormModel(newPasswordModel);
            this.newPasswordRepeatCell.setFormModel(newPasswordRepeatModel);
        }

        if ((dirty & 1792L) != 0L) {
            ViewBindingAdapters.bindLeftDrawable(this.letterRuleText, letterTickIconValue);
        }

        if ((dirty & 1552L) != 0L) {
            // The status text is set even when it is null, which happens when there is no view
            // model or no statusMessage.
            this.statusPanel.setStatusText(statusMessageText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the -1 before the constructor's invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, because 1024 is in every group mask.
            this.dirtyFlags = 1024L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration, and slot n sets bit 1<<n;
        // for example, slot 8 (letterTickIcon) sets 256. Returning true reports the change as
        // recorded.
        switch(localFieldId) {
            case 0:
                return this.onChangeUiStateStatusPanelLoadingIndicatorVisible((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeUiStateLengthTickIcon((ObservableInt)object, fieldId);
            case 2:
                return this.onChangeUiStateErrorMessage((ObservableField)object, fieldId);
            case 3:
                return this.onChangeUiStateTimeMessage((ObservableField)object, fieldId);
            case 4:
                return this.onChangeUiStateStatusMessage((ObservableField)object, fieldId);
            case 5:
                return this.onChangeUiStateTimeTextStyle((ObservableInt)object, fieldId);
            case 6:
                return this.onChangeUiStateNumberTickIcon((ObservableInt)object, fieldId);
            case 7:
                return this.onChangeUiStateErrorDisplayed((ObservableBoolean)object, fieldId);
            case 8:
                return this.onChangeUiStateLetterTickIcon((ObservableInt)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUiStateStatusPanelLoadingIndicatorVisible(ObservableBoolean field, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and leaves dirtyFlags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateLengthTickIcon(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateErrorMessage(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateTimeMessage(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateStatusMessage(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateTimeTextStyle(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateNumberTickIcon(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateErrorDisplayed(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUiStateLetterTickIcon(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 6 is handled, and other ids return false. An argument that is not a
        // ChangePasswordViewModel makes the cast throw ClassCastException.
        if (6 == variableId) {
            this.setViewModel((ChangePasswordViewModel)variable);
        } else {
            handled = false;
        }

        return handled;
    }
}
