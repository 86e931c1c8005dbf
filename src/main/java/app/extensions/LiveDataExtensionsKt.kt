package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a LiveData without doing anything with the emitted data.
 */
fun LiveData<*>.observeIgnoringChanges(lifecycleOwner: LifecycleOwner) =
    observe(lifecycleOwner, NoOpObserver)

/**
 * One stateless instance serves every caller.
 */
private object NoOpObserver : Observer<Any?> {
    // Deliberately empty: only the active subscription matters, not the value.
    override fun onChanged(value: Any?) {}
}
