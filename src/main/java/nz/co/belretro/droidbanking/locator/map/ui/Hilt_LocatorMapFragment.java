/*
 * Binds LocatorMapFragment to its Hilt component. On attach it first creates a context wrapper
 * bound to this fragment and records whether the context fix is disabled, then injects once
 * through LocatorMapFragmentEntryPoint. getContext serves the same wrapper, and
 * onGetLayoutInflater clones the inflater around a fresh wrapper.
 */
package nz.co.belretro.droidbanking.locator.map.ui;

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


import locatordi.LocatorMapFragmentEntryPoint;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment;

public abstract class Hilt_LocatorMapFragment extends BaseComposeFenleToFragment {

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
		// The wrapper is never cleared, so a second attach must come from the same activity or
		// checkState throws.
		super.onAttach(activity);
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments "
				+ "should not be retained.");
		ensureContextWrapper();
		inject();
	}

	@Override
	public final Context getContext() {
		// Returns null only when the base fragment has no context and wrapsContext is false;
		// otherwise the wrapper is built if needed and returned.
		if (super.getContext() == null && !wrapsContext) {
			return null;
		}

		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public final void inject() {
		// Later calls, such as the one from the other onAttach overload, skip injection.
		if (!injected) {
			injected = true;
			((LocatorMapFragmentEntryPoint) generatedComponent())
				.injectFragment((LocatorMapFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			wrapsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
