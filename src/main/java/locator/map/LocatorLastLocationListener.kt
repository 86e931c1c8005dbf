package locator.map

import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment
import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LocatorLastLocationListener(val fragment: LocatorMapFragment) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        // Only a failed task or a null result notifies the view model, and anything else is ignored.
        if (!task.isSuccessful || task.result == null) {
            fragment.viewModel.onLocationFetchFailed()
        }
    }
}
