/*
 * Fills a summary screen from a ReinvestConfirmationViewModel kept in ScreenBinding. Six of the
 * eight watched fields are LiveData, registered through updateLiveDataRegistration; two are
 * ObservableField<CharSequence>, registered through updateRegistration. Each change callback sets
 * its slot's bit in dirtyFlags. executeBindings then reads only the dirty fields and writes them
 * to their views. Bits 0x100 and 0x200 are in every mask, so a new view model or a full
 * invalidation rereads all of them. LiveData slots deliver changes only once a lifecycle owner has
 * been set on the binding.
 */
package app.databinding9;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding2.ViewBindingAdapters;
import app.termdeposit.ReinvestConfirmationViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds one ScrollView screen of eight text views to a ReinvestConfirmationViewModel held by
 * the superclass. Eight view-model fields are observed, each in its own registration slot 0..7
 * with its own dirty bit.
 */
public final class TermDepositSummaryBinding extends ScreenBinding  {

    /**
     * Each view's source: descriptionText shows description, detailText shows summary,
     * footnoteText shows error, and labelText shows details. subtitleText shows heading and
     * titleText shows message. hintText's visibility follows loading and noticeText's visibility
     * follows getValid().
     */
    @NonNull
    public final SGTextView descriptionText;
    @NonNull
    public final SGTextView detailText;
    @NonNull
    public final SGTextView footnoteText;
    @NonNull
    public final SGTextView hintText;
    @NonNull
    public final SGTextView labelText;
    @NonNull
    public final SGTextView noticeText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;
    // One bit per observed field (0x1..0x80), 0x100 for the view model, 0x200 for invalidateAll.
    public long dirtyFlags;

    public TermDepositSummaryBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // 8 is the number of observable slots, 0 to 7, one per watched view-model field.
        super(bindingComponent, root, 8);
        // All bits are set until invalidateAll at the end replaces them with 0x200.
        this.dirtyFlags = -1L;
        // 9 entries: index 0 is the ScrollView root and 1 to 8 are the text views. The id map is
        // null, so no id-only views are looked up.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null);
        ((ScrollView)mapBindings[0]).setTag(null);
        this.subtitleText = (SGTextView)mapBindings[1];
        this.subtitleText.setTag(null);
        this.titleText = (SGTextView)mapBindings[2];
        this.titleText.setTag(null);
        this.hintText = (SGTextView)mapBindings[3];
        this.hintText.setTag(null);
        this.labelText = (SGTextView)mapBindings[4];
        this.labelText.setTag(null);
        this.noticeText = (SGTextView)mapBindings[5];
        this.noticeText.setTag(null);
        this.footnoteText = (SGTextView)mapBindings[6];
        this.footnoteText.setTag(null);
        this.detailText = (SGTextView)mapBindings[7];
        this.detailText.setTag(null);
        this.descriptionText = (SGTextView)mapBindings[8];
        this.descriptionText.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Slot to field: 0 details, 1 message, 2 heading, 3 getValid(), 4 description, 5 loading,
        // 6 summary, 7 error. The casts rely on executeBindings registering those types in those
        // slots. Unknown slots return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModelDetails((LiveData<String>)o, fieldId);
            }
            case 1: {
                return this.onChangeViewModelMessage((LiveData<String>)o, fieldId);
            }
            case 2: {
                return this.onChangeViewModelHeading((LiveData<String>)o, fieldId);
            }
            case 3: {
                return this.onChangeViewModelReadyToSubmit((LiveData<Boolean>)o, fieldId);
            }
            case 4: {
                return this.onChangeViewModelDescription((ObservableField<CharSequence>)o, fieldId);
            }
            case 5: {
                return this.onChangeViewModelLoading((LiveData<Boolean>)o, fieldId);
            }
            case 6: {
                return this.onChangeViewModelSummary((ObservableField<CharSequence>)o, fieldId);
            }
            case 7: {
                return this.onChangeViewModelError((LiveData<String>)o, fieldId);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Copy and clear under the lock so bits set while bindings run wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every branch of this pass works from the same view model reference.
        final ReinvestConfirmationViewModel viewModel = super.viewModel;
        String details = null;
        String message = null;
        String heading = null;
        boolean readyToSubmit = false;
        CharSequence description = null;
        boolean loading = false;
        CharSequence summary = null;
        String error = null;
        // 0x3FF covers all ten bits, and every branch mask below is 0x300 plus one field bit. For
        // example, a new error value sets 0x80, so only the 0x380 branch runs, rereading error and
        // updating footnoteText.
        if ((0x3FFL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x301L) != 0x0L) {
                LiveData<String> detailsData;
                if (viewModel != null) {
                    detailsData = viewModel.details;
                }
                else {
                    detailsData = null;
                }
                // Moves the slot-0 LiveData observer to the current details source; null clears
                // it.
                this.updateLiveDataRegistration(0, detailsData);
                if (detailsData != null) {
                    details = detailsData.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0x0L) {
                LiveData<String> messageData;
                if (viewModel != null) {
                    messageData = viewModel.message;
                }
                else {
                    messageData = null;
                }
                this.updateLiveDataRegistration(1, messageData);
                if (messageData != null) {
                    message = messageData.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0x0L) {
                LiveData<String> headingData;
                if (viewModel != null) {
                    headingData = viewModel.heading;
                }
                else {
                    headingData = null;
                }
                this.updateLiveDataRegistration(2, headingData);
                if (headingData != null) {
                    heading = headingData.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0x0L) {
                LiveData<Boolean> readyToSubmitData;
                if (viewModel != null) {
                    // getValid() is called on each pass that runs this branch, and whatever
                    // LiveData it returns replaces the one in slot 3.
                    readyToSubmitData = viewModel.getValid();
                }
                else {
                    readyToSubmitData = null;
                }
                this.updateLiveDataRegistration(3, readyToSubmitData);
                // safeUnbox turns a missing LiveData or a null value into false.
                readyToSubmit = ViewDataBinding.safeUnbox(readyToSubmitData != null ? readyToSubmitData.getValue() : null);
            }
            if ((dirtyFlags & 0x310L) != 0x0L) {
                ObservableField<CharSequence> descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.description;
                }
                else {
                    descriptionField = null;
                }
                // ObservableField uses updateRegistration rather than the LiveData variant but
                // shares the same dirty-bit scheme.
                this.updateRegistration(4, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0x0L) {
                LiveData<Boolean> loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.loading;
                }
                else {
                    loadingData = null;
                }
                this.updateLiveDataRegistration(5, loadingData);
                // A null source or value gives false, so hintText is bound with false.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0x0L) {
                ObservableField<CharSequence> summaryField;
                if (viewModel != null) {
                    summaryField = viewModel.summary;
                }
                else {
                    summaryField = null;
                }
                this.updateRegistration(6, summaryField);
                if (summaryField != null) {
                    summary = summaryField.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0x0L) {
                LiveData<String> errorData;
                if (viewModel != null) {
                    errorData = viewModel.error;
                }
                else {
                    errorData = null;
                }
                this.updateLiveDataRegistration(7, errorData);
                if (errorData != null) {
                    error = errorData.getValue();
                }
            }
        }
        // Each view is written only when its source's branch ran. A null view model leaves the
        // text values null and both visibility flags false.
        if ((dirtyFlags & 0x304L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, heading);
        }
        if ((dirtyFlags & 0x302L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, message);
        }
        if ((dirtyFlags & 0x320L) != 0x0L) {
            ViewBindingAdapters.bindVisibility(this.hintText, loading);
        }
        if ((dirtyFlags & 0x301L) != 0x0L) {
            TextViewBindingAdapter.setText(this.labelText, details);
        }
        if ((dirtyFlags & 0x308L) != 0x0L) {
            ViewBindingAdapters.bindVisibility(this.noticeText, readyToSubmit);
        }
        if ((dirtyFlags & 0x380L) != 0x0L) {
            TextViewBindingAdapter.setText(this.footnoteText, error);
        }
        if ((dirtyFlags & 0x340L) != 0x0L) {
            TextViewBindingAdapter.setText(this.detailText, summary);
        }
        if ((dirtyFlags & 0x310L) != 0x0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit awaits executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200. Plain assignment is enough since 0x200 is in every mask.
            this.dirtyFlags = 512L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object o) {
        boolean b = true;
        // 6 is the viewModel variable id, also sent through notifyPropertyChanged. Other ids
        // return false.
        if (6 == variableId) {
            this.setViewModel((ReinvestConfirmationViewModel)o);
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public final void setViewModel(@Nullable final ReinvestConfirmationViewModel viewModel2) {
        // Stored before setting 0x100 so the requested rebind reads the new instance.
        super.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    private boolean onChangeViewModelDetails(final LiveData<String> details, final int fieldId) {
        // fieldId 0 marks a whole-value change; other ids leave the binding clean.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMessage(final LiveData<String> message, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHeading(final LiveData<String> heading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x8 for getValid()'s LiveData. The eight callbacks differ only in the bit they
     * set, which is 0x1 shifted left by the slot number.
     */
    private boolean onChangeViewModelReadyToSubmit(final LiveData<Boolean> readyToSubmit, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDescription(final ObservableField<CharSequence> description, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(final LiveData<Boolean> loading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSummary(final ObservableField<CharSequence> summary, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelError(final LiveData<String> error, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
}
