/*
 * Binds a maturity celebration screen to its view model: two observable label strings are shown in
 * two text views, and a click on the primary button posts an exit event. Changes are recorded as
 * bits in mDirtyFlags: 1 and 2 for the two label fields, 4 for a new view model and 8 for a full
 * invalidation. setViewModel, onFieldChange and invalidateAll set bits and ask for a rebind, and
 * executeBindings later reads and clears the bits under the object lock and updates only the views
 * they touch.
 */
package telsara.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

import app.callback.BindingClickListener;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.MaturityCelebrationViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class MaturityCelebrationActivityBindingImpl extends MaturityCelebrationBinding implements BindingClickListener.ClickHandler {
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 8.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;

    public MaturityCelebrationActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five views are looked up: index 0 is the root layout, 1 the animation, 2 and 3 the two
        // text views and 4 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MaturityCelebrationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (SGPrimaryButtonAction) bindings[4]);
        this.celebrationAnimation.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.subtitleText = (SGTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (SGTextView) bindings[3];
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings has a listener to attach; the
        // 1 comes back as the id passed to onClick.
        this.mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6, the same id setViewModel reports through notifyPropertyChanged, is
        // accepted; any other id returns false and changes nothing.
        if (6 != variableId) {
            variableSet = false;
        } else {
            setViewModel((MaturityCelebrationViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable MaturityCelebrationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLabelsSubtitle((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelLabelsTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLabelsSubtitle(ObservableField<String> ObservableField, int fieldId) {
        // An ObservableField reports a replaced value with field id 0; any other id is ignored and
        // schedules no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLabelsTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        String viewModelLabelsSubtitleGet;
        String viewModelLabelsTitleGet;
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MaturityCelebrationViewModel ViewModel = this.viewModel;
        // Mask 15 covers all four bits, 13 is bits 1, 4 and 8 for the subtitle field, and 14 is
        // bits 2, 4 and 8 for the title field, so a new view model refreshes both. A subtitle
        // change alone gives flags 1: 13 & 1 is nonzero but 14 & 1 is zero, so the title field is
        // not read. Each setText guard below uses the same mask as the value it writes, so that
        // view is left untouched.
        if ((15 & dirtyFlags) != 0) {
            MaturityCelebrationViewModel.Labels ViewModelLabels = ViewModel != null ? ViewModel.getLabels() : null;
            if ((13 & dirtyFlags) != 0) {
                ObservableField<String> ViewModelLabelsSubtitle = ViewModelLabels != null ? ViewModelLabels.getSubtitle() : null;
                // Moves the slot 0 listener onto the current field, or drops it when the field is
                // null, so a field from an earlier view model no longer triggers rebinds.
                updateRegistration(0, ViewModelLabelsSubtitle);
                viewModelLabelsSubtitleGet = ViewModelLabelsSubtitle != null ? ViewModelLabelsSubtitle.get() : null;
            } else {
                viewModelLabelsSubtitleGet = null;
            }
            if ((14 & dirtyFlags) != 0) {
                ObservableField<String> ViewModelLabelsTitle = ViewModelLabels != null ? ViewModelLabels.getTitle() : null;
                updateRegistration(1, ViewModelLabelsTitle);
                viewModelLabelsTitleGet = ViewModelLabelsTitle != null ? ViewModelLabelsTitle.get() : null;
            } else {
                viewModelLabelsTitleGet = null;
            }
        } else {
            viewModelLabelsTitleGet = null;
            viewModelLabelsSubtitleGet = null;
        }
        // Bit 8 is only set on a full invalidation: one-time view setup
        if ((dirtyFlags & 8) != 0) {
            this.celebrationAnimation.setTag(null);
            this.primaryButton.setOnClickListener(this.mCallback1);
        }
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelLabelsTitleGet);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelLabelsSubtitleGet);
        }
    }

    @Override
    public final void onClick(int ignored) {
        // The click id is not used because this binding has one callback; with no view model set,
        // the click does nothing.
        MaturityCelebrationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getExitEvents().setValue(-1);
        }
    }
}
