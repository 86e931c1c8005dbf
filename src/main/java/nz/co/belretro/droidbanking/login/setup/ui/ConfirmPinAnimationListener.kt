/*
 * When the subtitle's slide-out-to-left ends, this listener slides the title in from the right and
 * switches the PIN setup UI state to the confirm step. It then logs a "ConfirmPINScreen" event. It
 * reads the binding, the animation and the view model from the activity, so it must only run after
 * PINSetupActivity.onCreate has set them.
 */
package nz.co.belretro.droidbanking.login.setup.ui

import android.view.animation.Animation
import app.banking.ui.AnimationListenerAdapter
import app.logging5.EventLoggerProvider.EventBuilder
import app.databinding2.PinSetupActivityBinding
import app.di11.PinSetupViewModel
import app.di11.PinSetupViewModel.PinSetupUiState

class ConfirmPinAnimationListener(val activity: PINSetupActivity) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation) {
        val binding: PinSetupActivityBinding = activity.binding
        binding.titleText.startAnimation(activity.slideInFromRightAnimation)
        val viewModel: PinSetupViewModel = activity.viewModel
        val uiState: PinSetupUiState = viewModel.uiState
        // Setting confirmed to true and hiding the tick is the reverse of what
        // SetupPinAnimationListener sets.
        uiState.confirmed.set(true)
        uiState.tickVisible.set(false)
        val eventBuilder = EventBuilder()
        eventBuilder.setId("ConfirmPINScreen")
        eventBuilder.build(viewModel.eventLoggerProvider)
    }
}
