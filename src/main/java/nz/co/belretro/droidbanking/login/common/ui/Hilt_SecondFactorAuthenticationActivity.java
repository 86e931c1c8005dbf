/*
 * Makes SecondFactorAuthenticationActivity its own GeneratedComponentManager on top of
 * AppCompatActivity. The component manager is created once, on first use, under componentLock.
 * generatedComponent and onCreate both reach the component through it. The SavedStateHandleHolder
 * fetched in onCreate is cleared in onDestroy.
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


import logindi.SecondFactorContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SecondFactorAuthenticationActivity extends AppCompatActivity
        implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder viewModelHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SecondFactorAuthenticationActivity() {
        addOnContextAvailableListener(new SecondFactorContextListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked read avoids synchronizing once the manager exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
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
        // The superclass factory is passed into Hilt's activity factory, which is returned in its
        // place.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            this.viewModelHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate fetched no holder because the application is not a
        // GeneratedComponentManager.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
