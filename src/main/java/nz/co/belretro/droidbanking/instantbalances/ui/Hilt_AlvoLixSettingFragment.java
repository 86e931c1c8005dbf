/*
 * Wraps the host context for this fragment's component and injects AlvoLixSettingFragment once
 * through FragmentComponentEntryPoint. Both onAttach overloads first build the wrapper through
 * ensureContextWrapper and then inject. getContext serves the same cached wrapper.
 * onGetLayoutInflater clones the inflater around a separately built wrapper.
 */
package nz.co.belretro.droidbanking.instantbalances.ui;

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


import instantbalancesdi.FragmentComponentEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_AlvoLixSettingFragment extends BNZFragment {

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
		// A wrapper left from an earlier attach must belong to the activity now attaching, because
		// the wrapper and the injected objects still point at the first one; otherwise checkState
		// throws.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments "
				+ "should not be retained.");
		ensureContextWrapper();
		inject();
	}

	@Override
	public final Context getContext() {
		// When wrapsContext is false, a fragment without a base context reports null; when it is
		// true, the cached wrapper keeps being returned.
		if (super.getContext() == null && !wrapsContext) {
			return null;
		}

		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public final void inject() {
		// The flag turns repeat attaches into no-ops. The cast below only holds for an
		// AlvoLixSettingFragment instance.
		if (!injected) {
			injected = true;
			((FragmentComponentEntryPoint) generatedComponent()).injectFragment((AlvoLixSettingFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			// Reads super.getContext so this lookup does not recurse into the getContext override.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			wrapsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
