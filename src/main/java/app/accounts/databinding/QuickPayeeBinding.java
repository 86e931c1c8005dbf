/*
 * Abstract data-binding holder for the accounts settings bottom-sheet layout, exposing its one
 * recycler view and a bindable view model. bind attaches to an already inflated view using the
 * default component, and subclasses implement setViewModel.
 */
package app.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.accounts.home.logic.AccountsSettingsBottomSheetViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class QuickPayeeBinding extends ViewDataBinding {
	public static final int DEFAULT_ID = 0;
	@NonNull
	public final SGRecyclerView recyclerView;
	@Bindable
	public AccountsSettingsBottomSheetViewModel viewModel;

	public QuickPayeeBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
		// One observable listener slot is reserved, used by the implementation for the cell list's
		// items.
		super(bindingComponent, root, 1);
		this.recyclerView = recyclerView;
	}

	public abstract void setViewModel(@Nullable AccountsSettingsBottomSheetViewModel accountsSettingsBottomSheetViewModel);

	@NonNull
	public static QuickPayeeBinding bind(@NonNull View view) {
		return (QuickPayeeBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, nz.co.belretro.droidbanking.accounts.R.layout.accounts_settings_bottom_sheet);
	}
}
