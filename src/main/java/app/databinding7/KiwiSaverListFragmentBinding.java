/*
 * Abstract binding exposing a recycler view and a status panel, with a bindable list view model
 * that subclasses set through setModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import zensazo.list.ZensaZoListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class KiwiSaverListFragmentBinding extends ViewDataBinding {

	public static final int NO_ID = 0;

	@NonNull
	public final SGRecyclerView recyclerView;

	@NonNull
	public final SGStatusPanel statusPanel;

	@Bindable
	public ZensaZoListViewModel model;

	public KiwiSaverListFragmentBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView, SGStatusPanel statusPanel) {
		// Reserves 4 observable slots for the listeners a subclass registers with
		// updateRegistration.
		super(_bindingComponent, _root, 4);
		this.recyclerView = recyclerView;
		this.statusPanel = statusPanel;
	}

	public abstract void setModel(@Nullable ZensaZoListViewModel model);
}
