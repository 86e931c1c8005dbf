package nz.co.belretro.droidbanking.features.salesonline.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import componentmanagers.ContextUnwrapper;
import componentmanagers.ContextWrappers;
import salescomponents.SalesOnlineInjector;
import contextfixes.ContextCheck;

import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormFragment;

public abstract class Hilt_SalesOnlineFragment extends CustomWwwFormFragment {
	public ContextWrappers.ComponentContextWrapper componentContext;

	public boolean fromParentContext;

	public boolean injected = false;

	@CallSuper
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		// Both onAttach overloads reach inject(), and the injected flag keeps injection to one run
		// per instance.
		inject();
	}

	@MainThread
	@CallSuper
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrappers.ComponentContextWrapper componentContext = this.componentContext;
		// This holds only on first attach or on re-attach to the same activity, because
		// componentContext is cached from the first one.
		v_2.a(componentContext == null || ContextUnwrapper.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		inject();
	}

	@Override
	public final Context getContext() {
		// Once detached, null is returned unless fromParentContext is set, and in that case the
		// old wrapper is still handed out.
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
			injected = true;
			((SalesOnlineInjector)generatedComponent()).injectSalesOnlineFragment((SalesOnlineFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
	}
}
