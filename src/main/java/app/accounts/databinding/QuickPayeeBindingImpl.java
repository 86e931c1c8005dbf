/*
 * Keeps the bottom sheet's recycler view bound to the items of the view model's cell list. Dirty
 * bit 1 marks a change in the registered list, 2 a new view model and 4 a full invalidation.
 * setViewModel, onFieldChange and invalidateAll set these bits under the lock; executeBindings
 * takes and clears them, and any of the three re-reads the list and rebinds the recycler.
 */
package app.accounts.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import nz.co.belretro.droidbanking.accounts.home.logic.AccountsSettingsBottomSheetViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

import app.binding2.ViewBindingAdapters;

public final class QuickPayeeBindingImpl extends QuickPayeeBinding {
	/**
	 * Starts at 0, so an instance built through the public three-argument constructor binds
	 * nothing until setViewModel or invalidateAll sets a bit.
	 */
	public long dirtyFlags;

	public QuickPayeeBindingImpl(Object bindingComponent, View root, SGRecyclerView recyclerView) {
		super(bindingComponent, root, recyclerView);
	}
	public QuickPayeeBindingImpl(View root, DataBindingComponent bindingComponent) {
	    // mapBindings fills one slot, the recycler view at slot 0.
	    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
	}

	// The views of accounts_settings_bottom_sheet, by slot; the binding tags on them are cleared.
	private QuickPayeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
	    this(bindingComponent, root, (SGRecyclerView) bindings[0]);
	    for (Object mapped : bindings) {
	        if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
	            ((View) mapped).setTag(null);
	        }
	    }
	    setRootTag(root);
	    invalidateAll();
	}

	@Override
	public final void setViewModel(@Nullable AccountsSettingsBottomSheetViewModel accountsSettingsBottomSheetViewModel) {
		this.viewModel = accountsSettingsBottomSheetViewModel;
		synchronized (this) {
			// Bit 2 lies inside mask 7, so the new model's list is read on the next bind.
			this.dirtyFlags |= 2;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		AccountsSettingsBottomSheetViewModel viewModel = this.viewModel;
		ObservableArrayList items = null;
		// Mask 7 is bits 1, 2 and 4. A null model or cell list leaves items null, and slot 0's
		// registration is updated with that value.
		if ((flags & 7) != 0) {
			AccountsSettingsBottomSheetViewModel.CellList cellList = viewModel != null ? viewModel.getCellList() : null;
			if (cellList != null) {
				items = cellList.getItems();
			}
			updateRegistration(0, items);
		}
		if ((flags & 4) != 0) {
			this.recyclerView.setTag(null);
		}
		if ((flags & 7) != 0) {
			ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, items, null);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0) {
				return false;
			}
			return true;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 with fieldId 0 sets bit 1; anything else returns false and schedules no
		// rebind.
		if (localFieldId != 0) {
			return false;
		}
		ObservableList observableArrayList = (ObservableList) object;
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		return true;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		if (6 != variableId) {
			return false;
		}
		setViewModel((AccountsSettingsBottomSheetViewModel) value);
		return true;
	}
}
