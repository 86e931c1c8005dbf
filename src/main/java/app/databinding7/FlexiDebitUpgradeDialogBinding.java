/*
 * Binds the flexi-debit upgrade dialog layout to a FlexiDebitUpgradeDialogViewLogic. Setting the
 * logic, or a change to its dialog state's observable visible flag or subtitle, sets dirty bits.
 * executeBindings snapshots and clears them, re-reads only the affected values and re-registers
 * those observables. It then pushes visibility to the radio group and text to the subtitle. The
 * title comes from an HTML string resource and is set only on a full rebind.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.FlexiDebitUpgradeDialogViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroup;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class FlexiDebitUpgradeDialogBinding extends FlexiDebitUpgradeBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Bit 0: visible flag, bit 1: subtitle, bit 2: view model, bit 3: full rebind.
    public long dirtyFlags;

    static {
        // The image and message views are found by id into slots 4 and 5; they have no binding
        // fields, so their tags are left alone.
        viewIdMap.put(R.id.image, 4);
        viewIdMap.put(R.id.message, 5);
    }

    public FlexiDebitUpgradeDialogBinding(Object bindingComp, View root, SGTextView titleText, NestedScrollView container, SGCellRadioGroup radioGroup, SGTextView subtitleText) {
        super(bindingComp, root, titleText, container, radioGroup, subtitleText);
    }
    public FlexiDebitUpgradeDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // The views of flexi_debit_upgrade_dialog, by slot; those with binding tags have them cleared.
    private FlexiDebitUpgradeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 0 is the scroll container, 1 the subtitle,
        // 2 the title and 3 the radio group.
        this(bindingComponent, root, (SGTextView) bindings[2], (NestedScrollView) bindings[0], (SGCellRadioGroup) bindings[3], (SGTextView) bindings[1]);
        for (int slot : new int[] {2, 0, 3, 1}) {
            ((View) bindings[slot]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (5 == variableId) {
            setViewLogic((FlexiDebitUpgradeDialogViewLogic) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewLogic(@Nullable FlexiDebitUpgradeDialogViewLogic viewModel) {
        this.mViewLogic = viewModel;
        synchronized (this) {
            // Bit 2 means the logic object itself changed, so executeBindings re-reads both the
            // visible flag and the subtitle.
            dirtyFlags |= 4L;
        }
        // Property id 5 is the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the visible flag and 1 the subtitle, matching the registration slots
        // used in executeBindings; any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableBoolean flag = (ObservableBoolean) object;
        // fieldId 0 is the whole-object change notification; other property ids leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        final long dirtyBits;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyBits = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FlexiDebitUpgradeDialogViewLogic viewModel = this.mViewLogic;
        boolean visible = false;
        String subtitle = null;

        // 0xf covers all four bits. The dialog state is fetched once for both branches and is null
        // when no logic is set.
        if ((dirtyBits & 0xfL) != 0L) {
            final FlexiDebitUpgradeDialogViewLogic.FlexiDebitDialogState dialogState = viewModel != null ? viewModel.getDialogState() : null;
            // 0xd is bits 0, 2 and 3: the flag changed, the logic changed, or a full rebind. A
            // subtitle-only change (value 2) skips this, since 2 & 0xd is 0.
            if ((dirtyBits & 0xdL) != 0L) {
                final ObservableBoolean vmVisible = dialogState != null ? dialogState.getVisible() : null;
                // Re-registering slot 0 moves the listener to the current flag, or drops it when
                // null; visible then stays false.
                updateRegistration(0, vmVisible);
                if (vmVisible != null) {
                    visible = vmVisible.get();
                }
            }
            // 0xe is bits 1, 2 and 3, so a visible-only change (value 1) skips the subtitle.
            if ((dirtyBits & 0xeL) != 0L) {
                final ObservableField<String> vmSubtitle = dialogState != null ? dialogState.getSubtitle() : null;
                updateRegistration(1, vmSubtitle);
                if (vmSubtitle != null) {
                    subtitle = vmSubtitle.get();
                }
            }
        }
        if ((dirtyBits & 0x8L) != 0L) {
            // The title does not depend on the logic, so only bit 3, the full rebind, sets it.
            TextViewBindingAdapter.setText(titleText,
                    Html.fromHtml(titleText.getResources().getString(R.string.FlexiDebitUpgrade_DialogTermsAndConditions)));
        }
        if ((dirtyBits & 0xdL) != 0L) {
            ViewBindingAdapters.bindVisibility(radioGroup, visible);
        }
        if ((dirtyBits & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }
}
