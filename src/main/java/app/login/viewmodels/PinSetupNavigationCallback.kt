/*
 * Starts PIN setup: onAction builds an intent for PINSetupActivity from the application and posts
 * it, with slide-from-right transitions, as the view model's launchActivityEvent.
 */
package app.login.viewmodels

import app.threading.ActionListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity

class PinSetupNavigationCallback(private val viewModel: ManageDevicesLoginViewModel) :
    ActionListener {

    override fun onAction() {
        val data = ManageDevicesLoginViewModel.ActivityLaunchData(
            viewModel.androidFrameworkClassFactory.newIntentForClass(
                viewModel.getApplication(),
                PINSetupActivity::class.java
            ),
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left
        )
        viewModel.launchActivityEvent.value = data
    }
}
