/*
 * Abstract data-binding holder for the accounts host screen, keeping final references to its two
 * layout containers, four dividers, logo and its horizontal and vertical recycler views, plus a
 * bindable view model. The static inflate method creates the layout and its binding in one step.
 * Subclasses implement setViewModel to store the model and schedule a rebind, which then drives
 * the views from the model's state.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerViewHorizontal;

public abstract class AccountsHostBinding extends ViewDataBinding {
	public static final int DEFAULT_ID = 0;
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final View divider1;
	@NonNull
	public final View divider2;
	@NonNull
	public final View divider3;
	@NonNull
	public final View divider4;
	@NonNull
	public final ImageView logo;
	@NonNull
	public final SGRecyclerViewHorizontal horizontalRecycler;
	@NonNull
	public final SGRecyclerView recyclerView;
	@Bindable
	public AccountsHostViewModel viewModel;

	public AccountsHostBinding(Object bindingComponent, View root, LinearLayout contentLayout, LinearLayout footerLayout, View divider1, View divider2, View divider3, View divider4, ImageView logo, SGRecyclerViewHorizontal horizontalRecycler, SGRecyclerView recyclerView) {
		// The third argument reserves six observable listener slots; the implementation registers
		// slots 0 through 5 for the view-state observables.
		super(bindingComponent, root, 6);
		this.contentLayout = contentLayout;
		this.footerLayout = footerLayout;
		this.divider1 = divider1;
		this.divider2 = divider2;
		this.divider3 = divider3;
		this.divider4 = divider4;
		this.logo = logo;
		this.horizontalRecycler = horizontalRecycler;
		this.recyclerView = recyclerView;
	}

	/**
	 * Implementations store the model, mark it dirty and request a rebind; null is accepted.
	 */
	public abstract void setViewModel(@Nullable AccountsHostViewModel accountsHostViewModel);

	@NonNull
	public static AccountsHostBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates accounts_host_v2_fragment through the data-binding library and returns the
		// binding it creates; component may be null.
		return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.accounts.R.layout.accounts_host_v2_fragment, root, attachToRoot, component);
	}
}
