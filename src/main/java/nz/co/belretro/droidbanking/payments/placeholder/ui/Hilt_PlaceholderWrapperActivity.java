/*
 * Injects the activity's dependencies once the activity has a context, as the base for
 * PlaceholderWrapperActivity. The constructor registers a context-available listener that calls
 * injectActivity. The injected flag stops a second callback from injecting again.
 */
package nz.co.belretro.droidbanking.payments.placeholder.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import placeholderdi.PlaceholderWrapperActivityComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity;

public abstract class Hilt_PlaceholderWrapperActivity extends CollapsibleToolbarWrapperActivity {
  public boolean injected = false;

  public Hilt_PlaceholderWrapperActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  // Injects the activity's dependencies only once.
  @Override
  public final void injectActivity() {
    if (!injected) {
      // Set before the component call; the cast requires the object to be a
      // PlaceholderWrapperActivity.
      injected = true;
      ((PlaceholderWrapperActivityComponent) generatedComponent()).injectPlaceholderWrapperActivity((PlaceholderWrapperActivity) this);
    }
  }
}
