/*
 * Carries two one-shot navigation signals for a screen: one holds the Intent of an activity to
 * start, the other holds no value and asks the screen to finish.
 */
package events

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.navigation2.NavigationActions
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class NavigationViewModel(
    val app: Application,
    val componentResolutionProvider: NavigationActions,
    val androidFrameworkClassFactory: AndroidFacade,
) : AndroidViewModel(app) {
    /**
     * The owning screen sets the mutable events, and observers get them through Events as LiveData.
     */
    val startActivityEvent = SingleLiveEvent<Intent>()
    /**
     * Void? means this event carries no payload beyond the fact that it fired.
     */
    val finishEvent = SingleLiveEvent<Void?>()

    data class Events(val startActivity: LiveData<Intent>, val finish: LiveData<Void?>)

    val events = Events(startActivityEvent, finishEvent)
}
