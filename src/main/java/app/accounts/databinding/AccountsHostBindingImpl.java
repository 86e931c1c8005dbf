/*
 * Concrete binding for the accounts host layout that keeps the status panel, status text and both
 * recycler views in step with the view model's view state. Each of the six view-state observables
 * owns a listener slot (0 to 5) and a dirty bit (1, 2, 4, 8, 16, 32); bit 64 marks a new view
 * model and bit 128 a full invalidation. onFieldChange and setViewModel set bits under the object
 * lock. executeBindings takes and clears them, then re-reads and applies only the values whose
 * bits are set.
 */
package app.accounts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.accounts.R;
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerViewHorizontal;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

import app.binding2.ViewBindingAdapters;

public final class AccountsHostBindingImpl extends AccountsHostBinding {
	@Nullable
	public static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces it with 128 before
	 * any bind runs.
	 */
	public long dirtyFlags = -1;
	@NonNull
	public final SGStatusPanel statusPanel;
	@NonNull
	public final SGTextView statusText;

	static {
		viewIds.put(R.id.hotZoneTop, 10);
		viewIds.put(R.id.quickPayeeHeader, 11);
		viewIds.put(R.id.hotZoneBottom, 12);
	}

	public AccountsHostBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, viewIds));
	}

	private AccountsHostBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
		// Slot order comes from mapBindings: slots 0 to 9 hold tagged views, with the root at 0,
		// and slots 10 to 12 come from viewIds.
		super(component, view, (LinearLayout) bindings[2], (LinearLayout) bindings[3], (View) bindings[12], (View) bindings[8], (View) bindings[9], (View) bindings[10], (ImageView) bindings[4], (SGRecyclerViewHorizontal) bindings[5], (SGRecyclerView) bindings[1]);
		SGTextView sGTextView = (SGTextView) bindings[11];
		// The tags used for mapping are cleared; setRootTag then links the root view to this
		// binding, and invalidateAll schedules the first full bind.
		this.contentLayout.setTag(null);
		this.footerLayout.setTag(null);
		this.divider2.setTag(null);
		this.divider3.setTag(null);
		((CoordinatorLayout) bindings[0]).setTag(null);
		this.statusPanel = (SGStatusPanel) bindings[6];
		this.statusPanel.setTag(null);
		this.statusText = (SGTextView) bindings[7];
		this.statusText.setTag(null);
		this.logo.setTag(null);
		this.horizontalRecycler.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void setViewModel(@Nullable AccountsHostViewModel accountsHostViewModel) {
		this.viewModel = accountsHostViewModel;
		synchronized (this) {
			// Every view-state mask in executeBindings includes 64, so a new model re-reads all
			// six observables.
			this.dirtyFlags |= 64;
		}
		// 6 is the view model's variable id, the same id setVariable accepts.
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flags;
		boolean statusPanelVisible = false;
		String statusMessage = null;
		ObservableArrayList<SGCellModel> recyclerItems = null;
		ObservableArrayList horizontalItems = null;
		boolean statusTextVisible = false;
		synchronized (this) {
			// Flags are read and zeroed under the lock, so a change that arrives during the bind
			// sets fresh bits for a later pass.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		AccountsHostViewModel viewModel = this.viewModel;
		int startMargin = 0;
		// 255 covers all eight bits. Each mask below is its own bit plus 64 and 128; for example
		// 196 = 4 + 64 + 128, so a status text change alone (flags 4) reads and sets only the
		// text.
		long viewModelFlags = flags & 255;
		if (viewModelFlags != 0) {
			// With no view model or view state, each registration gets null and the values stay at
			// their defaults: margin 0, both visibilities false, text and lists null.
			AccountsHostViewModel.ViewState viewState = viewModel != null ? viewModel.viewState : null;
			if ((flags & 193) != 0) {
				ObservableInt margin = viewState != null ? viewState.statusTextMarginStart : null;
				updateRegistration(0, margin);
				startMargin = margin != null ? margin.get() : 0;
			}
			if ((flags & 194) != 0) {
				ObservableBoolean statusVisibility = viewState != null ? viewState.statusPanelVisible : null;
				updateRegistration(1, statusVisibility);
				statusPanelVisible = statusVisibility != null ? statusVisibility.get() : false;
			}
			if ((flags & 196) != 0) {
				ObservableField<String> message = viewState != null ? viewState.statusText : null;
				updateRegistration(2, message);
				statusMessage = message != null ? message.get() : null;
			}
			if ((flags & 200) != 0) {
				recyclerItems = viewState != null ? viewState.items : null;
				updateRegistration(3, recyclerItems);
			}
			if ((flags & 208) != 0) {
				horizontalItems = viewState != null ? viewState.horizontalItems : null;
				updateRegistration(4, horizontalItems);
			}
			if ((flags & 224) != 0) {
				ObservableBoolean statusTextVisibility = viewState != null ? viewState.statusTextVisible : null;
				updateRegistration(5, statusTextVisibility);
				statusTextVisible = statusTextVisibility != null ? statusTextVisibility.get() : false;
			}
		}
		// Only on a full invalidation: the panel's loading indicator is shown and its own status
		// text hidden; field changes never repeat this.
		if ((flags & 128) != 0) {
			this.contentLayout.setTag(null);
			this.footerLayout.setTag(null);
			this.divider2.setTag(null);
			this.divider3.setTag(null);
			this.statusPanel.setLoadingIndicatorVisible(true);
			this.statusPanel.setStatusTextVisible(false);
			this.logo.setTag(null);
			this.horizontalRecycler.setTag(null);
			this.recyclerView.setTag(null);
		}
		if ((flags & 194) != 0) {
			ViewBindingAdapters.bindVisibility(this.statusPanel, statusPanelVisible);
		}
		if ((flags & 196) != 0) {
			TextViewBindingAdapter.setText(this.statusText, statusMessage);
		}
		if ((flags & 224) != 0) {
			ViewBindingAdapters.bindVisibility(this.statusText, statusTextVisible);
		}
		if ((flags & 193) != 0) {
			ViewBindingAdapters.bindLayoutMarginStart(startMargin, this.statusText);
		}
		if ((flags & 208) != 0) {
			// The observable lists are passed as registered; a missing view state passes null.
			ViewBindingAdapters.bindFlexiDataSource(this.horizontalRecycler, horizontalItems, null);
		}
		if ((flags & 200) != 0) {
			ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, recyclerItems, null);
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
			// Assigned rather than OR-ed, because 128 alone already satisfies every mask in
			// executeBindings.
			this.dirtyFlags = 128;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot n maps to dirty bit 1 << n. Only fieldId 0, a change to the whole observable, marks
		// it; true lets the base class request a rebind, false ignores the event.
		switch (localFieldId) {
			case 0:
				ObservableInt startMargin = (ObservableInt) object;
				if (fieldId != 0) {
					return false;
				}
				synchronized (this) {
					this.dirtyFlags |= 1;
				}
				return true;
			case 1:
				ObservableBoolean statusPanelVisiblity = (ObservableBoolean) object;
				if (fieldId != 0) {
					return false;
				}
				synchronized (this) {
					this.dirtyFlags |= 2;
				}
				return true;
			case 2:
				ObservableField message = (ObservableField) object;
				if (fieldId != 0) {
					return false;
				}
				synchronized (this) {
					this.dirtyFlags |= 4;
				}
				return true;
			case 3:
				ObservableArrayList recycledItems = (ObservableArrayList) object;
				if (fieldId != 0) {
					return false;
				}
				synchronized (this) {
					this.dirtyFlags |= 8;
				}
				return true;
			case 4:
				ObservableList horizontalItems = (ObservableList) object;
				if (fieldId != 0) {
					return false;
				}
				synchronized (this) {
					this.dirtyFlags |= 16;
				}
				return true;
			case 5:
				ObservableBoolean statusTextVisibility = (ObservableBoolean) object;
				if (fieldId != 0) {
					return false;
				}
				synchronized (this) {
					this.dirtyFlags |= 32;
				}
				return true;
			default:
				return false;
		}
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object value) {
		// Only variable 6, the view model, is recognised; any other id returns false.
		if (6 != variableId) {
			return false;
		}
		setViewModel((AccountsHostViewModel) value);
		return true;
	}
}
