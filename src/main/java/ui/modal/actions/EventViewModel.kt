/*
 * A base ViewModel that sends one-off events of type T to observers through a LiveData, and
 * exposes the lifecycle coroutine scope.
 */
package ui.modal.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import app.di4.AppKoinComponent
import kotlinx.coroutines.CoroutineScope
import app.coroutines2.TrackedLiveData

abstract class EventViewModel<T> : ViewModel(), AppKoinComponent {

    private val _events = TrackedLiveData<T>()
    val events: LiveData<T>
        get() = _events

    val viewModelScope: CoroutineScope
        get() = lifecycleViewModelScope

    /**
     * When immediate is true the value is set directly, which LiveData allows only on the main
     * thread; otherwise postValue delivers it later on the main thread.
     */
    fun postEvent(event: T, immediate: Boolean = false) =
        if (immediate) {
            _events.value = event
        } else {
            _events.postValue(event)
        }
}
