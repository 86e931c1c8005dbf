/*
 * Routes a string result back into the activity's view model. An empty result refreshes the
 * switches, and a non-empty one publishes the result paired with pinEnabledAtStart.
 */
package app.pelvitra

import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.login.settings.ui.PelviTraActivity

class PelviTraResultCallback(private val activity: PelviTraActivity) :
    ActivityResultCallback<String> {
    override fun onActivityResult(result: String) {
        PelviTraActivity.DIALOG_REQUEST_CODE
        activity.viewModel.also { viewModel ->
            if (result.isEmpty()) {
                viewModel.refreshSwitches()
            } else {
                viewModel.showPasswordEntryLiveData.value = result to viewModel.pinEnabledAtStart
            }
        }
    }
}
