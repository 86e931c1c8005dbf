package app.service

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.navigation3.ReviewNavigator
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * The biometric log-in what's-new screen: its button opens the biometric settings and closes the
 * screen (BiometricSettingsBinding posts both events); starting it records that it was shown.
 */
class BiometricSettingsViewModel(
    app: Application,
    private val whatsNewProvider: ReviewNavigator,
    @JvmField val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app) {

    @JvmField val context: Context = app
    @JvmField val startActivityEvent = SingleLiveEvent<Intent>()
    @JvmField val finishEvent = SingleLiveEvent<Void>()

    val events = Events(startActivityEvent, finishEvent)
    val actions = Actions()

    data class Events(
        val startActivity: LiveData<Intent>,
        val finishActivity: LiveData<Void>
    )

    inner class Actions {
        /** Marks the biometric what's-new as shown, so it is offered only once. */
        fun start() {
            whatsNewProvider.openInbox()
        }
    }
}
