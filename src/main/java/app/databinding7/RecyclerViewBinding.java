/*
 * Abstract binding exposing a recycler view, with a bindable upcoming-payments list model that
 * subclasses store through setModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payment.providers.UpcomingPaymentListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

	public static final int NO_ID = 0;

	@NonNull
	public final SGRecyclerView recyclerView;

	@Bindable
	public UpcomingPaymentListViewModel model;

	public RecyclerViewBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView) {
		// Reserves 5 observable slots; StatusRecyclerBindingImpl registers its loading, payments,
		// no-payments, refreshing and empty-message fields in slots 0 to 4.
		super(_bindingComponent, _root, 5);
		this.recyclerView = recyclerView;
	}

	public abstract void setModel(@Nullable UpcomingPaymentListViewModel model);
}
