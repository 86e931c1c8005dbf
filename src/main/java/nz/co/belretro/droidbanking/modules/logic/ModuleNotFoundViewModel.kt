/*
 * Holds the state for the module-not-found screens: a nested holder for the missing class name,
 * which each host sets, and a title that is reloaded from resources whenever a lifecycle it
 * observes resumes.
 */
package nz.co.belretro.droidbanking.modules.logic

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import nz.co.belretro.droidbanking.R

class ModuleNotFoundViewModel(val app: Application) : AndroidViewModel(app), LifecycleObserver {
    val classNameHolder = ClassNameHolder()
    val title = ObservableField<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        title.set(app.getString(R.string.module_not_found_title))
    }

    class ClassNameHolder() {
        val className = ObservableField<String?>()
    }
}
