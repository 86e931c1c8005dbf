/*
 * Holds the app's providers and two events, and hands views a wrapper that exposes those events
 * only as LiveData.
 */
package ixdavik

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.config.AppConfig
import app.network3.CookieStorage
import app.prefs.PreferenceStore
import app.logging3.ErrorLogger
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class CrsFormViewModel(
  val app: Application,
  val personalConfigurationProvider: AppConfig,
  val cookieStoreProvider: CookieStorage,
  val androidFrameworkClassFactory: AndroidFacade,
  val sharedPreferencesProvider: PreferenceStore,
  val timestampProvider: ClockProvider,
  val crashlyticsProvider: ErrorLogger
) : AndroidViewModel(app) {

  val dismissEvent = SingleLiveEvent<Void>()
  val intentEvent = SingleLiveEvent<Intent>()
  /**
   * Built from the same event instances, so a value set on dismissEvent or intentEvent reaches
   * observers of events.
   */
  val events = CrsLiveEvents(dismissEvent, intentEvent)

  // Read-only views of the view model's events
  class CrsLiveEvents(
    dismissEvent: SingleLiveEvent<Void>,
    intentEvent: SingleLiveEvent<Intent>
  ) {
    // The LiveData type hides setValue and postValue, which are not public on LiveData.
    val dismissLiveData: LiveData<Void> = dismissEvent
    val intentLiveData: LiveData<Intent> = intentEvent
  }
}
