/*
 * Binds a target progress cell model to a title, a subtitle, a progress bar and an amount text.
 * Each of the model's four observable fields owns one dirty bit and one listener slot. Field
 * callbacks, setProgressModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads and re-registers only the fields whose masks
 * match, and writes only their views.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetProgressCellModel;
import nz.co.belretro.droidbanking.styleguide.progressbar.SGProgressBar;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class TargetProgressCellBinding extends TargetProgressBinding {
    @NonNull
    public final SGTextView amountText;
    @NonNull
    public final SGProgressBar progressBar;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;
    /**
     * The bits are 0x1 target amount, 0x2 progress label, 0x4 progress, 0x8 target name, 0x10
     * model replaced and 0x20 full invalidation. Every access happens under the lock on this.
     */
    public long mDirtyFlags = -1L;

    public TargetProgressCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four listener slots, one for each observable field of the progress model.
        super(bindingComponent, root, 4);
        // Five slots and no id table: 0 is the root layout, 1 the title, 2 the subtitle, 3 the
        // progress bar and 4 the amount text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.amountText = (SGTextView) bindings[4];
        this.amountText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar = (SGProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.subtitleText = (SGTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (SGTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x20, which is in every field mask, so the first pass reads all four
        // fields.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any non-zero bit counts as pending, including one set after the last pass began.
     */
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the progress model, the same id setProgressModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setProgressModel((TargetProgressCellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot used in updateRegistration: 0 is the target amount, 1 the
        // progress label, 2 the progress and 3 the target name.
        switch (localFieldId) {
            case 0:
                return onChangeProgressModelTargetAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeProgressModelProgressLabel((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2:
                return onChangeProgressModelProgress((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 3:
                return onChangeProgressModelTargetName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressModelTargetAmount(androidx.databinding.ObservableField<java.lang.String> ProgressModelTargetAmount, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false. The three handlers below
        // follow this rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressModelProgressLabel(androidx.databinding.ObservableField<java.lang.CharSequence> ProgressModelProgressLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressModelProgress(androidx.databinding.ObservableField<java.lang.Float> ProgressModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressModelTargetName(androidx.databinding.ObservableField<java.lang.String> ProgressModelTargetName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a change that lands during this
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String progressModelTargetAmount = null;
        java.lang.CharSequence progressModelProgressLabel = null;
        java.lang.Float progressModelProgress = null;
        java.lang.String progressModelTargetName = null;
        TargetProgressCellModel progressModel = mProgressModel;
        androidx.databinding.ObservableField<java.lang.String> progressModelTargetAmountAndroidxDatabindingObservableFieldString = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> progressModelProgressLabelAndroidxDatabindingObservableFieldCharSequence = null;
        androidx.databinding.ObservableField<java.lang.Float> progressModelProgressAndroidxDatabindingObservableFieldFloat = null;
        androidx.databinding.ObservableField<java.lang.String> progressModelTargetNameAndroidxDatabindingObservableFieldString = null;

        // Each inner mask pairs one field bit with 0x10 and 0x20. Example: a progress change
        // leaves dirtyFlags at 0x4; only 0x34 matches, so only the progress field is re-read and
        // only the bar is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (progressModel != null) {
                        // read progressModel.targetAmount
                        progressModelTargetAmountAndroidxDatabindingObservableFieldString = progressModel.targetAmount;
                    }
                    // Points slot 0 at the current target amount field, which is null when the
                    // model is null.
                    updateRegistration(0, progressModelTargetAmountAndroidxDatabindingObservableFieldString);


                    if (progressModelTargetAmountAndroidxDatabindingObservableFieldString != null) {
                        // read progressModel.targetAmount.get()
                        progressModelTargetAmount = progressModelTargetAmountAndroidxDatabindingObservableFieldString.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (progressModel != null) {
                        // read progressModel.progressLabel
                        progressModelProgressLabelAndroidxDatabindingObservableFieldCharSequence = progressModel.progressLabel;
                    }
                    // Slot 1 tracks the progress label, a CharSequence shown in amountText.
                    updateRegistration(1, progressModelProgressLabelAndroidxDatabindingObservableFieldCharSequence);


                    if (progressModelProgressLabelAndroidxDatabindingObservableFieldCharSequence != null) {
                        // read progressModel.progressLabel.get()
                        progressModelProgressLabel = progressModelProgressLabelAndroidxDatabindingObservableFieldCharSequence.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (progressModel != null) {
                        // read progressModel.progress
                        progressModelProgressAndroidxDatabindingObservableFieldFloat = progressModel.progress;
                    }
                    // Slot 2 tracks the progress value; a missing model, field or value leaves a
                    // null Float for bindProgress.
                    updateRegistration(2, progressModelProgressAndroidxDatabindingObservableFieldFloat);


                    if (progressModelProgressAndroidxDatabindingObservableFieldFloat != null) {
                        // read progressModel.progress.get()
                        progressModelProgress = progressModelProgressAndroidxDatabindingObservableFieldFloat.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (progressModel != null) {
                        // read progressModel.targetName
                        progressModelTargetNameAndroidxDatabindingObservableFieldString = progressModel.targetName;
                    }
                    // Slot 3 tracks the target name, which is shown in titleText.
                    updateRegistration(3, progressModelTargetNameAndroidxDatabindingObservableFieldString);


                    if (progressModelTargetNameAndroidxDatabindingObservableFieldString != null) {
                        // read progressModel.targetName.get()
                        progressModelTargetName = progressModelTargetNameAndroidxDatabindingObservableFieldString.get();
                    }
            }
        }
        // Views are written only where a mask matched, so views of untouched fields keep their
        // current content.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, progressModelTargetName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The subtitle shows the target amount, while amountText below shows the progress
            // label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, progressModelTargetAmount);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The Float is passed as it is, so it is null when the model, the field or the value
            // is missing.
            SGProgressBar.bindProgress(this.progressBar, progressModelProgress);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, progressModelProgressLabel);
        }
    }

    @Override
    public final void setProgressModel(@Nullable TargetProgressCellModel ProgressModel) {
        this.mProgressModel = ProgressModel;
        synchronized (this) {
            // 0x10 is in every field mask, so the next pass re-reads all four fields from the new
            // model and moves the listeners onto its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
