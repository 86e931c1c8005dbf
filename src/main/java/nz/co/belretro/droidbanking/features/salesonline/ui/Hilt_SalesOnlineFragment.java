/*
 * Base web-form fragment that gives itself a wrapped Context and inflater and injects
 * SalesOnlineFragment members on attach. Either onAttach overload first builds the wrapper through
 * initializeContext() and then calls inject(). Because inject() is guarded by a flag, only the
 * first attach reaches the injector.
 */
package nz.co.belretro.droidbanking.features.salesonline.ui;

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

import salescomponents.SalesOnlineInjector;

import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormFragment;

public abstract class Hilt_SalesOnlineFragment extends CustomWwwFormFragment {
	public ContextWrapper componentContext;

	/**
	 * Copied from FragmentGetContextFix. It lets getContext() return the wrapper after detach.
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
		// Re-attaching to a different activity while an old wrapper exists fails with
		// IllegalStateException.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		inject();
	}

	@Override
	public final Context getContext() {
		// Returns null before attach unless fromParentContext was already set.
		if ((super.getContext() == null) && !fromParentContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}

	public final void initializeContext() {
		// Both the wrapper and the flag are computed only on the first call, from the host context
		// at that moment.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			fromParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void inject() {
		// Later calls return without fetching the component, so injection happens once per
		// instance.
		if (!injected) {
			injected = true;
			((SalesOnlineInjector)generatedComponent()).injectSalesOnlineFragment((SalesOnlineFragment) (Object) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone's context wraps the original inflater together with this fragment, so views
		// inflated through it see the component context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
