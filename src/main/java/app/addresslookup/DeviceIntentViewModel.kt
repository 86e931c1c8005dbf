package app.addresslookup

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.feature.FeatureFlags
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class DeviceIntentViewModel(
    app: Application,
    val deviceInfoProvider: FeatureFlags,
    private val eventLoggerProvider: EventLogger,
    private val androidFrameworkClassFactory: AndroidFacade,
) : AndroidViewModel(app) {

    class LoadingState2 {
        val isLoading = ObservableBoolean()
    }

    val state = LoadingState2()

    private val intentLiveData = SingleLiveEvent<Intent>()

    class IntentEvents(
        val intent: LiveData<Intent>,
    )

    /**
     * Only LiveData is exposed through events, so observers cannot post. Only this class can set
     * intentLiveData.
     */
    val events = IntentEvents(intentLiveData)
}
