/*
 * Binds the views of a code-entry screen to the SmsActivationViewModel held in formModel. Nine
 * observables on the model and its formState each own one bit of dirtyFlags, from 0x1 to 0x100.
 * setFormModel owns 0x200 and invalidateAll owns 0x400. Change handlers and setters only set bits
 * and request a rebind; executeBindings later takes the bits, re-reads just the values they cover
 * and writes them into the views. The back button's listener calls onClick, which may clear the
 * code error and ask the model to navigate back. Every method that reads or writes dirtyFlags
 * after construction does so inside synchronized(this).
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
import app.login.SmsActivationViewModel;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormSeparatedText;
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Implementing ClickHandler lets the BindingClickListener built in the constructor call back into
 * onClick.
 */
public final class CodeEntryBindingImpl extends EmailActivationLayoutBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.header, 9);
        viewIdIndexes.put(R.id.phoneIcon, 10);
        viewIdIndexes.put(R.id.message, 11);
        viewIdIndexes.put(R.id.codeEntryLayout, 12);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x400.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGStatusPanel mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;

    public CodeEntryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Scans the inflated tree into a 13-slot array, using viewIdIndexes for the views located
        // by id, then hands the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndexes));
    }

    private CodeEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the layout puts that view type at that slot; if it does not, a
        // ClassCastException is thrown here.
        super(bindingComponent, root
                , (SGTextView) bindings[6]
                , (ImageButton) bindings[1]
                , (SGTextView) bindings[3]
                , (SGCellFormSeparatedText) bindings[4]
                , (LinearLayout) bindings[2]
                , (SGStatusPanel) bindings[8]
                );
        // Tags are cleared once the views are captured. setRootTag then attaches this binding to
        // the root view.
        this.headerText.setTag(null);
        this.backButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.mboundView5 = (SGStatusPanel) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.messageText.setTag(null);
        this.formCell.setTag(null);
        this.contentLayout.setTag(null);
        this.statusPanel.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback15 = new BindingClickListener(this, 1);
        // Runs after all fields are assigned, so the first pass binds every view, including the
        // back-button listener.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the lone 0x400 left by invalidateAll, means executeBindings
            // still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x400 is part of every mask tested in executeBindings, so
            // this single bit forces a full re-read and rebind, and any earlier bits are covered
            // by it.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, the same id setFormModel announces. Any other id returns
        // false and changes nothing, so the caller can tell the variable was not consumed.
        if (6 == variableId) {
            setFormModel((app.login.SmsActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFormModel(@Nullable app.login.SmsActivationViewModel formModel) {
        this.formModel = formModel;
        synchronized(this) {
            // 0x200 is in every mask that reads the model. A new model therefore makes the next
            // pass re-read each observable and move each listener registration onto the new
            // model's observables.
            dirtyFlags |= 0x200L;
        }
        // Notifies listeners on this binding that property 6 changed, then schedules the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // buttonEnabled, 1 showCodeError, 2 errorVisible, 3 helperText, 4 spinnerVisible, 5
        // sentCode, 6 keyboardVisible, 7 loading, 8 codeHint. Each handler sets its slot's bit; a
        // true return signals that a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFormModelFormStateButtonEnabledRoot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFormModelShowCodeErrorRoot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFormModelFormStateErrorVisibleRoot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFormModelFormStateHelperTextRoot((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFormModelFormStateSpinnerVisibleRoot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFormModelSentCodeRoot((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFormModelFormStateKeyboardVisibleRoot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeFormModelFormStateLoadingRoot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFormModelFormStateCodeHintRoot((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 so the next pass re-reads buttonEnabled and updates the visibility of statusPanel's
     * status text.
     */
    private boolean onChangeFormModelFormStateButtonEnabledRoot(androidx.databinding.ObservableBoolean FormModelFormStateButtonEnabledRoot, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which re-reads showCodeError for headerText's visibility.
     */
    private boolean onChangeFormModelShowCodeErrorRoot(androidx.databinding.ObservableBoolean FormModelShowCodeErrorRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which re-reads errorVisible for the visibility of statusPanel's confirmation text.
     */
    private boolean onChangeFormModelFormStateErrorVisibleRoot(androidx.databinding.ObservableBoolean FormModelFormStateErrorVisibleRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which re-reads helperText for statusPanel's status text.
     */
    private boolean onChangeFormModelFormStateHelperTextRoot(androidx.databinding.ObservableField<java.lang.String> FormModelFormStateHelperTextRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which re-reads spinnerVisible for mboundView7 and contentLayout.
     */
    private boolean onChangeFormModelFormStateSpinnerVisibleRoot(androidx.databinding.ObservableBoolean FormModelFormStateSpinnerVisibleRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which re-reads sentCode for messageText.
     */
    private boolean onChangeFormModelSentCodeRoot(androidx.databinding.ObservableField<java.lang.String> FormModelSentCodeRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which re-reads keyboardVisible for statusPanel's loading indicator.
     */
    private boolean onChangeFormModelFormStateKeyboardVisibleRoot(androidx.databinding.ObservableBoolean FormModelFormStateKeyboardVisibleRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which re-reads loading for mboundView5 and formCell.
     */
    private boolean onChangeFormModelFormStateLoadingRoot(androidx.databinding.ObservableBoolean FormModelFormStateLoadingRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which re-reads codeHint for statusPanel's confirmation text.
     */
    private boolean onChangeFormModelFormStateCodeHintRoot(androidx.databinding.ObservableField<java.lang.String> FormModelFormStateCodeHintRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Takes the bits and clears them under the lock. A change that arrives during this pass
        // sets fresh bits for a later pass instead of being wiped when this one ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the model or an observable is null. The two negated values are
        // derived from them, so with no model formCell and contentLayout receive true while
        // mboundView5 and mboundView7 receive false.
        boolean formModelFormStateErrorVisibleBoolean = false;
        boolean formModelFormStateLoadingBooleanFalse = false;
        boolean formModelFormStateSpinnerVisibleBooleanFalse = false;
        java.lang.String formModelSentCodeGet = null;
        boolean formModelShowCodeErrorBoolean = false;
        boolean formModelFormStateLoadingBoolean = false;
        SmsActivationViewModel.SmsFormState formModelFormState = null;
        java.lang.String formModelFormStateCodeHintGet = null;
        boolean formModelFormStateKeyboardVisibleBoolean = false;
        java.lang.String formModelFormStateHelperTextGet = null;
        boolean formModelFormStateSpinnerVisibleBoolean = false;
        boolean formModelFormStateButtonEnabledBoolean = false;
        app.login.SmsActivationViewModel formModel = this.formModel;
        ObservableBoolean formModelShowCodeError = null;
        ObservableBoolean formModelFormStateButtonEnabled = null;
        ObservableBoolean formModelFormStateErrorVisible = null;
        ObservableField<String> formModelFormStateHelperText = null;
        ObservableBoolean formModelFormStateSpinnerVisible = null;
        ObservableBoolean formModelFormStateKeyboardVisible = null;
        SeparatedTextState formModelFormStateCodeCell = null;
        ObservableBoolean formModelFormStateLoading = null;
        ObservableField<String> formModelFormStateCodeHint = null;
        ObservableField<String> formModelSentCode = null;

        // 0x7ff covers all eleven bits. Each inner mask is one field bit plus 0x200 and 0x400; for
        // example, 0x602 means showCodeError changed, the model was replaced, or everything was
        // invalidated.
        if ((dirtyFlags & 0x7ffL) != 0) {

                if ((dirtyFlags & 0x602L) != 0) {
                        if (formModel != null) {
                            // read formModel.showCodeError
                            formModelShowCodeError = formModel.showCodeError;
                        }
                        // Points listener slot 1 at the current observable, which may be null, so
                        // later changes return through onFieldChange case 1. This runs even when
                        // there is no model.
                        updateRegistration(1, formModelShowCodeError);

                        if (formModelShowCodeError != null) {
                            // read formModel.showCodeError.get()
                            formModelShowCodeErrorBoolean = formModelShowCodeError.get();
                        }
                }
                // 0x7dd is every bit except 0x2 and 0x20, the two values that do not come from
                // formState. formState is fetched only when one of its observables, the model, or
                // everything may have changed.
                if ((dirtyFlags & 0x7ddL) != 0) {

                        if (formModel != null) {
                            // read formModel.formState
                            formModelFormState = formModel.formState;
                        }

                        if ((dirtyFlags & 0x601L) != 0) {
                                if (formModelFormState != null) {
                                    // read formModel.formState.buttonEnabled
                                    formModelFormStateButtonEnabled = formModelFormState.buttonEnabled;
                                }
                                updateRegistration(0, formModelFormStateButtonEnabled);

                                if (formModelFormStateButtonEnabled != null) {
                                    // read formModel.formState.buttonEnabled.get()
                                    formModelFormStateButtonEnabledBoolean = formModelFormStateButtonEnabled.get();
                                }
                        }
                        if ((dirtyFlags & 0x604L) != 0) {
                                if (formModelFormState != null) {
                                    // read formModel.formState.errorVisible
                                    formModelFormStateErrorVisible = formModelFormState.errorVisible;
                                }
                                updateRegistration(2, formModelFormStateErrorVisible);

                                if (formModelFormStateErrorVisible != null) {
                                    // read formModel.formState.errorVisible.get()
                                    formModelFormStateErrorVisibleBoolean = formModelFormStateErrorVisible.get();
                                }
                        }
                        if ((dirtyFlags & 0x608L) != 0) {
                                if (formModelFormState != null) {
                                    // read formModel.formState.helperText
                                    formModelFormStateHelperText = formModelFormState.helperText;
                                }
                                updateRegistration(3, formModelFormStateHelperText);

                                if (formModelFormStateHelperText != null) {
                                    // read formModel.formState.helperText.get()
                                    formModelFormStateHelperTextGet = formModelFormStateHelperText.get();
                                }
                        }
                        if ((dirtyFlags & 0x610L) != 0) {
                                if (formModelFormState != null) {
                                    // read formModel.formState.spinnerVisible
                                    formModelFormStateSpinnerVisible = formModelFormState.spinnerVisible;
                                }
                                updateRegistration(4, formModelFormStateSpinnerVisible);

                                if (formModelFormStateSpinnerVisible != null) {
                                    // read formModel.formState.spinnerVisible.get()
                                    formModelFormStateSpinnerVisibleBoolean = formModelFormStateSpinnerVisible.get();
                                }
                            // contentLayout is bound to this negation, so it is shown exactly when
                            // mboundView7 is hidden.
                            formModelFormStateSpinnerVisibleBooleanFalse = !formModelFormStateSpinnerVisibleBoolean;
                        }
                        if ((dirtyFlags & 0x640L) != 0) {
                                if (formModelFormState != null) {
                                    // read formModel.formState.keyboardVisible
                                    formModelFormStateKeyboardVisible = formModelFormState.keyboardVisible;
                                }
                                updateRegistration(6, formModelFormStateKeyboardVisible);

                                if (formModelFormStateKeyboardVisible != null) {
                                    // read formModel.formState.keyboardVisible.get()
                                    formModelFormStateKeyboardVisibleBoolean = formModelFormStateKeyboardVisible.get();
                                }
                        }
                        // codeCell is read as a plain field with no listener slot, so it is
                        // refreshed only when the model is replaced or everything is invalidated
                        // (0x600).
                        if ((dirtyFlags & 0x600L) != 0) {

                                if (formModelFormState != null) {
                                    // read formModel.formState.codeCell
                                    formModelFormStateCodeCell = formModelFormState.codeCell;
                                }
                        }
                        if ((dirtyFlags & 0x680L) != 0) {
                                if (formModelFormState != null) {
                                    // read formModel.formState.loading
                                    formModelFormStateLoading = formModelFormState.loading;
                                }
                                updateRegistration(7, formModelFormStateLoading);

                                if (formModelFormStateLoading != null) {
                                    // read formModel.formState.loading.get()
                                    formModelFormStateLoadingBoolean = formModelFormStateLoading.get();
                                }
                            // The negation drives formCell. For example, loading true shows
                            // mboundView5 with its indicator on and hides formCell; loading false
                            // does the reverse.
                            formModelFormStateLoadingBooleanFalse = !formModelFormStateLoadingBoolean;
                        }
                        if ((dirtyFlags & 0x700L) != 0) {
                                if (formModelFormState != null) {
                                    // read formModel.formState.codeHint
                                    formModelFormStateCodeHint = formModelFormState.codeHint;
                                }
                                updateRegistration(8, formModelFormStateCodeHint);

                                if (formModelFormStateCodeHint != null) {
                                    // read formModel.formState.codeHint.get()
                                    formModelFormStateCodeHintGet = formModelFormStateCodeHint.get();
                                }
                        }
                }
                // sentCode is read from the model itself rather than formState, which is why its
                // bit 0x20 sits outside the 0x7dd block.
                if ((dirtyFlags & 0x620L) != 0) {

                        if (formModel != null) {
                            // read formModel.sentCode
                            formModelSentCode = formModel.sentCode;
                        }
                        updateRegistration(5, formModelSentCode);

                        if (formModelSentCode != null) {
                            // read formModel.sentCode.get()
                            formModelSentCodeGet = formModelSentCode.get();
                        }
                }
        }
        // Each write is guarded by the same mask that computed its value, so views unrelated to
        // the changed bits keep their current state.
        if ((dirtyFlags & 0x602L) != 0) {

            ViewBindingAdapters.bindVisibility(this.headerText, formModelShowCodeErrorBoolean);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Runs only on a full invalidation; later field changes leave the listener as it is.
            this.backButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            ViewBindingAdapters.bindVisibility(this.mboundView5, formModelFormStateLoadingBoolean);
            this.mboundView5.setLoadingIndicatorVisible(formModelFormStateLoadingBoolean);
            ViewBindingAdapters.bindVisibility(this.formCell, formModelFormStateLoadingBooleanFalse);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            ViewBindingAdapters.bindVisibility(this.mboundView7, formModelFormStateSpinnerVisibleBoolean);
            ViewBindingAdapters.bindVisibility(this.contentLayout, formModelFormStateSpinnerVisibleBooleanFalse);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, formModelSentCodeGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Hands the whole codeCell state to formCell. With no model or no formState, null is
            // passed.
            this.formCell.setFormModel(formModelFormStateCodeCell);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Confirmation text comes from codeHint, while its visibility comes from errorVisible
            // (0x604).
            this.statusPanel.setConfirmationText(formModelFormStateCodeHintGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.statusPanel.setConfirmationTextVisible(formModelFormStateErrorVisibleBoolean);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // statusPanel's loading indicator follows keyboardVisible, whereas mboundView5's
            // indicator follows loading.
            this.statusPanel.setLoadingIndicatorVisible(formModelFormStateKeyboardVisibleBoolean);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.statusPanel.setStatusText(formModelFormStateHelperTextGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Status text visibility follows buttonEnabled; its text comes from helperText
            // (0x608).
            this.statusPanel.setStatusTextVisible(formModelFormStateButtonEnabledBoolean);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // formModel
        app.login.SmsActivationViewModel formModel = this.formModel;
        // formModel.autoSubmitStarted
        boolean formModelAutoSubmitStarted = false;
        // formModel.autoSubmitStarted == false
        boolean formModelAutoSubmitStartedFormModelAutoSubmitStartedInt0 = false;
        // formModel != null
        boolean formModelJavaLangObjectNull = false;

        // sourceId is not examined here, and mCallback15 is the one listener built in this class.
        // With no model the click does nothing.
        formModelJavaLangObjectNull = (formModel) != (null);
        if (formModelJavaLangObjectNull) {

            formModelAutoSubmitStarted = formModel.autoSubmitStarted;
            formModelAutoSubmitStartedFormModelAutoSubmitStartedInt0 = (!(formModelAutoSubmitStarted));
            // Acts only when autoSubmitStarted is false, so a back click made while an automatic
            // submit is running has no effect.
            if (formModelAutoSubmitStartedFormModelAutoSubmitStartedInt0) {

                // The code cell's error text is cleared first, and then navigateBack is set to
                // TRUE for whatever observes it.
                formModel.formState.codeCell.errorText.set("");

                formModel.navigateBack.setValue(Boolean.TRUE);
            }
        }
    }
}
