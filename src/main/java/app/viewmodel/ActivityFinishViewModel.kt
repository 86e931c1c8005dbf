/*
 * Exposes one finish signal: owners fire finishTrigger, and Events gives observers that same
 * object typed as LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ActivityFinishViewModel : ViewModel() {

    val finishTrigger = SingleLiveEvent<Void>()

    val events = Events(finishActivity = finishTrigger)

    data class Events(
            val finishActivity: LiveData<Void>
    )

}
