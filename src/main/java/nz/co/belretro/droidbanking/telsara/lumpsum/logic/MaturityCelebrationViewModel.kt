/*
 * Holds a title, a subtitle and a one-shot exit event for a maturity celebration screen. Events
 * exposes the exit event as read-only LiveData; nothing here sets the labels or posts the event.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.logic

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData

import javax.inject.Inject

import nz.co.belretro.droidbanking.util.SingleLiveEvent

class MaturityCelebrationViewModel @Inject constructor(
    val app: Application
) : AndroidViewModel(app), LifecycleObserver {

    // An event to trigger the exit of the screen
    val exitEvents = SingleLiveEvent<Int>()
    val events = Events(exitScreen = exitEvents)

    data class Events(val exitScreen: LiveData<Int>)

    val labels = Labels()

    class Labels {
        val title = ObservableField<String>()
        val subtitle = ObservableField<String>()
    }
}
