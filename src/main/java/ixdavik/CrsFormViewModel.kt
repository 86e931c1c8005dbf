package ixdavik

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.IAndroidClassFactory
import app.clock.ITimestampProvider
import app.config.IConfigProvider
import app.network.ICookieProvider
import app.prefs.ISharedPreferencesProvider
import app.tracking.ICrashlyticsProvider
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class CrsFormViewModel(
  val app: Application,
  val personalConfigurationProvider: IConfigProvider,
  val cookieStoreProvider: ICookieProvider,
  val androidFrameworkClassFactory: IAndroidClassFactory,
  val sharedPreferencesProvider: ISharedPreferencesProvider,
  val timestampProvider: ITimestampProvider,
  val crashlyticsProvider: ICrashlyticsProvider
) : AndroidViewModel(app) {

  /**
   * Void events carry no payload. Observers only learn that a dismiss happened.
   */
  val dismissEvent = SingleLiveEvent<Void>()
  val intentEvent = SingleLiveEvent<Intent>()
  /**
   * Exposes the same event objects typed as LiveData. Outside code can observe them but cannot
   * post to them without casting.
   */
  val events = CrsLiveEvents(dismissEvent, intentEvent)

  // Read-only views of the view model's events
  class CrsLiveEvents(
    dismissEvent: SingleLiveEvent<Void>,
    intentEvent: SingleLiveEvent<Intent>
  ) {
    val dismissLiveData: LiveData<Void> = dismissEvent
    val intentLiveData: LiveData<Intent> = intentEvent
  }
}
