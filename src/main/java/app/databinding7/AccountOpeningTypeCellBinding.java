/*
 * Binds an AccountOpeningTypeCellModel to a three-view cell. The title text view gets titleText
 * and an end drawable whose resource id is primaryCount, the second text view gets subtitleText,
 * and the root LinearLayout uses secondaryCount as its background resource. setViewModel and the
 * four observable fields each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, and re-reads and re-registers only the fields whose
 * own bit, the model bit or the invalidate-all bit is set. updateRegistration ties each field to
 * slot 0 to 3, and onFieldChange routes a change on slot n to the handler that sets bit 1 << n.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.features.accounts.addaccount.logic.AccountOpeningTypeCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AccountOpeningTypeCellBinding extends AccountOpeningTypeBinding  {

    /**
     * Bits: 0x1 secondaryCount, 0x2 titleText, 0x4 primaryCount, 0x8 subtitleText, 0x10 a new view
     * model, 0x20 invalidate all; guarded by this, and the -1 start value is replaced by 0x20 when
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped views, the root; its background resource comes from secondaryCount.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Slot 2 of the mapped views; shows subtitleText.
     */
    @NonNull
    public final SGTextView mboundView2;

    /**
     * Finds the three tagged views under root in one pass and hands the array to the private
     * constructor; slot 1 becomes the inherited titleView.
     */
    public AccountOpeningTypeCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AccountOpeningTypeCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGTextView) bindings[1]);
        // Each bound view's tag is cleared once it has been found, setRootTag links root to this
        // binding, and invalidateAll queues the first full pass.
        this.titleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (SGTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable AccountOpeningTypeCellModel viewModel) {
        // Bit 0x10 lies inside all four field masks, so a new model makes executeBindings re-read
        // and re-register every field, replacing the listeners on the old model's fields.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        // Id 4 is the same id setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a field change that arrives while the
        // views are being updated sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults kept when the model or a field is null: 0 clears the end drawable and is passed
        // as the background resource, and null text clears the text views.
        int viewModelSecondaryCount = 0;
        int viewModelPrimaryCount = 0;
        String viewModelTitleText = null;
        AccountOpeningTypeCellModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleText = null;


        // 0x3f is every bit; each inner mask is one field's bit plus 0x10 and 0x20. Example: only
        // titleText changed, flags are 0x2, so only the 0x32 branch reads, and only the title text
        // is set below.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableInt secondaryCountField = null;

                    if (viewModel != null) {
                        // read viewModel.secondaryCount
                        secondaryCountField = viewModel.secondaryCount;
                    }
                    // Registering slot 0 even with a null field removes the listener from whatever
                    // field was there before, so an old model's field stops reporting.
                    updateRegistration(0, secondaryCountField);
                    if (secondaryCountField != null) {
                        viewModelSecondaryCount = secondaryCountField.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> titleTextField = null;

                    if (viewModel != null) {
                        // read viewModel.titleText
                        titleTextField = viewModel.titleText;
                    }
                    updateRegistration(1, titleTextField);
                    if (titleTextField != null) {
                        viewModelTitleText = titleTextField.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableInt primaryCountField = null;

                    if (viewModel != null) {
                        // read viewModel.primaryCount
                        primaryCountField = viewModel.primaryCount;
                    }
                    updateRegistration(2, primaryCountField);
                    if (primaryCountField != null) {
                        viewModelPrimaryCount = primaryCountField.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableField<String> subtitleTextField = null;

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        subtitleTextField = viewModel.subtitleText;
                    }
                    updateRegistration(3, subtitleTextField);
                    if (subtitleTextField != null) {
                        viewModelSubtitleText = subtitleTextField.get();
                    }
            }
        }
        // The views are updated only after all reads, and each update uses the same mask as its
        // read, so a view is touched only when its value was just re-read.
        if ((dirtyFlags & 0x34L) != 0) {
            // only a positive resource id is shown as the end drawable
            if (viewModelPrimaryCount > 0) {
                this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, viewModelPrimaryCount, 0);
            } else {
                this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // secondaryCount is used as a drawable resource id; 0 removes the background.
            this.mboundView0.setBackgroundResource(viewModelSecondaryCount);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelSubtitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending; no other binding is consulted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x20 alone satisfies every mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 secondaryCount, 1 titleText, 2 primaryCount,
        // 3 subtitleText. true tells the caller a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPrimaryCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSecondaryCount(ObservableInt ViewModelSecondaryCount, int fieldId) {
        // fieldId 0 is what an ObservableInt reports when its value is set; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryCount(ObservableInt ViewModelPrimaryCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(ObservableField<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 4 is accepted; any other id returns false and leaves the model as
            // it was, and an object of another type fails the cast.
            if (4 == variableId) {
                setViewModel((nz.co.belretro.droidbanking.features.accounts.addaccount.logic.AccountOpeningTypeCellModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
