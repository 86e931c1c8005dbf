/*
 * Keeps a message details screen in step with a SecureMessageDetailsViewModel, covering several
 * text views, an account cell, a status panel and a body text view. Each of the ten observable
 * values under viewModel.details has its own registration slot and dirty bit. A change sets that
 * bit and schedules a rebind, while setViewModel and invalidateAll set the two high bits that
 * every mask covers. executeBindings takes and clears the bits, re-reads and re-registers only the
 * values whose masks match, then pushes each one into its view. The account cell has no slot, so
 * it is read only when one of the two high bits is set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.contact.R;
import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexi;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class SecureMessageDetailsFragmentBindingImpl extends SecureMessageDetailsBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the status message view is found by id; it lands in slot 8, after the tagged views
        // in slots 0 to 7.
        viewsWithIds.put(R.id.statusMessageView, 8);
    }
    // views
    @NonNull
    public final SGTextView nameText;
    @NonNull
    public final SGTextView subjectText;
    @NonNull
    public final SGTextView dateText;
    @NonNull
    public final SGTextView bodyText2;
    @NonNull
    public final SGStatusPanel statusPanel;

    public SecureMessageDetailsFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns nine slots: 0 is the body container, 1 to 4 are the four text views,
        // 5 and 6 are the cell and text view passed to the base class, 7 is the status panel and 8
        // is the status message view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private SecureMessageDetailsFragmentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (SGCellFlexi) bindings[5], (SGTextView) bindings[6]);
        final FrameLayout bodyContainer;
        final StatusMessageView statusMessageView = (StatusMessageView) bindings[8];
        // Clearing the tags removes the markers that mapBindings matched on; setRootTag then links
        // this binding to the root view.
        this.cell.setTag(null);
        this.nameText = (SGTextView) bindings[1];
        this.nameText.setTag(null);
        this.subjectText = (SGTextView) bindings[2];
        this.subjectText.setTag(null);
        this.dateText = (SGTextView) bindings[3];
        this.dateText.setTag(null);
        this.bodyText2 = (SGTextView) bindings[4];
        this.bodyText2.setTag(null);
        bodyContainer = (FrameLayout) bindings[0];
        bodyContainer.setTag(null);
        this.statusPanel = (SGStatusPanel) bindings[7];
        this.statusPanel.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x800 is bit 11, which is present in every mask in executeBindings, so the first
                // pass binds every view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (6 == variableId) {
            setViewModel((SecureMessageDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable SecureMessageDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 10 (0x400) is in every field mask as well, so a new view model re-reads all ten
            // values and moves each listener to the new objects, or drops them when the view model
            // is null.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot given to updateRegistration for that value, and its handler
        // sets bit 1 << n. For example, slot 9 (date) sets 0x200 and slot 7 (yourReference) sets
        // 0x80.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelDetailsLoading((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelDetailsError((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeViewModelDetailsSummary((ObservableField) object, fieldId);
        case 3 :
            return onChangeViewModelDetailsSubject((ObservableField) object, fieldId);
        case 4 :
            return onChangeViewModelDetailsCardNumber((ObservableField) object, fieldId);
        case 5 :
            return onChangeViewModelDetailsNoAccountFound((ObservableBoolean) object, fieldId);
        case 6 :
            return onChangeViewModelDetailsAccountCellVisible((ObservableBoolean) object, fieldId);
        case 7 :
            return onChangeViewModelDetailsYourReference((ObservableField) object, fieldId);
        case 8 :
            return onChangeViewModelDetailsBody((ObservableField) object, fieldId);
        case 9 :
            return onChangeViewModelDetailsDate((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailsLoading(ObservableBoolean ViewModelDetailsLoading, int fieldId) {
        // As in every handler here, only fieldId 0 marks the value dirty and returns true; other
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsError(ObservableBoolean ViewModelDetailsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsSummary(ObservableField ViewModelDetailsSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsSubject(ObservableField ViewModelDetailsSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsCardNumber(ObservableField ViewModelDetailsCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsNoAccountFound(ObservableBoolean ViewModelDetailsNoAccountFound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsAccountCellVisible(ObservableBoolean ViewModelDetailsAccountCellVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsYourReference(ObservableField ViewModelDetailsYourReference, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsBody(ObservableField ViewModelDetailsBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsDate(ObservableField ViewModelDetailsDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock means a change raised while views are
            // being set starts a fresh pass instead of being dropped.
            mDirtyFlags = 0;
        }
        String viewModelDetailsSummaryGet = null;
        String viewModelDetailsSubjectGet = null;
        // The view model is read once into a local, so every read in this pass uses the same
        // instance.
        SecureMessageDetailsViewModel viewModel = this.viewModel;
        boolean viewModelDetailsNoAccountFound = false;
        SGCellFlexiModel viewModelDetailsAccountCell = null;
        String viewModelDetailsBodyGet = null;
        String viewModelDetailsCardNumberGet = null;
        boolean viewModelDetailsAccountCellVisible = false;
        boolean viewModelDetailsError = false;
        String viewModelDetailsDateGet = null;
        String viewModelDetailsYourReferenceGet = null;
        SecureMessageDetailsViewModel.DetailsFields viewModelDetails = null;
        boolean viewModelDetailsLoading = false;

        // 0xfff is all twelve bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfffL) != 0) {


                // details is fetched on every pass that has any bit set, even when only one field
                // changed, because each branch below reads through it.
                if (viewModel != null) {
                    // read viewModel.details
                    viewModelDetails = viewModel.getDetails();
                }


                // 0xc00 holds only the view model and full-rebind bits. The account cell has no
                // registration slot, so a change to it alone goes unnoticed until one of those
                // bits is set.
                if ((dirtyFlags & 0xc00L) != 0 && viewModelDetails != null) {
                        // read viewModel.details.accountCell
                        viewModelDetailsAccountCell = viewModelDetails.getAccountCell();
                }
                // Every mask below is 0xc00 plus one field bit. For example, a loading change sets
                // 0x1, so 0x1 & 0xc01 is nonzero here while every other mask test fails, and only
                // this value is re-read.
                if ((dirtyFlags & 0xc01L) != 0) {
                        // read viewModel.details.loading
                        ObservableBoolean loadingField = viewModelDetails == null ? null : viewModelDetails.getLoading();
                        // Re-registering on each read moves the listener to the current field
                        // object, so after a new details object arrives its field is watched
                        // instead of the old one.
                        updateRegistration(0, loadingField);
                        if (loadingField != null) {
                            // A missing details object or field leaves the flag at its false
                            // default.
                            viewModelDetailsLoading = loadingField.get();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                        // read viewModel.details.error
                        ObservableBoolean errorField = viewModelDetails == null ? null : viewModelDetails.getError();
                        updateRegistration(1, errorField);
                        if (errorField != null) {
                            viewModelDetailsError = errorField.get();
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        // read viewModel.details.summary
                        ObservableField<String> summaryField = viewModelDetails == null ? null : viewModelDetails.getSummary();
                        updateRegistration(2, summaryField);
                        if (summaryField != null) {
                            viewModelDetailsSummaryGet = summaryField.get();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        // read viewModel.details.subject
                        ObservableField<String> subjectField = viewModelDetails == null ? null : viewModelDetails.getSubject();
                        updateRegistration(3, subjectField);
                        if (subjectField != null) {
                            viewModelDetailsSubjectGet = subjectField.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        // read viewModel.details.cardNumber
                        ObservableField<String> cardNumberField = viewModelDetails == null ? null : viewModelDetails.getCardNumber();
                        updateRegistration(4, cardNumberField);
                        if (cardNumberField != null) {
                            viewModelDetailsCardNumberGet = cardNumberField.get();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        // read viewModel.details.noAccountFound
                        ObservableBoolean noAccountFoundField = viewModelDetails == null ? null : viewModelDetails.getNoAccountFound();
                        updateRegistration(5, noAccountFoundField);
                        if (noAccountFoundField != null) {
                            viewModelDetailsNoAccountFound = noAccountFoundField.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        // read viewModel.details.accountCellVisible
                        ObservableBoolean accountCellVisibleField = viewModelDetails == null ? null : viewModelDetails.getAccountCellVisible();
                        updateRegistration(6, accountCellVisibleField);
                        if (accountCellVisibleField != null) {
                            viewModelDetailsAccountCellVisible = accountCellVisibleField.get();
                        }
                }
                // 0xd00 is 0xc00 plus bit 8, the body's bit.
                if ((dirtyFlags & 0xd00L) != 0) {
                        // read viewModel.details.body
                        ObservableField<String> bodyField = viewModelDetails == null ? null : viewModelDetails.getBody();
                        updateRegistration(8, bodyField);
                        if (bodyField != null) {
                            viewModelDetailsBodyGet = bodyField.get();
                        }
                }
                // 0xe00 is 0xc00 plus bit 9, the date's bit.
                if ((dirtyFlags & 0xe00L) != 0) {
                        // read viewModel.details.date
                        ObservableField<String> dateField = viewModelDetails == null ? null : viewModelDetails.getDate();
                        updateRegistration(9, dateField);
                        if (dateField != null) {
                            viewModelDetailsDateGet = dateField.get();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                        // read viewModel.details.yourReference
                        ObservableField<String> yourReferenceField = viewModelDetails == null ? null : viewModelDetails.getYourReference();
                        updateRegistration(7, yourReferenceField);
                        if (yourReferenceField != null) {
                            viewModelDetailsYourReferenceGet = yourReferenceField.get();
                        }
                }
        }
        // Each view update reuses the mask of the value it shows, so a value not re-read in this
        // pass keeps its view untouched instead of being overwritten with the local default.
        if ((dirtyFlags & 0xc40L) != 0) {

            ViewBindingAdapters.bindVisibility(this.cell, viewModelDetailsAccountCellVisible);
        }
        // The account cell model is pushed only when the view model changes or on a full rebind.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.cell.setFlexiModel(viewModelDetailsAccountCell);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelDetailsSubjectGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, viewModelDetailsDateGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, viewModelDetailsYourReferenceGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.bodyText2, viewModelDetailsCardNumberGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // bodyText2 is driven by two bindings with different masks, text from the card number
            // and visibility from noAccountFound, so either one can change without the other.
            ViewBindingAdapters.bindVisibility(this.bodyText2, viewModelDetailsNoAccountFound);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelDetailsLoading);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.statusPanel.setLoadingIndicatorVisible(viewModelDetailsError);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.statusPanel.setStatusText(viewModelDetailsSummaryGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            ViewBindingAdapters.bindHtmlText(this.bodyText, viewModelDetailsBodyGet);
        }
    }
    // bits 0-9 mark the observed detail fields, bit 10 the view model, bit 11 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
