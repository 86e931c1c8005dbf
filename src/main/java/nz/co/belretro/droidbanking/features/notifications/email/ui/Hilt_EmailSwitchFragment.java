/*
 * Base bottom-sheet fragment that ties its Context, layout inflater and default ViewModel factory
 * to a component owned by a lazily created FragmentComponentManager. Both onAttach overloads call
 * initializeContext() before they fetch the component, so the wrapper already exists when the
 * component is first used. The two attach paths share the injected flag, so the component is
 * fetched only on the first attach.
 */
package nz.co.belretro.droidbanking.features.notifications.email.ui;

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
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import emailcomponents.EmailSwitchInjector;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

public abstract class Hilt_EmailSwitchFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
	/**
	 * Null until initializeContext() first runs, then reused for the life of the instance.
	 */
	public ContextWrapper componentContext;

	/**
	 * Set from FragmentGetContextFix. When true, getContext() keeps returning the wrapper even
	 * after the host context is gone.
	 */
	public boolean fromParentContext;

	/**
	 * volatile so that the double-checked locking in generatedComponent() hands other threads a
	 * fully built manager.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	@CallSuper
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		if (!injected) {
			injected = true;
			EmailSwitchInjector injector = (EmailSwitchInjector)generatedComponent();
			EmailSwitchFragment localFragment = (EmailSwitchFragment) this;
			// The only call made on the component is getClass(), which throws NullPointerException
			// if it is null. The cast above throws ClassCastException if this is not an
			// EmailSwitchFragment.
			injector.getClass();
        }
	}

	@Override
	@MainThread
	@CallSuper
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		// Throws IllegalStateException when a wrapper from an earlier attach belongs to a
		// different activity, for example when the fragment outlives an activity recreation.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		if (!injected) {
			injected = true;
			EmailSwitchInjector injector = (EmailSwitchInjector)generatedComponent();
			EmailSwitchFragment localFragment = (EmailSwitchFragment) this;
			injector.getClass();
		}
	}

	@Override
	public final Context getContext() {
		// While there is no host context, this returns null unless fromParentContext was set on an
		// earlier attach.
		if ((super.getContext() == null) && !fromParentContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Passes the superclass factory to DefaultViewModelFactories and returns whatever factory
		// that call builds.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		// The lock is taken only while the manager is still null. The second check stops two
		// racing threads from each creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public final void initializeContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			fromParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Wraps the inflater so that inflated views get the component context.
	 */
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
