/*
 * Gives LoginErrorActivity its own lazily created ActivityComponentManager on top of
 * AppCompatActivity. generatedComponent goes through that manager. The default ViewModel factory
 * is wrapped by Hilt's. onCreate binds a SavedStateHandleHolder, which onDestroy clears.
 */
package nz.co.belretro.droidbanking.login.common.ui;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;


import logindi.LoginErrorContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LoginErrorActivity extends AppCompatActivity implements GeneratedComponentManager {

	/**
	 * Volatile so the double-checked creation in componentManager publishes a fully built manager
	 * to other threads.
	 */
	public volatile ActivityComponentManager componentManager;
	public SavedStateHandleHolder viewModelHolder;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public Hilt_LoginErrorActivity() {
		addOnContextAvailableListener(new LoginErrorContextListener(this, 1));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The holder is fetched only when the application is itself a GeneratedComponentManager;
		// otherwise viewModelHolder stays null.
		if (getApplication() instanceof GeneratedComponentManager) {
			this.viewModelHolder = componentManager().getSavedStateHandleHolder();
			// An invalid holder is given this activity's default ViewModel creation extras.
			if (viewModelHolder.isInvalid()) {
				viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Null when onCreate skipped fetching the holder.
		if (viewModelHolder != null) {
			viewModelHolder.clear();
		}
	}
}
