/*
 * Delivers each set value at most once. setValue raises a pending flag, and the wrapping observer
 * clears it atomically before forwarding, so with several observers only the first to run receives
 * it, and an observer that subscribes again later is not given the old value.
 */
package nz.co.belretro.droidbanking.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
  private val pending = AtomicBoolean(false)

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    hasActiveObservers()

    // Observe the internal MutableLiveData
    super.observe(owner, Observer { t ->
      if (pending.compareAndSet(true, false)) {
        observer.onChanged(t)
      }
    })
  }

  @MainThread
  override fun setValue(value: T?) {
    pending.set(true)
    super.setValue(value)
  }
}
