/*
 * Binds a contact details form to a scroll view that holds a status panel, five cell forms and
 * several divider, spacer and container views. Seven observables from the form cells object are
 * watched, one per slot from 0 to 6; each change, a new model or invalidateAll raises its own bit
 * in dirtyFlags. While executeBindings runs, it adds derived bits that record which of the work
 * phone, work email and phone flags came out true. It uses them to read the editing flag only when
 * a visible row needs it. Each view is then updated only when a bit it depends on is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.addresslookup.ContactDetailsViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class PayCreditCardStatusBinding extends StatusFormBinding {

    /**
     * Lets mapBindings place the view with id removeScreenFocusView in slot 12, which is passed to
     * the base class as a plain View. Slot 12 is not among the views whose tags the constructor
     * clears.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.removeScreenFocusView, 12);
    }
    // views
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final View spacer;
    @NonNull
    public final View divider5;
    @NonNull
    public final View footer;
    @NonNull
    public final View loadingContainer;

    /**
     * Bits 0x1 to 0x40 mark a change in slots 0 to 6: status panel flag, work phone flag, work
     * email flag, phone flag, confirmation text, status text and editing flag. 0x80 is a new model
     * and 0x100 a full rebind; the -1L start value is replaced by 0x100 in the constructor. The
     * pairs 0x200/0x400, 0x800/0x1000 and 0x2000/0x4000 are set only inside executeBindings. They
     * record the work email, phone and work phone flags as false/true.
     */
    public long dirtyFlags = -1L;

    public PayCreditCardStatusBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Thirteen slots: the scroll view at 0 and the id-mapped view at 12. The constructor below
        // casts the rest to the base class's cell forms and status panel or to this class's own
        // view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewIdMap));
    }

    private PayCreditCardStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGCellForm) bindings[3], (SGCellForm) bindings[7], (SGCellForm) bindings[9],
                (View) bindings[12], (SGStatusPanel) bindings[1], (SGCellForm) bindings[5], (SGCellForm) bindings[11]);
        this.firstForm.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.loadingContainer = (View) bindings[10];
        this.loadingContainer.setTag(null);
        this.formContainer = (LinearLayout) bindings[2];
        this.formContainer.setTag(null);
        this.divider5 = (View) bindings[4];
        this.divider5.setTag(null);
        this.spacer = (View) bindings[6];
        this.spacer.setTag(null);
        this.footer = (View) bindings[8];
        this.footer.setTag(null);
        this.secondForm.setTag(null);
        this.thirdForm.setTag(null);
        this.statusPanel.setTag(null);
        this.fourthForm.setTag(null);
        this.fifthForm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable ContactDetailsViewModel model) {
        this.model = model;
        synchronized(this) {
            // 0x80 is part of every read mask in executeBindings, so a new model makes all values
            // be read again from it.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, and every value below comes from this one reference.
        ContactDetailsViewModel presenter = this.model;
        boolean statusPanelVisibility;
        SGCellFormModel presenterFormThirdForm;
        SGCellFormModel presenterFormFirstForm;
        SGCellFormModel presenterFormFifthForm;
        SGCellFormModel presenterFormFourthForm;
        boolean editing;
        boolean formContainerVisibility;
        SGCellFormModel presenterFormSecondForm;
        ContactDetailsViewModel.FormCells presenterForm;
        ObservableBoolean presenterFormEditing;
        String confirmationText;
        boolean notEditing;
        boolean workEmailVisibility;
        String statusText;
        boolean workPhoneVisibility;
        boolean phoneVisibility;
        // The stored flags never hold the derived bits, which are only added to the local copy. So
        // 0x1ff covers everything that can be pending.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if (presenter != null) {
                // read presenter.form
                presenterForm = presenter.getFormCells();
            } else {
                presenterForm = null;
            }
            // 0x181 means the status panel flag changed, a new model was set or a full rebind is
            // due. The form container is shown exactly when the status panel is not; with no flag
            // the panel is hidden and the container shown.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableBoolean presenterFormStatusPanelVisibility;
                if (presenterForm != null) {
                    presenterFormStatusPanelVisibility = presenterForm.getStatusPanelVisible();
                } else {
                    presenterFormStatusPanelVisibility = null;
                }
                // Passing the flag, null or not, moves slot 0's listener to the current form's
                // flag, so changes on an earlier form no longer trigger rebinds.
                updateRegistration(0, presenterFormStatusPanelVisibility);
                if (presenterFormStatusPanelVisibility != null) {
                    statusPanelVisibility = presenterFormStatusPanelVisibility.get();
                } else {
                    statusPanelVisibility = false;
                }
                formContainerVisibility = !statusPanelVisibility;
            } else {
                statusPanelVisibility = false;
                formContainerVisibility = false;
            }
            // The mask includes the editing bit 0x40, so a change in editing also re-reads this
            // flag and re-derives the loading container's visibility.
            long workPhoneDirtyFlags = dirtyFlags & 0x1c2L;
            if (workPhoneDirtyFlags != 0) {
                ObservableBoolean presenterFormWorkPhoneVisibility;
                if (presenterForm != null) {
                    presenterFormWorkPhoneVisibility = presenterForm.getWorkPhoneVisible();
                } else {
                    presenterFormWorkPhoneVisibility = null;
                }
                updateRegistration(1, presenterFormWorkPhoneVisibility);
                if (presenterFormWorkPhoneVisibility != null) {
                    workPhoneVisibility = presenterFormWorkPhoneVisibility.get();
                } else {
                    workPhoneVisibility = false;
                }
                if (workPhoneDirtyFlags != 0) {
                    // Records the result as a derived bit. 0x4000 later makes the code read the
                    // editing flag, while 0x2000 lets the loading container be hidden without
                    // reading it.
                    dirtyFlags |= workPhoneVisibility ? 0x4000L : 0x2000L;
                }
            } else {
                workPhoneVisibility = false;
            }
            long workEmailDirtyFlags = dirtyFlags & 0x1c4L;
            if (workEmailDirtyFlags != 0) {
                ObservableBoolean presenterFormWorkEmailVisibility;
                if (presenterForm != null) {
                    presenterFormWorkEmailVisibility = presenterForm.getWorkEmailVisible();
                } else {
                    presenterFormWorkEmailVisibility = null;
                }
                updateRegistration(2, presenterFormWorkEmailVisibility);
                if (presenterFormWorkEmailVisibility != null) {
                    workEmailVisibility = presenterFormWorkEmailVisibility.get();
                } else {
                    workEmailVisibility = false;
                }
                if (workEmailDirtyFlags != 0) {
                    dirtyFlags |= workEmailVisibility ? 0x400L : 0x200L;
                }
            } else {
                workEmailVisibility = false;
            }
            // The five cell models are plain values, not observables, so they are fetched only for
            // a new model or a full rebind. Mobile goes to secondForm, phone to thirdForm, email
            // to firstForm, work phone to fifthForm and work email to fourthForm.
            if ((dirtyFlags & 0x180L) != 0 && presenterForm != null) {
                presenterFormSecondForm = presenterForm.getMobileCell();
                presenterFormThirdForm = presenterForm.getPhoneCell();
                presenterFormFirstForm = presenterForm.getEmailCell();
                presenterFormFifthForm = presenterForm.getWorkPhoneCell();
                presenterFormFourthForm = presenterForm.getWorkEmailCell();
            } else {
                presenterFormSecondForm = null;
                presenterFormThirdForm = null;
                presenterFormFirstForm = null;
                presenterFormFifthForm = null;
                presenterFormFourthForm = null;
            }
            long phoneDirtyFlags = dirtyFlags & 0x1c8L;
            if (phoneDirtyFlags != 0) {
                ObservableBoolean presenterFormPhoneVisibility;
                if (presenterForm != null) {
                    presenterFormPhoneVisibility = presenterForm.getPhoneVisible();
                } else {
                    presenterFormPhoneVisibility = null;
                }
                updateRegistration(3, presenterFormPhoneVisibility);
                if (presenterFormPhoneVisibility != null) {
                    phoneVisibility = presenterFormPhoneVisibility.get();
                } else {
                    phoneVisibility = false;
                }
                if (phoneDirtyFlags != 0) {
                    dirtyFlags |= phoneVisibility ? 0x1000L : 0x800L;
                }
            } else {
                phoneVisibility = false;
            }
            // The confirmation and status texts come from string fields in slots 4 and 5; each is
            // null when its field is absent.
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> presenterFormConfirmationText;
                if (presenterForm != null) {
                    presenterFormConfirmationText = presenterForm.getConfirmationText();
                } else {
                    presenterFormConfirmationText = null;
                }
                updateRegistration(4, presenterFormConfirmationText);
                if (presenterFormConfirmationText != null) {
                    confirmationText = presenterFormConfirmationText.get();
                } else {
                    confirmationText = null;
                }
            } else {
                confirmationText = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> presenterFormStatusText;
                if (presenterForm != null) {
                    presenterFormStatusText = presenterForm.getStatusText();
                } else {
                    presenterFormStatusText = null;
                }
                updateRegistration(5, presenterFormStatusText);
                if (presenterFormStatusText != null) {
                    statusText = presenterFormStatusText.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            // Editing is read here only when its own bit, a new model or a full rebind is set.
            // Otherwise notEditing stays false until the 0x5400 check below may fill it in.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (presenterForm != null) {
                    presenterFormEditing = presenterForm.getEditing();
                } else {
                    presenterFormEditing = null;
                }
                updateRegistration(6, presenterFormEditing);
                if (presenterFormEditing != null) {
                    editing = presenterFormEditing.get();
                } else {
                    editing = false;
                }
                notEditing = !editing;
            } else {
                editing = false;
                presenterFormEditing = null;
                notEditing = false;
            }
        } else {
            formContainerVisibility = false;
            presenterFormSecondForm = null;
            statusText = null;
            statusPanelVisibility = false;
            workEmailVisibility = false;
            workPhoneVisibility = false;
            presenterForm = null;
            presenterFormThirdForm = null;
            presenterFormFirstForm = null;
            presenterFormFifthForm = null;
            presenterFormFourthForm = null;
            confirmationText = null;
            phoneVisibility = false;
            editing = false;
            notEditing = false;
            presenterFormEditing = null;
        }
        // A visible work phone, work email or phone row also depends on the editing state.
        if ((dirtyFlags & 0x5400L) != 0) {
            // Example: with only 0x2 pending and the work phone flag true, 0x4000 is set; editing
            // was not read above. So it is fetched and registered in slot 6 here, and notEditing
            // becomes true when editing is false. If getEditing gives null, the earlier editing
            // value is used, which is false when it was never read.
            if (presenterForm != null) {
                presenterFormEditing = presenterForm.getEditing();
            }
            updateRegistration(6, presenterFormEditing);
            notEditing = !(presenterFormEditing != null ? presenterFormEditing.get() : editing);
        }
        long workEmailDirtyFlags = dirtyFlags & 0x1c4L;
        boolean divider5Visibility;
        if (workEmailDirtyFlags != 0) {
            // The divider shows only when work email is shown and the form is not being edited; a
            // hidden work email hides it without consulting editing. The footer and loading
            // container below follow the same rule with the phone and work phone flags.
            divider5Visibility = workEmailVisibility ? notEditing : false;
        } else {
            divider5Visibility = false;
        }
        long phoneDirtyFlags = dirtyFlags & 0x1c8L;
        boolean footerVisibility;
        if (phoneDirtyFlags != 0) {
            footerVisibility = phoneVisibility ? notEditing : false;
        } else {
            footerVisibility = false;
        }
        long workPhoneDirtyFlags = dirtyFlags & 0x1c2L;
        boolean loadingContainerVisibility;
        if (workPhoneDirtyFlags != 0) {
            loadingContainerVisibility = workPhoneVisibility ? notEditing : false;
        } else {
            loadingContainerVisibility = false;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.firstForm.setFormModel(presenterFormFirstForm);
            this.secondForm.setFormModel(presenterFormSecondForm);
            this.thirdForm.setFormModel(presenterFormThirdForm);
            this.fourthForm.setFormModel(presenterFormFourthForm);
            this.fifthForm.setFormModel(presenterFormFifthForm);
        }
        if (workPhoneDirtyFlags != 0) {
            ViewBindingAdapters.bindVisibility(this.loadingContainer, loadingContainerVisibility);
        }
        // Both toggles share one mask, so the panel and the container always switch together.
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindingAdapters.bindVisibility(this.formContainer, formContainerVisibility);
            ViewBindingAdapters.bindVisibility(this.statusPanel, statusPanelVisibility);
        }
        if (workEmailDirtyFlags != 0) {
            ViewBindingAdapters.bindVisibility(this.divider5, divider5Visibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewBindingAdapters.bindVisibility(this.spacer, notEditing);
        }
        if (phoneDirtyFlags != 0) {
            ViewBindingAdapters.bindVisibility(this.footer, footerVisibility);
        }
        // The third form's visibility follows the phone flag alone, not the editing state.
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapters.bindVisibility(this.thirdForm, phoneVisibility);
        }
        // Only a full rebind touches the loading indicator, and this binding only ever turns it
        // on.
        if ((dirtyFlags & 0x100L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(true);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.statusPanel.setStatusText(statusText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.statusPanel.setConfirmationText(confirmationText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapters.bindVisibility(this.fourthForm, workEmailVisibility);
        }
        // Each cell form's visibility tracks its own flag only, while the divider, footer and
        // loading container also require not editing.
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdapters.bindVisibility(this.fifthForm, workPhoneVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask in executeBindings except the derived-bit check 0x5400,
            // so the next pass reads and applies every value.
            this.dirtyFlags = 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 status panel, 1 work phone, 2 work email, 3
        // phone, 4 confirmation text, 5 status text, 6 editing. For field id 0, each handler
        // raises the bit 1 shifted left by its slot number.
        switch ( localFieldId ) {
            case 0 :
                return onChangeModelFormStatusPanelVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelFormWorkPhoneVisibility((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelFormWorkEmailVisibility((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelFormPhoneVisibility((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelFormConfirmationText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelFormStatusText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeModelFormEditing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelFormStatusPanelVisibility(ObservableBoolean ModelFormStatusPanelVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormWorkPhoneVisibility(ObservableBoolean ModelFormWorkPhoneVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormWorkEmailVisibility(ObservableBoolean ModelFormWorkEmailVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormPhoneVisibility(ObservableBoolean ModelFormPhoneVisibility, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormConfirmationText(ObservableField<String> ModelFormConfirmationText, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormStatusText(ObservableField<String> ModelFormStatusText, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormEditing(ObservableBoolean ModelFormEditing, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the model; any other id returns false.
        if (6 == variableId) {
            setModel((ContactDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
