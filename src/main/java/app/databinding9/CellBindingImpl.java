/*
 * Keeps the views of a nine-slot layout in step with a NorleLorViewModel. Setting the model, or a
 * change in one of its three observables, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the instance lock and refreshes only the views whose bits
 * are set. Registrations in slots 0 to 2 route observable changes back through onFieldChange.
 * Clicks on the action button come back through onSelected, which posts an event to the model's
 * event bus.
 */
package app.databinding9;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.listeners.IndexClickListener;
import app.termdeposit.NorleLorViewModel;
import app.termdeposit.RequestAdapter;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds a NorleLorViewModel to a nine-slot layout. Dirty bits: 0x1 errorMessage (slot 0),
 * 0x2 loadingVisible (slot 1), 0x4 saveEnabled (slot 2), 0x8 the view model and 0x10 full
 * invalidation.
 */
public final class CellBindingImpl extends CellBinding implements IndexClickListener.IndexCallback {

    // views
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * titleText, like iconImage and subtitleText, is shown or hidden by loadingVisible.
     */
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    /**
     * labelText is the only text set here; it shows errorMessage and is cleared when the message
     * or the model is null.
     */
    @NonNull
    public final SGTextView labelText;
    /**
     * statusIcon, detailText and footerText all follow saveEnabled.
     */
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final SGTextView detailText;
    @NonNull
    public final SGTextView footerText;
    /**
     * actionButton gets no text or visibility from the model, only the click listener, and only on
     * a full rebind.
     */
    @NonNull
    public final SGBorderlessButtonAction actionButton;
    // listeners
    @Nullable
    public final View.OnClickListener actionClickListener;

    /**
     * sourceId is ignored because the only listener here is created with index 1. With no model
     * set the click is dropped; otherwise each click posts a fresh RequestAdapter event.
     */
    @Override
    public final void onSelected(int sourceId) {
        // The field is read once into a local, so the null check and the post act on the same
        // model even if setViewModel runs in between.
        final NorleLorViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            RequestAdapter event = new RequestAdapter();
            viewModel.getEventBusProvider().post(event);
        }
    }

    // Dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the nine bound views under root into an array in the order the private
     * constructor expects: 0 the root LinearLayout, then 1 to 8 the named views.
     */
    public CellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private CellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are reserved, matching the slots 0 to 2 that executeBindings
        // passes to updateRegistration.
        super(bindingComponent, root, 3
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Each view's tag is cleared once it is captured, so the tags used to locate views during
        // mapping do not stay on them.
        this.iconImage = (AppCompatImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (SGTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (SGTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.labelText = (SGTextView) bindings[4];
        this.labelText.setTag(null);
        this.statusIcon = (AppCompatImageView) bindings[5];
        this.statusIcon.setTag(null);
        this.detailText = (SGTextView) bindings[6];
        this.detailText.setTag(null);
        this.footerText = (SGTextView) bindings[7];
        this.footerText.setTag(null);
        this.actionButton = (SGBorderlessButtonAction) bindings[8];
        this.actionButton.setTag(null);
        // setRootTag links the root view to this binding so the binding can be looked up from the
        // view later.
        setRootTag(root);
        // listeners
        this.actionClickListener = new IndexClickListener(this, 1);
        // This replaces the all-ones initial flag value with just the full-invalidation bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The flags are overwritten, not ORed: 0x10 is in every mask executeBindings tests, so
            // one pass refreshes every view and attaches the listener.
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags; there are no child
            // bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled. Any other id returns false, which tells the caller this
        // binding does not take that variable.
        if (6 == variableId) {
            setViewModel((NorleLorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable NorleLorViewModel viewModel) {
        // The field is written before the dirty bit is set, so a rebind scheduled here always sees
        // the new model. 0x8 is in all three read masks, so a new model, or null, re-reads and
        // re-registers every observable.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 errorMessage, 1 loadingVisible,
        // 2 saveEnabled. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSaveEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField<String> ViewModelErrorMessage, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true. Any other field id returns false
        // and causes no rebind. The two handlers below follow the same rule with their own bits.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(ObservableBoolean ViewModelLoadingVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(ObservableBoolean ViewModelSaveEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values start as null and false, so with no model, or a null observable, labelText is
        // cleared and the six visibility-bound views get false.
        NorleLorViewModel viewModel = this.viewModel;
        String viewModelErrorMessageGet = null;
        boolean viewModelLoadingVisibleGet = false;
        boolean viewModelSaveEnabledGet = false;

        // 0x1f covers every source bit. Example: a lone errorMessage change sets 0x1; 0x1 & 0x19
        // is nonzero while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only errorMessage is read and
        // only labelText is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelErrorMessage = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                // Registering the current observable, even null, unregisters whatever slot 0 held
                // before, so a replaced model's field no longer triggers this binding.
                updateRegistration(0, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGet = viewModelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean viewModelLoadingVisible = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisible
                    viewModelLoadingVisible = viewModel.loadingVisible;
                }
                updateRegistration(1, viewModelLoadingVisible);
                if (viewModelLoadingVisible != null) {
                    viewModelLoadingVisibleGet = viewModelLoadingVisible.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelSaveEnabled = null;
                if (viewModel != null) {
                    // read viewModel.saveEnabled
                    viewModelSaveEnabled = viewModel.saveEnabled;
                }
                updateRegistration(2, viewModelSaveEnabled);
                if (viewModelSaveEnabled != null) {
                    viewModelSaveEnabledGet = viewModelSaveEnabled.get();
                }
            }
        }
        // Each view update uses the same mask as its read, so a view is touched only when its
        // source was read in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.bindVisibility(this.iconImage, viewModelLoadingVisibleGet);
            ViewBindingAdapters.bindVisibility(this.titleText, viewModelLoadingVisibleGet);
            ViewBindingAdapters.bindVisibility(this.subtitleText, viewModelLoadingVisibleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.bindVisibility(this.statusIcon, viewModelSaveEnabledGet);
            ViewBindingAdapters.bindVisibility(this.detailText, viewModelSaveEnabledGet);
            ViewBindingAdapters.bindVisibility(this.footerText, viewModelSaveEnabledGet);
        }
        // Only a full invalidation attaches the listener. A model change (0x8) leaves it in place,
        // which is enough because onSelected reads this.viewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }
}
