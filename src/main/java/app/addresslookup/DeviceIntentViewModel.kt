package app.addresslookup

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.feature.FeatureFlags
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class DeviceIntentViewModel(
    app: Application,
    val deviceInfoProvider: FeatureFlags,
    val eventLogger: EventLogger,
    @JvmField val androidFrameworkFactory: AndroidFacade,
) : AndroidViewModel(app) {

    class ViewState {
        @JvmField val isLoading = ObservableBoolean()
        val deviceId = ObservableField<String>()
    }

    @JvmField val state = ViewState()

    @JvmField val intentLiveData = SingleLiveEvent<Intent>()

    class IntentEvents(
        val startActivityAction: LiveData<Intent>,
    )

    /**
     * Only LiveData is exposed through events, so observers cannot post. The layout binding sets
     * intentLiveData when a call button is tapped.
     */
    val events = IntentEvents(intentLiveData)
}
