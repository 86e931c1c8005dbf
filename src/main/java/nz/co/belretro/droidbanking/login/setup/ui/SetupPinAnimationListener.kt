/*
 * When the title's slide-out-to-right ends, this listener slides the subtitle in from the left and
 * switches the PIN setup UI state back to the first-entry step. It then logs a "SetupPINScreen"
 * event. It reads the binding, the animation and the view model from PINSetupActivity, so it must
 * only run after onCreate there.
 */
package nz.co.belretro.droidbanking.login.setup.ui

import android.view.animation.Animation
import app.banking.ui.AnimationListenerAdapter
import app.logging5.EventLoggerProvider.EventBuilder
import app.databinding2.PinSetupActivityBinding
import app.di11.PinSetupViewModel
import app.di11.PinSetupViewModel.PinSetupUiState

class SetupPinAnimationListener(val activity: PINSetupActivity) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation) {
        val binding: PinSetupActivityBinding = activity.binding
        binding.subtitleText.startAnimation(activity.slideInFromLeftAnimation)
        val viewModel: PinSetupViewModel = activity.viewModel
        val uiState: PinSetupUiState = viewModel.uiState
        // Clearing confirmed and showing the tick is the reverse of what
        // ConfirmPinAnimationListener sets.
        uiState.confirmed.set(false)
        uiState.tickVisible.set(true)
        val eventBuilder = EventBuilder()
        eventBuilder.setId("SetupPINScreen")
        eventBuilder.build(viewModel.eventLoggerProvider)
    }
}
