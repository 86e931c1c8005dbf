/*
 * Binds the main hub nav menu fragment layout, feeding a FenleToNavMenuViewModel's observable list
 * of menu items to the recycler view. Setting the logic, or a change to the observed list, sets
 * dirty bits. executeBindings snapshots and clears them, looks up menuItems.items, re-registers
 * that list in slot 0 and hands it to ViewBindingAdapters.bindFlexiDataSource.
 */
package app.databinding7;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class MainHubNavMenuFragmentBindingImpl extends NavMenuBinding {

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 4. Bit 0 is the
     * observed list, bit 1 the logic and bit 2 a full rebind.
     */
    public long dirtyFlags = -1L;

    public MainHubNavMenuFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComp) {
        // Two view slots, both found by binding tag: 0 is the root relative layout and 1 the
        // recycler.
        this(bindingComp, root, ViewDataBinding.mapBindings(bindingComp, root, 2, null, null));
    }

    private MainHubNavMenuFragmentBindingImpl(DataBindingComponent bindingComp, View root, Object[] views) {
        super(bindingComp, root, (SGRecyclerView) views[1]);
        navRecycler.setTag(null);

        ((RelativeLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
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
            setNavMenuLogic((FenleToNavMenuViewModel) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setNavMenuLogic(@Nullable FenleToNavMenuViewModel logic) {
        this.mNavMenuLogic = logic;
        synchronized (this) {
            // Bit 1 makes the next executeBindings look up the item list again from the new logic.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the registered items list, is tracked.
        if (localFieldId != 0) {
            return false;
        }
        ObservableList list = (ObservableList) object;
        if (fieldId == 0) {
            synchronized (this) {
                // Any list change sets bit 0, which falls inside the mask of 7 and so re-binds the
                // whole list.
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
            dirtyBits = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FenleToNavMenuViewModel logic = this.mNavMenuLogic;
        // Mask 7 covers all three bits, so any change (list, logic or full rebind) re-reads and
        // re-binds the list.
        final long bindMask = dirtyBits & 7L;
        ObservableArrayList dataSource;
        if (bindMask != 0L) {
            // Null when no logic is set or it has no item store; the recycler is then bound to a
            // null source and the list registration is dropped.
            final FenleToNavMenuViewModel.ItemStore menuItems = logic != null ? logic.menuItems : null;
            dataSource = menuItems != null ? menuItems.items : null;
            updateRegistration(0, dataSource);
        } else {
            dataSource = null;
        }
        if (bindMask != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(navRecycler, dataSource, null);
        }
    }

}
