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

	/**
	 * Argument order must match the indices AccountsHostBindingImpl casts from its bindings array.
	 */
	public AccountsHostBinding(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2, View view1, View view2, View view3, View view4, ImageView imageView, SGRecyclerViewHorizontal sGRecyclerViewHorizontal, SGRecyclerView sGRecyclerView) {
		// 6 is the number of observable fields this binding can register, ids 0 to 5.
		super(obj, view, 6);
		this.contentLayout = linearLayout;
		this.footerLayout = linearLayout2;
		this.divider1 = view1;
		this.divider2 = view2;
		this.divider3 = view3;
		this.divider4 = view4;
		this.logo = imageView;
		this.horizontalRecycler = sGRecyclerViewHorizontal;
		this.recyclerView = sGRecyclerView;
	}

	public abstract void setViewModel(@Nullable AccountsHostViewModel accountsHostViewModel);

	@NonNull
	public static AccountsHostBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.accounts.R.layout.accounts_host_v2_fragment, root, attachToRoot, component);
	}
}
