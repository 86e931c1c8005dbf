/*
 * Injects the activity's dependencies once the activity has a context, as the base for
 * PhotoPickerActivity. The constructor registers a listener whose callback calls injectActivity.
 * The injected flag prevents a second injection.
 */
package nz.co.belretro.droidbanking.photopicker.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import photopickerdi.PhotoPickerActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_PhotoPickerActivity extends BNZBaseActivity {
  public boolean injected = false;

  public Hilt_PhotoPickerActivity() {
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
      // Set first; the cast requires the object to be a PhotoPickerActivity.
      injected = true;
      ((PhotoPickerActivityComponent) generatedComponent()).injectPhotoPickerActivity((PhotoPickerActivity) this);
    }
  }
}
