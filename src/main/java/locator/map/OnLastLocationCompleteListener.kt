package locator.map

import android.location.Location
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Tells the view model to fall back on its default location when the completed last-location task gives nothing.
 *
 * @param [activity] the LocatorActivity this was created from, used to access its view model
 * */
class OnLastLocationCompleteListener(private val activity: LocatorActivity) : OnCompleteListener<Location> {
    /**
     * Acts only when the task did not succeed or its result is null; a non-null result is ignored here.
     */
    override fun onComplete(task: Task<Location>) {
        if (!task.isSuccessful || task.result == null) {
            activity.viewModel.onLocationFetchFailed()
        }
    }
}
