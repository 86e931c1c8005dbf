package nz.co.belretro.droidbanking.features.upcomingpayments.list.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import componentmanagers.ContextUnwrapper;
import componentmanagers.ContextWrappers;
import paymentcomponents.UpcomingPaymentListInjector;
import contextfixes.ContextCheck;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

public abstract class Hilt_UpcomingPaymentListFragment extends BaseFenleToFragment {
	public ContextWrappers.ComponentContextWrapper componentContext;

	public boolean fromParentContext;

	public boolean injected = false;

	@CallSuper
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		// Runs after initializeContext, so componentContext exists by the time injection happens.
		inject();
	}

	@MainThread
	@CallSuper
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrappers.ComponentContextWrapper componentContext = this.componentContext;
		// The cached wrapper belongs to the first activity, so this holds only for a first attach
		// or a re-attach to that same activity.
		v_2.a(componentContext == null || ContextUnwrapper.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		inject();
	}

	@Override
	public final Context getContext() {
		// A detached fragment yields null here, unless fromParentContext was set at first attach,
		// in which case the cached wrapper is returned.
		if ((super.getContext() == null) && !fromParentContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}

	public final void initializeContext() {
		if (componentContext == null) {
			componentContext = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
			fromParentContext = ContextCheck.isGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void inject() {
		if (!injected) {
			// Set before injecting, so overlapping calls from either onAttach overload inject only
			// once.
			injected = true;
			((UpcomingPaymentListInjector)generatedComponent()).injectUpcomingPaymentListFragment((UpcomingPaymentListFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
	}
}
