/*
 * Attaches InsurancesFragment to its Hilt component. Each attach builds a context wrapper tied to
 * this fragment, at most once, and then injects through InsurancesFragmentEntryPoint. The wrapper
 * also backs getContext, while layout inflaters get their own wrapped clone.
 */
package nz.co.belretro.droidbanking.insurances.ui;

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


import insurancesdi.InsurancesFragmentEntryPoint;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment;

public abstract class Hilt_InsurancesFragment extends BaseComposeFenleToFragment {

	public ContextWrapper contextWrapper;
	public boolean wrapsContext;
	public boolean injected = false;

	@CallSuper
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		inject();
	}

	@MainThread
	@CallSuper
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws IllegalStateException when an existing wrapper was made for a different activity
		// than the one now attaching.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments "
				+ "should not be retained.");
		ensureContextWrapper();
		inject();
	}

	@Override
	public final Context getContext() {
		if (super.getContext() == null && !wrapsContext) {
			return null;
		}

		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public final void inject() {
		// The guard keeps the other onAttach overload, or a later reattach, from injecting the
		// fields again; the cast requires this object to be an InsurancesFragment.
		if (!injected) {
			injected = true;
			((InsurancesFragmentEntryPoint) generatedComponent()).injectFragment((InsurancesFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		// Views inflated from the clone receive a context wrapped for this fragment rather than
		// the bare inflater context.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			wrapsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
