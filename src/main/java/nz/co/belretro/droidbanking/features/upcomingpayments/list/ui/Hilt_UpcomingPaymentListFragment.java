/*
 * Base fragment for the upcoming-payments list that wraps its Context and inflater and injects
 * UpcomingPaymentListFragment members. Both attach overloads create the wrapper before calling
 * inject(), and inject() uses the flag to reach UpcomingPaymentListInjector only on the first
 * attach.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.list.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import paymentcomponents.UpcomingPaymentListInjector;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

public abstract class Hilt_UpcomingPaymentListFragment extends BaseFenleToFragment {
	public ContextWrapper componentContext;

	/**
	 * Holds the result of FragmentGetContextFix for the host context. When true, getContext()
	 * still returns the wrapper after detach.
	 */
	public boolean fromParentContext;

	public boolean injected = false;

	@CallSuper
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		inject();
	}

	@MainThread
	@CallSuper
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		// An earlier wrapper whose activity differs from this one makes checkState throw
		// IllegalStateException. A first attach, with a null wrapper, always passes.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		inject();
	}

	@Override
	public final Context getContext() {
		// With no host context and no fix flag set, the result is null rather than a stale
		// wrapper.
		if ((super.getContext() == null) && !fromParentContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}

	public final void initializeContext() {
		// Runs once: later calls keep the first wrapper even if the host context changes.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			fromParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void inject() {
		// The flag is set before the injector call, so a re-entrant call cannot inject twice.
		if (!injected) {
			injected = true;
			((UpcomingPaymentListInjector)generatedComponent()).injectUpcomingPaymentListFragment((UpcomingPaymentListFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through the clone receive a context wrapped around this fragment.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
