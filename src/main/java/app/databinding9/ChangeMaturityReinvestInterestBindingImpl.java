/*
 * Shows or hides the account select and the two text views of the reinvest-interest layout from
 * two ObservableBoolean fields of the view model. Pending work is kept as bits in dirtyFlags.
 * setViewModel, invalidateAll and the field-change callbacks set bits under this object's lock and
 * ask for a rebind. executeBindings later takes and clears the bits and redoes only the bindings
 * they touch. Slot 0 observes compoundingEnabled and slot 1 observes payoutVisible, and both are
 * re-registered whenever the view model is replaced.
 */
package app.databinding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.termdeposit.ReinvestInterestViewModel;
import nz.co.belretro.droidbanking.accountsDrameZa.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ChangeMaturityReinvestInterestBindingImpl extends ChangeMaturityReinvestInterestBinding  {

    /**
     * Maps the ids of views that have an id but no binding expression to their index in the
     * bindings array. The only entry is the description text, at index 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SGTextView primaryText;
    @NonNull
    public final SGTextView secondaryText;
    // One bit per observed field (0x1..0x2), 0x4 for the view model, 0x8 for invalidateAll.
    public long dirtyFlags;

    public ChangeMaturityReinvestInterestBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // 8 is the bindings array size: index 0 is the ScrollView root, 1 to 6 are the bound views
        // and 7 is the id-only description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ChangeMaturityReinvestInterestBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The indices must match the layout order. Indices 2, 3 and 4 are the name, amount and
        // details forms and index 1 is the account select, passed in the superclass constructor's
        // argument order.
        super(bindingComponent, root, (SGCellForm)bindings[2], (SGCellForm)bindings[3], (SGCellForm)bindings[4], (SGSelect)bindings[1]);
        // View that only has an id and no binding expression
        final SGTextView interestDescription = (SGTextView)bindings[7];
        // All bits are set so nothing counts as clean before the first pass. invalidateAll below
        // then replaces this with 0x8, which every mask in executeBindings contains.
        this.dirtyFlags = -1L;
        this.nameForm.setTag((Object)null);
        this.amountForm.setTag((Object)null);
        this.detailsForm.setTag((Object)null);
        this.accountSelect.setTag((Object)null);
        ((ScrollView)bindings[0]).setTag((Object)null);
        this.primaryText = (SGTextView)bindings[5];
        this.primaryText.setTag((Object)null);
        this.secondaryText = (SGTextView)bindings[6];
        this.secondaryText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.interestFragment_description, 7);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // localFieldId is the slot given to updateRegistration. Unknown slots return false,
        // meaning no rebind is requested.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelCanChooseAccount((ObservableBoolean)o, fieldId);
            }
            case 0: {
                return this.onChangeViewModelCanViewInterest((ObservableBoolean)o, fieldId);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Copy and clear under the lock so that bits set by a callback while bindings run stay for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ReinvestInterestViewModel viewModel = super.viewModel;
        boolean canChooseAccount = false;
        boolean canViewInterest = false;
        if ((0xFL & dirtyFlags) != 0x0L) {
            // 0xD is 0x1 | 0x4 | 0x8: compoundingEnabled changed, a new view model, or a full
            // invalidation. For example, a payoutVisible change sets only 0x2, and 0x2 & 0xD is 0,
            // so this block and the two text-view updates are skipped.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableBoolean canViewInterestField;
                if (viewModel != null) {
                    canViewInterestField = viewModel.compoundingEnabled;
                }
                else {
                    canViewInterestField = null;
                }
                // Moves the slot-0 listener to the current field. With a null view model the slot
                // is cleared and canViewInterest stays false.
                this.updateRegistration(0, canViewInterestField);
                if (canViewInterestField != null) {
                    canViewInterest = canViewInterestField.get();
                }
            }
            // 0xE is 0x2 | 0x4 | 0x8, the payoutVisible counterpart of the mask above.
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableBoolean canChooseAccountField;
                if (viewModel != null) {
                    canChooseAccountField = viewModel.payoutVisible;
                }
                else {
                    canChooseAccountField = null;
                }
                this.updateRegistration(1, canChooseAccountField);
                if (canChooseAccountField != null) {
                    canChooseAccount = canChooseAccountField.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.nameForm.setTag((Object)null);
            this.amountForm.setTag((Object)null);
            this.detailsForm.setTag((Object)null);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            ViewBindingAdapters.bindVisibility(this.accountSelect, canChooseAccount);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            ViewBindingAdapters.bindVisibility(this.primaryText, canViewInterest);
            ViewBindingAdapters.bindVisibility(this.secondaryText, canViewInterest);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough: 0x8 is in every mask, so any field bits
            // it drops are redone anyway.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object o) {
        boolean b = true;
        // 6 is the variable id for viewModel, the same id passed to notifyPropertyChanged. Any
        // other id returns false so the caller knows it was not handled.
        if (6 == variableId) {
            this.setViewModel((ReinvestInterestViewModel)o);
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public final void setViewModel(@Nullable final ReinvestInterestViewModel viewModel2) {
        // Stored before the bit is set so the executeBindings requested below reads the new
        // instance.
        super.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    private boolean onChangeViewModelCanViewInterest(final ObservableBoolean observableBoolean, final int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableBoolean reports a
        // new value. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCanChooseAccount(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
