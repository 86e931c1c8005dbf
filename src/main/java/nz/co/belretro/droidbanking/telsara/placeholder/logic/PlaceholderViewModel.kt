/*
 * Placeholder screen view model. As a lifecycle observer, it writes a string resource into title
 * on every resume. A separate TitleState holds a second observable title that the activity fills
 * in.
 */
package nz.co.belretro.droidbanking.telsara.placeholder.logic

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import nz.co.belretro.droidbanking.telsaRa.R

class PlaceholderViewModel(app: Application) :
    AndroidViewModel(app), LifecycleObserver {

    internal val application = app

    val titleState = TitleState()

    val title = ObservableField<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        title.set(application.getString(R.string.Placeholder_Title))
    }

    class TitleState {
        val title = ObservableField<String>()
    }
}
